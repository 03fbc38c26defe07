/*
 * Upgrade entry screen with one button whose target depends on the username extra: with a username
 * the user goes to package selection, otherwise to phone registration first. The extra is read
 * once in initViewsAndEvents and captured by the listener.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.ui.base.BaseAppActivity;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.example.jiangjr.mylibrary.utils.ToastUtils;

/**
 * 会员升级页：有手机账号（username）去选择套餐，没有则先注册。
 */
public class UpMemberImageActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_up_member_image;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        final String username = getIntent().getStringExtra("username");
        findViewById(R.id.bt_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is opened with zhuce 3, so UpMemberActivity closes after
                // registering rather than moving on to activation.
                if (StringUtil.isNotNull(username)) {
                    readyGo(SelectTaoCangActivity.class);
                } else {
                    ToastUtils.showShortMessage(mContext, "请先注册手机账号");
                    Bundle bundle = new Bundle();
                    bundle.putInt("zhuce", 3);
                    readyGoThenKill(UpMemberActivity.class, bundle);
                }
            }
        });
    }
}
