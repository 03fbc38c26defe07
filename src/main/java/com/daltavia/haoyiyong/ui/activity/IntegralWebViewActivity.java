/*
 * Shows the web_url page of the web view screen under the fixed title 我的积分.
 */
package com.daltavia.haoyiyong.ui.activity;

public class IntegralWebViewActivity extends PubWebViewBaseActivity {
    @Override
    protected String getTitleText() {
        return "我的积分";
    }
}
