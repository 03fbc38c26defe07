package com.daltavia.haoyiyong.ui.activity;

public class ShareMoneyActivity extends PubWebViewBaseActivity {
}
