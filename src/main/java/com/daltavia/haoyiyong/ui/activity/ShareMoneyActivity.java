/*
 * Web view screen whose only own behaviour is the title 已提取.
 */
package com.daltavia.haoyiyong.ui.activity;

public class ShareMoneyActivity extends PubWebViewBaseActivity {
    @Override
    protected String getTitleText() {
        return "已提取";
    }
}
