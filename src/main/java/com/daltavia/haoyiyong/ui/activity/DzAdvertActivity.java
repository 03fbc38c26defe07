package com.daltavia.haoyiyong.ui.activity;

public class DzAdvertActivity extends PubWebViewBaseActivity {
}
