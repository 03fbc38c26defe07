/*
 * Hosts a nine-tab screen in which each tab swaps one of the child fragments DFD1 to DFD9 into
 * R.id.concontent. A tap reaches selectList, which turns the tab's id into an index from 0 to 8.
 * setRedMark then highlights the matching label, and setChioceItem hides every existing child and
 * adds or shows the chosen one in a single child transaction. The dfd fields and the child tags
 * are the shared state, and initViewsAndEvents fills the fields from the tags before the first
 * selection so that restored children are reused. When this fragment is shown again,
 * onHiddenChanged requests the user info with the stored token.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD1;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD2;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD3;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD4;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD5;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD6;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD7;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD8;
import com.daltavia.haoyiyong.ui.fragment.makefragment.DFD9;
import com.daltavia.haoyiyong.utils.HttpUtil;

/**
 * 制作广告栏界面
 */
public class MakeAvFragment extends BaseAppFragment {
    private static final String TAG = "MakeAvFragment";
    private FragmentManager fManager;
    /**
     * This field is replaced on every setChioceItem call and holds only the transaction currently
     * being built; nothing reuses it after the commit.
     */
    private FragmentTransaction transaction;

    /**
     * Each child is created the first time its tab is chosen and is then reused. Null means it was
     * never added (nor restored under its tag), which hideFragments relies on.
     */
    private DFD1 dfd1;
    private DFD2 dfd2;
    private DFD3 dfd3;
    private DFD4 dfd4;
    private DFD5 dfd5;
    private DFD6 dfd6;
    private DFD7 dfd7;
    private DFD8 dfd8;
    private DFD9 dfd9;

