package com.daltavia.haoyiyong.ui.activity;

public class IntegralWebViewActivity extends PubWebViewBaseActivity {
}
