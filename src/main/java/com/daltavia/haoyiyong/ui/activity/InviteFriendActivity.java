package com.daltavia.haoyiyong.ui.activity;

public class InviteFriendActivity extends PubWebViewBaseActivity {
}
