/*
 * Web view screen whose only own behaviour is the title 累计奖励.
 */
package com.daltavia.haoyiyong.ui.activity;

public class TiXianDetailActivity extends PubWebViewBaseActivity {
    @Override
    protected String getTitleText() {
        return "累计奖励";
    }
}
