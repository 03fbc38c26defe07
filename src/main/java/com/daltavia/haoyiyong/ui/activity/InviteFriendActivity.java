/*
 * Shows the web_url page of the web view screen under the fixed title 邀请好友.
 */
package com.daltavia.haoyiyong.ui.activity;

public class InviteFriendActivity extends PubWebViewBaseActivity {
    @Override
    protected String getTitleText() {
        return "邀请好友";
    }
}
