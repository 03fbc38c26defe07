/*
 * Builds a row of article-category tabs from the server and keeps one HotArticleListFragment per
 * category inside hot_tab_content, created on first selection and tagged "type" plus its index.
 * fragments and current are shared by the load callback and setTab: the callback sizes the array
 * and recovers lists the manager already holds, and setTab hides the current list and shows or
 * adds the chosen one. A failed load shows a retry view that repeats the request.
 */
package com.daltavia.haoyiyong.ui.fragment.hotarticlefragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.HotTabAdapter;
import com.daltavia.haoyiyong.bean.SysArticleTypeBean;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.SysArticleTypeResult;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.ui.fragment.HotArticleListFragment;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 热门文章：文章分类做标签，每个选中的分类一页文章列表（切换时隐藏和显示）。
 */
public class HotArticleTabFragment extends BaseAppFragment {
    private GridView gvHotTab;
    private HotTabAdapter hotTabAdapter;
    private List<SysArticleTypeBean> datas;
    /**
     * One slot per category, in the same order as datas; a null slot means that list has not been
     * added yet.
     */
    private Fragment[] fragments;
    /**
     * Index of the visible list, -1 while none is shown.
     */
    private int current = -1;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_hot_tab;
    }

    @Override
    protected View getLoadingTargetView() {
        return gvHotTab;
    }

    @Override
    protected void initViewsAndEvents() {
        gvHotTab = (GridView) getView().findViewById(R.id.gv_hottab);
        gvHotTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setTab(position);
            }
        });
        showLoading("加载中...");
        getArticleType();
    }

    private void getArticleType() {
        mHttpConnect.sysArticleTypeList(new GsonResponseHandler<SysArticleTypeResult>(SysArticleTypeResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, SysArticleTypeResult sysArticleTypeResult) {
                hideLoading();
                datas = sysArticleTypeResult.getData();
                // Each load reallocates the array, and the tag lookup refills any list already
                // added, so a retry or restore reuses them instead of adding duplicates.
                fragments = new Fragment[datas.size()];
                for (int i = 0; i < fragments.length; i++) {
                    // After a restart the manager brings the lists back itself, the shown one too.
                    fragments[i] = getSupportFragmentManager().findFragmentByTag("type" + i);
                    if (fragments[i] != null && !fragments[i].isHidden()) {
                        current = i;
                    }
                }
                // All categories fit in one row, one column each.
                gvHotTab.setNumColumns(datas.size());
                hotTabAdapter = new HotTabAdapter(mContext, datas, datas.size());
                gvHotTab.setAdapter(hotTabAdapter);
                // The first tab is selected after every load, even after a restart: if current was
                // recovered as 2, setTab(0) hides list 2 and shows or adds list 0. With no
                // categories nothing is selected.
                if (datas.size() > 0) {
                    setTab(0);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, SysArticleTypeResult sysArticleTypeResult, Throwable error) {
                // The overload with a parsed result shows the error view, the one with the raw
                // string shows the network-error view; both retry the same way.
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
            getArticleType();
        }
    };

    //先隐藏当前的列表，再显示或添加所选分类的列表
    private void setTab(int position) {
        // Relies on the first successful load, the only place hotTabAdapter, fragments and datas
        // are set.
        hotTabAdapter.setSeclection(position);
        hotTabAdapter.notifyDataSetChanged();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // When position equals current, the same list is hidden and shown in one transaction, so
        // it stays visible.
        if (fragments[position] == null) {
            fragments[position] = HotArticleListFragment.newInstance(datas.get(position).getId());
            transaction.add(R.id.hot_tab_content, fragments[position], "type" + position);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();
        current = position;
    }

    @Override
    protected void onFirstUserVisible() {
    }
}
