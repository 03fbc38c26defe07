/*
 * Loads the main menu from the server into a grid and turns a tap into one of three actions chosen
 * by position and by the item's href. datas starts empty and is replaced on each successful load,
 * and the click listener reads it, so taps refer to the latest menu. A failed load shows a retry
 * view that reloads the menu.
 */
package com.daltavia.haoyiyong.ui.fragment.hotarticlefragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.HotGridViewAdapter;
import com.daltavia.haoyiyong.bean.HotGridBean;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.MainMenuResult;
import com.daltavia.haoyiyong.ui.activity.CardDetailActivity;
import com.daltavia.haoyiyong.ui.activity.WechatHotArticeWebview;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用功能：首页菜单宫格。第6项切到热门文章，有链接的项打开该链接，没有链接的是我的微名片。
 */
public class HotGridTabFragment extends BaseAppFragment {
    /**
     * Must be set through setMyListener before the sixth item is tapped, since the click handler
     * calls it without a null check.
     */
    private MyListener myListener;
    private GridView gvHot;
    private List<HotGridBean> datas = new ArrayList<>();

    /**
     * Lets the host react to menu taps handled outside this fragment; the only call here passes
     * index 5.
     */
    public interface MyListener {
        void showMessage(int index);
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_hot_grid;
    }

    @Override
    protected View getLoadingTargetView() {
        return gvHot;
    }

    @Override
    protected void initViewsAndEvents() {
        gvHot = (GridView) getView().findViewById(R.id.gv_hot);
        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item is read before the position check, so the sixth item's href is ignored:
                // position 5 always goes to the listener.
                HotGridBean bean = datas.get(position);
                if (position == 5) {
                    myListener.showMessage(5);
                } else if (StringUtil.isNotEmpty(bean.getHref())) {
                    // The same href is passed both as the page to load and as the page to share.
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", bean.getHref());
                    bundle.putString("share_web_url", bean.getHref());
                    readyGo(WechatHotArticeWebview.class, bundle);
                } else {
                    // Any item other than the sixth with an empty href opens CardDetailActivity
                    // with no extras.
                    readyGo(CardDetailActivity.class);
                }
            }
        });
        showLoading("加载中...");
        getMainMenu();
    }

    private void getMainMenu() {
        mHttpConnect.getMainMenu(new GsonResponseHandler<MainMenuResult>(MainMenuResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MainMenuResult mainMenuResult) {
                hideLoading();
                datas = mainMenuResult.getData();
                // A new adapter is set on each load, so a retry replaces the grid contents.
                gvHot.setAdapter(new HotGridViewAdapter(mContext, datas));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MainMenuResult mainMenuResult, Throwable error) {
                showError(retry);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showNetworkError(retry);
            }
        });
    }

    private View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoading("加载中...");
            getMainMenu();
        }
    };

    @Override
    protected void onFirstUserVisible() {
    }
}
