package com.daltavia.haoyiyong.ui.activity;

public class TiXianDetailActivity extends PubWebViewBaseActivity {
}
