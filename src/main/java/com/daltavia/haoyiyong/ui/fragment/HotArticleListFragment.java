/*
 * Shows a paged list of articles for one type id, loaded through mHttpConnect.sysArticleList with
 * the current page and pageSize. initViewsAndEvents reads the token and type id, starts the first
 * request in connectArticle and watches scrolling to show or hide the back-to-top button. Load
 * more raises page, appends the new rows to the shared datas list and rebuilds the adapter, while
 * pull to refresh sends no request and only rebuilds the adapter from the rows already held.
 * Tapping a row opens the article detail at a URL built from its id and the token, and the two
 * buttons either scroll to the top or open the article editor.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.example.jiangjr.mylibrary.xlistview.XListView;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.HotListAdapter;
import com.daltavia.haoyiyong.bean.SysArticleListBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.SysArticleListResult;
import com.daltavia.haoyiyong.ui.activity.ArticleEditActivity;
import com.daltavia.haoyiyong.ui.activity.AddSystemArticleActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.ContanceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 热门文章列表界面，支持下拉刷新和上拉加载
 */

public class HotArticleListFragment extends BaseAppFragment implements XListView.IXListViewListener {

    @InjectView(R.id.xlv_hotlist)
    XListView xlvHotlist;

    @InjectView(R.id.ivb_top)
    ImageButton imageButton;
    @InjectView(R.id.ivb_up)
    ImageButton mUpImageButton;
    /**
     * The first response in connectArticle replaces this list, and each load more appends to it.
     * setAdapter always hands this field to the adapter, not its argument.
     */
    private List<SysArticleListBean> datas = new ArrayList<>();
    private HotListAdapter adapter;
    private Handler mHandler = new Handler();
    private String token;
    private static final String TYPE_ID = "typeId";
    private Integer typeId;
    /**
     * Page numbers start at 1, and load more raises page before it sends, so the first load more
     * asks for page 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * onScroll changes the top button only while this is true, which is after an idle or fling
     * state and not while the finger drags the list.
     */
    private boolean scrollFlag = false;
    private YouListener myListener;

    /**
     * The id is unboxed by putInt, so passing a null id throws a NullPointerException here.
     */
    public static HotArticleListFragment newInstance(Integer id) {
        HotArticleListFragment fragment = new HotArticleListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_ID, id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_hot_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return xlvHotlist;
    }

    @Override
    protected void initViewsAndEvents() {
        token = SettingHelper.getAccessToken();
        // A fragment created without arguments requests type 0.
        typeId = getArguments() != null ? getArguments().getInt(TYPE_ID) : 0;
        xlvHotlist.setPullLoadEnable(true);
        xlvHotlist.setPullRefreshEnable(true);
        xlvHotlist.setXListViewListener(this);
        // The loading view stays up until a callback in connectArticle replaces it with the list,
        // the empty view or an error view.
        showLoading("加载中...");
        connectArticle();

        xlvHotlist.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrollFlag = true;
                        // Coming to rest at the very top hides the button, even if onScroll showed
                        // it during the fling.
                        if (xlvHotlist.getFirstVisiblePosition() == 0) {
                            imageButton.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = false;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag) {
                    // The threshold is strict: a first visible item of 6 shows the button, and 5
                    // hides it.
                    if (firstVisibleItem > 5) {
                        showTipBtn(true);
                    } else {
                        showTipBtn(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onRefresh() {
        // Refreshing sends no request: after 500 ms it rebuilds the adapter from the current datas
        // and stops the indicators.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAdapter(datas);
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page is raised before the request, so the request asks for the next page.
                page++;

                mHttpConnect.sysArticleList(new GsonResponseHandler<SysArticleListResult>(SysArticleListResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, SysArticleListResult sysArticleListResult) {
                        List<SysArticleListBean> data = sysArticleListResult.getData();
                        // A short page, for example 7 rows when pageSize is 10, means there is
                        // nothing more to load, so pulling up is turned off. A full page of 10
                        // leaves it on.
                        if (data.size() < pageSize) {
                            xlvHotlist.setPullLoadEnable(false);
                        }
                        datas.addAll(data);
                        setAdapter(datas);


                        // Setting a new adapter moves the list, so this jumps to the first row of
                        // the page just loaded. On page 2 that is 10 * (2 - 1) = 10.
                        xlvHotlist.setSelection(pageSize*(page-1));
                        onLoad();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, SysArticleListResult sysArticleListResult, Throwable error) {
                        // The page did not come: the next load more asks for it again.
                        page--;
                        onLoad();
                        // The message comes from the body that was parsed from the failed
                        // response.
                        ToastUtils.showShortMessage(mContext, sysArticleListResult.msg);
                    }
                }, typeId, page, pageSize);

            }
        }, 500);
    }

