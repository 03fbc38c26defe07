/*
 * Hosts the four main tabs in one container and switches between them without recreating them.
 * Each tab's fragment is made on first use and added with the tag "tab" plus its index; after that
 * it is only hidden or shown. The order of TAB_IDS fixes the index used by tabs, fragments, the
 * tag and newTab, so all four must stay in step. initViewsAndEvents first picks up fragments the
 * manager already holds, then opens tab 0.
 */
package com.daltavia.haoyiyong.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.ui.base.BaseAppFragmentActivity;
import com.daltavia.haoyiyong.ui.fragment.HotArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.MakeAvFragment;
import com.daltavia.haoyiyong.ui.fragment.MyArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment;

/**
 * The main screen: four tabs in one container, switched by hiding and showing them so each tab's
 * onHiddenChanged refresh runs when it comes back.
 */
public class MainActivity extends BaseAppFragmentActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tab_hot, R.id.tab_make, R.id.tab_my, R.id.tab_personal};
    /**
     * Entries stay null until a tab is first opened or found again by its tag.
     */
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private TextView[] tabs = new TextView[TAB_IDS.length];

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
            // After a restart the manager brings the tabs back itself.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        setTab(0);
    }

    @Override
    public void onClick(View v) {
        // A click on a view outside TAB_IDS matches no index and changes nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                setTab(i);
            }
        }
    }

    //先隐藏所有标签页，再显示或添加所选的一页
    private void setTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Tab text colours are reset on every switch: R.color.hyy for the chosen index, the
            // default colour for the rest.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.hyy : R.color.text_color_default));
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
        }
        // On a first visit, say index 2 after starting on 0, fragments[2] is null, so a
        // MyArticleFragment is added under tag "tab2". Later visits just show it.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new MakeAvFragment();
            case 2:
                return new MyArticleFragment();
            case 3:
                return new PersonalSettingFragment();
            // The default branch covers index 0 and any index outside 1 to 3.
            default:
                return new HotArticleFragment();
        }
    }
}