    /**
     * The tabs are bound in order to indices 0 to 8, from R.id.d1 (field d1, index 0) through
     * R.id.d9 (field d9, index 8).
     */
    @InjectView(R.id.d1)
    RelativeLayout d1;
    @InjectView(R.id.d2)
    RelativeLayout d2;
    @InjectView(R.id.d3)
    RelativeLayout d3;
    @InjectView(R.id.d4)
    RelativeLayout d4;
    @InjectView(R.id.d5)
    RelativeLayout d5;
    @InjectView(R.id.d6)
    RelativeLayout d6;
    @InjectView(R.id.d7)
    RelativeLayout d7;
    @InjectView(R.id.d8)
    RelativeLayout d8;
    @InjectView(R.id.d9)
    RelativeLayout d9;
    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.text4)
    TextView text4;
    @InjectView(R.id.text5)
    TextView text5;
    @InjectView(R.id.text6)
    TextView text6;
    @InjectView(R.id.text7)
    TextView text7;
    @InjectView(R.id.text8)
    TextView text8;
    @InjectView(R.id.text9)
    TextView text9;

    /**
     * The token is read once in initViewsAndEvents and reused by onHiddenChanged. A token changed
     * later in SettingHelper is not seen here until initViewsAndEvents runs again.
     */
    private String accessToken;

    @Override
    protected int getFragmentLayout() {
        // This layout must hold the ids d1 to d9, text1 to text9 and concontent, or the view
        // binding and the child transactions fail.
        return R.layout.fragment_makeadver;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        accessToken = SettingHelper.getAccessToken();
        fManager = getActivity().getSupportFragmentManager();
        // After a restart the child manager has brought the children back under their tags.
        FragmentManager children = getChildFragmentManager();
        // These tags must match the ones passed to transaction.add in setChioceItem. A field left
        // null means setChioceItem will create a fresh child, while a found child is shown or
        // hidden instead of being added a second time. For example, after a restore with DFD1 and
        // DFD3 present, the next call hides both and then shows dfd1.
        dfd1 = (DFD1) children.findFragmentByTag("DFD1");
        dfd2 = (DFD2) children.findFragmentByTag("DFD2");
        dfd3 = (DFD3) children.findFragmentByTag("DFD3");
        dfd4 = (DFD4) children.findFragmentByTag("DFD4");
        dfd5 = (DFD5) children.findFragmentByTag("DFD5");
        dfd6 = (DFD6) children.findFragmentByTag("DFD6");
        dfd7 = (DFD7) children.findFragmentByTag("DFD7");
        dfd8 = (DFD8) children.findFragmentByTag("DFD8");
        dfd9 = (DFD9) children.findFragmentByTag("DFD9");
        // The screen always opens on d1 with text1 highlighted, whichever tab was active before a
        // restart.
        setRedMark(0);
        setChioceItem(0);
    }

    /**
     * Maps the clicked tab's id to its index and passes that same index to both the label coloring
     * and the child switch. For example, a click on d4 gives index 3, which highlights text4 and
     * shows dfd4. A view with any other id matches no case and changes nothing.
     */
    @OnClick({R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6, R.id.d7, R.id.d8, R.id.d9})
    public void selectList(View v) {
        switch (v.getId()) {
            case R.id.d1:
                setRedMark(0);
                setChioceItem(0);
                break;
            case R.id.d2:
                setRedMark(1);
                setChioceItem(1);
                break;
            case R.id.d3:
                setRedMark(2);
                setChioceItem(2);
                break;
            case R.id.d4:
                setRedMark(3);
                setChioceItem(3);
                break;
            case R.id.d5:
                setRedMark(4);
                setChioceItem(4);
                break;
            case R.id.d6:
                setRedMark(5);
                setChioceItem(5);
                break;
            case R.id.d7:
                setRedMark(6);
                setChioceItem(6);
                break;
            case R.id.d8:
                setRedMark(7);
                setChioceItem(7);
                break;
            case R.id.d9:
                setRedMark(8);
                setChioceItem(8);
                break;
        }
    }

    /**
     * Every case sets all nine labels, so the result never depends on the previous highlight.
     * Label i+1 gets bottom_text_color and the other eight get grey; for i = 3, text4 is
     * highlighted. An i outside 0 to 8 matches no case and leaves all colors as they were. The
     * fragment must be attached, since getActivity() is dereferenced for each color.
     */
    private void setRedMark(int i) {
        switch (i) {
            case 0:
                text1.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 1:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 2:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 3:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 4:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 5:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 6:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 7:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                text9.setTextColor(getActivity().getResources().getColor(R.color.grey));
                break;
            case 8:
                text1.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text2.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text3.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text4.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text5.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text6.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text7.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text8.setTextColor(getActivity().getResources().getColor(R.color.grey));
                text9.setTextColor(getActivity().getResources().getColor(R.color.bottom_text_color));
                break;
        }
    }


    /**
     * Builds one child transaction that hides every existing child and then adds or shows the
     * chosen one, so for an index from 0 to 8 exactly one child is visible after the commit. A
     * child is created and added under its tag on first use, and later choices show the same
     * instance again. For example, choosing 2, then 5, then 2 first adds dfd3, then hides dfd3 and
     * adds dfd6, then hides both and shows dfd3. An index outside 0 to 8 only hides.
     */
    public void setChioceItem(int index) {
        transaction = getChildFragmentManager().beginTransaction();
        // Hiding comes first, even for the child that is about to be shown. The later show in the
        // same transaction leaves that child visible.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (dfd1 == null) {
                    dfd1 = new DFD1();
                    // A new child is added visible into R.id.concontent. Its tag is what
                    // initViewsAndEvents uses to find it again after a restart.
                    transaction.add(R.id.concontent, dfd1, "DFD1");
                } else {
                    transaction.show(dfd1);
                }
                break;
            case 1:
                if (dfd2 == null) {
                    dfd2 = new DFD2();
                    transaction.add(R.id.concontent, dfd2, "DFD2");
                } else {
                    transaction.show(dfd2);
                }
                break;
            case 2:
                if (dfd3 == null) {
                    dfd3 = new DFD3();
                    transaction.add(R.id.concontent, dfd3, "DFD3");
                } else {
                    transaction.show(dfd3);
                }
                break;
            case 3:
                if (dfd4 == null) {
                    dfd4 = new DFD4();
                    transaction.add(R.id.concontent, dfd4, "DFD4");
                } else {
                    transaction.show(dfd4);
                }
                break;
            case 4:
                if (dfd5 == null) {
                    dfd5 = new DFD5();
                    transaction.add(R.id.concontent, dfd5, "DFD5");
                } else {
                    transaction.show(dfd5);
                }
                break;
            case 5:
                if (dfd6 == null) {
                    dfd6 = new DFD6();
                    transaction.add(R.id.concontent, dfd6, "DFD6");
                } else {
                    transaction.show(dfd6);
                }
                break;
            case 6:
                if (dfd7 == null) {
                    dfd7 = new DFD7();
                    transaction.add(R.id.concontent, dfd7, "DFD7");
                } else {
                    transaction.show(dfd7);
                }
                break;
            case 7:
                if (dfd8 == null) {
                    dfd8 = new DFD8();
                    transaction.add(R.id.concontent, dfd8, "DFD8");
                } else {
                    transaction.show(dfd8);
                }
                break;
            case 8:
                if (dfd9 == null) {
                    dfd9 = new DFD9();
                    transaction.add(R.id.concontent, dfd9, "DFD9");
                } else {
                    transaction.show(dfd9);
                }
                break;
        }
        // This commit goes through even after the host's state has been saved, but a switch made
        // that late may not survive a restore. The commit is asynchronous, so the children change
        // on a later pass of the main thread rather than before this method returns.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Adds a hide for each child that exists and skips any that were never created or restored.
     * The parameter is the transaction that setChioceItem is building, so these hides are
     * committed together with its add or show.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (dfd1 != null) {
            transaction.hide(dfd1);
        }
        if (dfd2 != null) {
            transaction.hide(dfd2);
        }
        if (dfd3 != null) {
            transaction.hide(dfd3);
        }
        if (dfd4 != null) {
            transaction.hide(dfd4);
        }
        if (dfd5 != null) {
            transaction.hide(dfd5);
        }
        if (dfd6 != null) {
            transaction.hide(dfd6);
        }
        if (dfd7 != null) {
            transaction.hide(dfd7);
        }
        if (dfd8 != null) {
            transaction.hide(dfd8);
        }
        if (dfd9 != null) {
            transaction.hide(dfd9);
        }
    }

    /**
     * This runs when a transaction hides or shows this fragment, not when it is first added. Only
     * the showing case does work. It calls HttpUtil.getUserInfo with the inherited mHttpConnect
     * and mContext and the token read in initViewsAndEvents, so the user info is requested again
     * each time the fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("MakeAvFragment", "This is hide");
        } else {
            Log.d("MakeAvFragment", "This is show");
            HttpUtil.getUserInfo(mHttpConnect, mContext, accessToken);
        }
    }
}