    /**
     * Stops both indicators, because either a refresh or a load more may be running, and records
     * the current time as the refresh time.
     */
    private void onLoad() {
        xlvHotlist.stopRefresh();
        xlvHotlist.stopLoadMore();
        xlvHotlist.setRefreshTime(ContanceUtil.getTime(new Date(System.currentTimeMillis())));
    }

    private void connectArticle() {

        mHttpConnect.sysArticleList(new GsonResponseHandler<SysArticleListResult>(SysArticleListResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, SysArticleListResult sysArticleListResult) {
                // The first page replaces datas outright, so later load mores append to the list
                // that came in this response.
                datas = sysArticleListResult.getData();
                // An empty first page shows the empty view, and its retry sends the same request
                // again with the current page value.
                if (datas.size() == 0) {
                    hideLoading();
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoading("加载中...");
                            connectArticle();

                        }
                    });
                } else {
                    setAdapter(datas);
                    hideLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, SysArticleListResult sysArticleListResult, Throwable error) {
                // This overload runs when the failure body could be parsed; the overload that
                // takes a string covers other failures and shows the network error view.
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading("加载中...");
                        connectArticle();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This retry does not call showLoading before it sends the request, unlike
                        // the other two retries.
                        connectArticle();
                    }
                });
            }
        }, typeId, page, pageSize);

    }


    private void setAdapter(List<SysArticleListBean> beanList) {
        // An empty list leaves the old adapter in place. Otherwise a new HotListAdapter is built
        // over datas.
        if (beanList.size() != 0) {
            adapter = new HotListAdapter(getActivity(), datas);
            xlvHotlist.setAdapter(adapter);
        }
    }

    @OnItemClick(R.id.xlv_hotlist)
    public void onItemClice(AdapterView<?> adapterView, View view, int position, long rowId) {
        //列表项点击事件处理
        SysArticleListBean sysArticleListBean = (SysArticleListBean) adapterView.getItemAtPosition(position);
        Integer id = sysArticleListBean.getId();
        Bundle bundle = new Bundle();
        // replaceAll acts on the literal before it is joined to Connects.API, because the method
        // call binds tighter than +. For id 42 the path becomes /api/article/detail/42.php with
        // the token filled in as access_token.
        String articleUrl = Connects.API + "/api/article/detail/ID.php?access_token=ACCESS_TOKEN"
                .replaceAll("ID", String.valueOf(id))
                .replaceAll("ACCESS_TOKEN", token);
        bundle.putString("web_url", articleUrl);
        bundle.putInt("id", id);

        readyGo(AddSystemArticleActivity.class, bundle);
    }

    @OnClick({R.id.ivb_up, R.id.ivb_top})
    public void topOnclick(View v) {
        switch (v.getId()) {
            case R.id.ivb_top:
                // Scrolls the list to position 1.
                setListViewPos(1);
                break;
            case R.id.ivb_up:
                // Only the TOKEN placeholder in the literal is replaced, and from=az stays fixed.
                String WritearticleUrl = Connects.API + "/api/article/writeArticle.php?access_token=TOKEN&from=az"
                        .replaceAll("TOKEN", token);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", WritearticleUrl);
                readyGo(ArticleEditActivity.class, bundle);
                break;
        }
    }

    private void setListViewPos(int pos) {
        // Devices at API level 8 (FROYO) or higher scroll smoothly, and older ones jump straight
        // to the row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            //2.2以上使用平滑滚动
            xlvHotlist.smoothScrollToPosition(pos);
        } else {
            xlvHotlist.setSelection(pos);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void showTipBtn(boolean flage) {
        if (flage) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.GONE);
        }
    }

    public void setMyListener(YouListener myListener) {
        this.myListener = myListener;
    }

    public interface YouListener {
        void showMessage(boolean b);
    }

}
