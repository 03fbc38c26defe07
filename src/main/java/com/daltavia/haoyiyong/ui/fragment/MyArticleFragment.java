/*
 * Shows the member's own articles in a paged, pull-to-refresh list, with read and ad-click totals
 * above it, a sort chooser, a keyword search dialog and a switch for a show setting stored on the
 * server. Each list request sends memberId, accessToken, page, pageSize, mSearch and mSort as they
 * stand when it is sent, so callers set page, mSort or mSearch before calling connectArticle,
 * onRefresh or reloadAdapterConnect. connectArticle and onRefresh replace datas with page one,
 * while load-more appends the next page to it. datas is the list the adapter shows, and the delete
 * and edit callbacks index into it by position. Results arrive in response-handler callbacks,
 * which update the views, the switch and the share domain held in SettingHelper.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.netstatus.NetUtils;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.example.jiangjr.mylibrary.view.ToggleButton;
import com.example.jiangjr.mylibrary.xlistview.XListView;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.MyArticleListAdapter;
import com.daltavia.haoyiyong.bean.MyArticlBean;
import com.daltavia.haoyiyong.bean.MyArticleTjBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.result.DeleteMyArticleResult;
import com.daltavia.haoyiyong.result.MyArticleResult;
import com.daltavia.haoyiyong.result.MyArticleTjResult;
import com.daltavia.haoyiyong.result.ShowPerColResult;
import com.daltavia.haoyiyong.ui.activity.ArticleDetailActivity;
import com.daltavia.haoyiyong.ui.activity.ArticleEditActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.ContanceUtil;
import com.daltavia.haoyiyong.utils.HttpUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the list's refresh and load-more listener, the adapter's delete and edit listener, and
 * the click listener of the search dialog, so all three lead back into this fragment.
 */
public class MyArticleFragment extends BaseAppFragment implements XListView.IXListViewListener, MyArticleListAdapter.DeleteOnclickListener, OnItemClickListener {
    private static final String TAG = "MyArticleFragment";
    @InjectView(R.id.tv_llnum)
    TextView llNum;
    @InjectView(R.id.tv_djnum)
    TextView djNum;

    @InjectView(R.id.tv_sort)
    TextView sort;
    @InjectView(R.id.xlv_my_file)
    XListView xlvMyFile;
    private MyArticleListAdapter adapter = null;
    /**
     * Starts empty and is replaced or appended to by list responses; the adapter and the delete
     * and edit callbacks all index into it.
     */
    private List<MyArticlBean> datas = new LinkedList<>();
    private Handler mHandler = new Handler();
    /**
     * 1-based page sent with each list request. It is reset to 1 before fresh loads, raised by
     * load-more and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * A response shorter than this marks the last page and turns load-more off.
     */
    private int pageSize = 10;

    private Integer memberId = 0;
    private String accessToken = null;
    private static boolean flag = false;
    private AlertView mAlertView;
    private AlertView mAlertViewExt;
    /**
     * Sort field sent with list requests; setSort picks one of three values, and it starts on
     * publish time.
     */
    private String mSort = "crdate";
    /**
     * Keyword sent with list requests, where empty means no filter. The search dialog sets it;
     * choosing a sort or showing the fragment again clears it.
     */
    private String mSearch = "";
    private EditText etName;
    private String check = "0";

    @InjectView(R.id.tb_ifshow)
    ToggleButton mIfShow;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_my_article;
    }

    @Override
    protected View getLoadingTargetView() {
        return xlvMyFile;
    }

    @Override
    protected void initViewsAndEvents() {
        // Member id and token are read once here and reused by every request below.
        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();

        xlvMyFile.setPullLoadEnable(true);
        xlvMyFile.setPullRefreshEnable(true);
        xlvMyFile.setXListViewListener(this);

        sort.setText("排序:时间");

        adapter = new MyArticleListAdapter(mContext, datas);
        adapter.setListener(this);

        xlvMyFile.setAdapter(adapter);

        // Without a network, the retry on the error view runs the same two loads.
        if (NetUtils.isNetworkConnected(mContext)) {
            showLoading("加载中...");
            connectTotal();
            connectArticle();
        } else {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading("加载中...");
                    connectArticle();
                    connectTotal();
                }
            });
        }

        // These two run whatever the network state; itemClick needs the stored share domain to
        // build detail URLs.
        getShareDomain();
        getShowPercol();

        // The dialog takes this fragment as its listener, so its button presses reach onItemClick
        // at the end of the class.
        mAlertViewExt = new AlertView("搜索", "请输入关键字", "取消", null,
                new String[]{"确定"},
                mContext,
                AlertView.Style.Alert, this);

        //添加自定义布局
        ViewGroup extView = (ViewGroup)LayoutInflater.from(mContext).inflate(R.layout.alertext_form, null);
        etName = (EditText)extView.findViewById(R.id.etName);
        // etName sits inside the extra view, and onItemClick reads the keyword from it.
        mAlertViewExt.addExtView(extView);
        // Each flip is saved at once as "1" or "0", and saveShowPercol flips the switch back if
        // the save fails.
        mIfShow.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    saveShowPercol("1");
                } else {
                    saveShowPercol("0");
                }
            }
        });
    }

    public void getShareDomain() {

        // Stores the domain the server returns; a failure changes nothing.
        mHttpConnect.getShareDomain(new GsonResponseHandler<AuthResult>(AuthResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, AuthResult authResult) {
                SettingHelper.setShareDomainUrl(authResult.getData());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, AuthResult authResult, Throwable error) {

            }
        });
    }
    public void saveShowPercol(final String check) {
        mHttpConnect.saveShowPerCol(new GsonResponseHandler<ShowPerColResult>(ShowPerColResult.class){
            // Success needs no action, because the switch already shows the new state.
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShowPerColResult showPerColResult) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, ShowPerColResult showPerColResult, Throwable error) {
                // The server kept the old state: the switch goes back to it.
                if (check.equals("1")) {
                    mIfShow.setToggleOff();
                } else {
                    mIfShow.setToggleOn();
                }
                ToastUtils.showShortMessage(mContext, showPerColResult.msg);
            }
        },accessToken,check);
    }

    public void getShowPercol() {
        mHttpConnect.getShowPerCol(new GsonResponseHandler<ShowPerColResult>(ShowPerColResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ShowPerColResult showPerColResult) {
                // A server value of "1" turns the switch on, and any other value turns it off.
                if (showPerColResult.getData().equals("1")) {
                    mIfShow.setToggleOn();
                } else {
                    mIfShow.setToggleOff();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, ShowPerColResult showPerColResult, Throwable error) {
            }
        }, accessToken);
    }


    @OnClick({R.id.mylin3, R.id.search})
    public void setSort(View view) {
        switch (view.getId()) {
            case R.id.mylin3:
                // Positions 0, 1 and 2 of the sheet map to publish time, read count and ad clicks,
                // each with its own label and mSort value.
                AlertView sortAlertView = new AlertView(null, null, "取消", null, new String[]{"发布时间", "文章浏览量", "广告点击量"}, mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object p, int pos) {
                        // Choosing from the sheet drops any search keyword.
                        mSearch = "";
                        boolean flag = false;
                        if (pos == 0){
                            flag = true;
                            sort.setText("排序:时间");
                            mSort = "crdate";
                        } else if (pos == 1) {
                            flag = true;
                            sort.setText("排序:浏览量");
                            mSort = "readCound";
                        } else if (pos == 2) {
                            flag = true;
                            sort.setText("排序:点击");
                            mSort = "advertClickCount";
                        }
                        // Only a matched position reloads; any other position leaves the list as
                        // it was.
                        if (flag) {
                            showLoading("加载中...");
                            connectTotal();
                            // page must be reset before connectArticle, because the request reads
                            // it when sent.
                            page = 1;
                            connectArticle();
                        }
                    }
                });
                sortAlertView.show();
                break;
            case R.id.search:
                alertShowExt();
                break;
        }
    }

    private void connectTotal() {
        // Fetches the totals shown above the list; the request carries no page, sort or search.
        mHttpConnect.myArticleTj(new GsonResponseHandler<MyArticleTjResult>(MyArticleTjResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MyArticleTjResult myArticleTjResult) {
                MyArticleTjBean bean = myArticleTjResult.getData();
                System.out.println(bean.toString());
                llNum.setText("浏览:" + bean.getReadCount());
                djNum.setText("点击:" + bean.getAdvertCount());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MyArticleTjResult myArticleTjResult, Throwable error) {
                ToastUtils.showShortMessage(mContext, myArticleTjResult.msg);
            }
        }, accessToken, memberId);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, with load-more back on.
        page = 1;
        xlvMyFile.setPullLoadEnable(true);
        // Same request as connectArticle, but on success it refills the adapter directly, with no
        // empty or error view.
        mHttpConnect.myArticleList(new GsonResponseHandler<MyArticleResult>(MyArticleResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MyArticleResult myArticleResult) {
                List<MyArticlBean> data = myArticleResult.getData();
                // A short page means it is the last one, so load-more is turned off until the
                // list starts again from the first page.
                if (data.size() < pageSize) {
                    xlvMyFile.setPullLoadEnable(false);
                }
                // The response replaces datas, so later load-more pages append to it.
                datas = data;
                setAdapter(datas);
                // With page 1 this selects position 0, the top of the list.
                xlvMyFile.setSelection(pageSize * (page - 1));
                onLoad();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MyArticleResult myArticleResult, Throwable error) {
                ToastUtils.showShortMessage(mContext, "更新失败");
                onLoad();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // When the body cannot be parsed only a toast appears; the delayed task below
                // still stops the pull header.
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
            }
        }, memberId, accessToken, page, pageSize,mSearch,mSort);
        // After 500 ms the adapter is set from datas as it stands then and the header is stopped,
        // whether or not the request has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAdapter(datas);
                onLoad();
            }
        }, 500);

    }

    /***
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised only when the delayed task runs, just before the request that
                // uses it.
                page++;
                flag = false;
                reloadAdapterConnect();
            }
        }, 500);
    }

    /***
     * 更新数据
     */
    private void reloadAdapterConnect() {
        // Asks for the page that onLoadMore just raised, and appends the result to datas.
        mHttpConnect.myArticleList(new GsonResponseHandler<MyArticleResult>(MyArticleResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MyArticleResult myArticleResult) {
                List<MyArticlBean> data = myArticleResult.getData();
                if (data.size() < pageSize) {
                    xlvMyFile.setPullLoadEnable(false);
                }
                datas.addAll(data);
                setAdapter(datas);
                // Example: after page 3 loads with pageSize 10, this selects position 20, the
                // first row of the new page.
                xlvMyFile.setSelection(pageSize * (page - 1));
                onLoad();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MyArticleResult myArticleResult, Throwable error) {
                ToastUtils.showShortMessage(mContext, "更新失败");
                // The page did not come: the next load more asks for it again.
                page--;
                onLoad();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                page--;
                onLoad();
            }
        }, memberId, accessToken, page, pageSize,mSearch,mSort);
    }

    /***
     * 加载结束
     */
    private void onLoad() {
        // Called after list responses to end both pull animations and stamp the current time as
        // the refresh time.
        xlvMyFile.stopRefresh();
        xlvMyFile.stopLoadMore();
        xlvMyFile.setRefreshTime(ContanceUtil.getTime(new Date(System.currentTimeMillis())));
    }

    /***
     * 首次更新
     */
    private void connectArticle() {
        // The first page: load-more is back on until a short page turns it off.
        xlvMyFile.setPullLoadEnable(true);
        mHttpConnect.myArticleList(new GsonResponseHandler<MyArticleResult>(MyArticleResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MyArticleResult myArticleResult) {
                // Loading is hidden first; then the empty view or the list is shown.
                hideLoading();
                datas = myArticleResult.getData();
                if (datas.size() == 0) {
                    // An empty result shows the empty view, and its retry restarts from page 1.
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("加载中...");
                            page = 1;
                            connectArticle();
                        }
                    });
                } else {
                    setAdapter(datas);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, MyArticleResult myArticleResult, Throwable error) {
                hideLoading();
                // A failed request shows the error view, with a retry that restarts from page 1.
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading("加载中...");
                        page = 1;
                        connectArticle();
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                // For an unparsed body the network error view appears only when there is no
                // connection; otherwise loading is just hidden.
                if (!NetUtils.isNetworkConnected(mContext)) {
                    showNetworkError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("加载中...");
                            page = 1;
                            connectArticle();
                            connectTotal();

                        }
                    });
                }
            }
        }, memberId, accessToken, page, pageSize,mSearch,mSort);
    }

    /***
     * Adapter进行更新
     *
     * @param beanList
     */
    private void setAdapter(List<MyArticlBean> beanList) {
        // The adapter is handed the list each time, because connectArticle and onRefresh replace
        // datas with a new list object.
        adapter.setData(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "resume");

    }

    /***
     * 删除回调
     *
     * @param articlePosition
     */
    @Override
    public void deleteMyArticleOnClick(final int articlePosition) {
        // articlePosition indexes into datas, the same list the adapter shows.
        Log.d("delposition",datas.get(articlePosition).getArticleId());
        // The confirm button is passed in the destructive slot, so it arrives as position 0.
        mAlertView = new AlertView("提示", "你确定要删除该文章", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object p, int pos) {
                if (pos == 0) {
                    System.out.println(memberId+":"+datas.get(articlePosition).getArticleId());
                    mHttpConnect.delArticle(new GsonResponseHandler<DeleteMyArticleResult>(DeleteMyArticleResult.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, DeleteMyArticleResult deleteMyArticleResult) {
                            ToastUtils.showShortMessage(mContext, "删除成功");
                            // The row is removed by the same index only after the server confirms,
                            // and then the adapter is refreshed.
                            datas.remove(articlePosition);
                            setAdapter(datas);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, DeleteMyArticleResult deleteMyArticleResult, Throwable error) {
                            ToastUtils.showShortMessage(mContext, deleteMyArticleResult.msg);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                        }
                    }, memberId, accessToken, datas.get(articlePosition).getArticleId());
                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }
    /***
     * 编辑回调
     *
     * @param articlePosition
     */
    @Override
    public void editMyArticleOnClick(final int articlePosition) {
        // The bean is taken from datas by the adapter's position.
        MyArticlBean bean = datas.get(articlePosition);
        Bundle bundle = new Bundle();
        // replaceAll runs on the literal before it is joined to Connects.API. Example: id 42 gives
        // Connects.API + "/api/article/edit/42.php?access_token=" + accessToken + "&from=az".
        String url = Connects.API + "/api/article/edit/ARTICLEID.php?access_token=TOKEN&from=az"
                .replaceAll("ARTICLEID",bean.getArticleId())
                .replaceAll("TOKEN", accessToken);
        bundle.putString("web_url", url);
        readyGo(ArticleEditActivity.class, bundle);
    }

    @OnItemClick(R.id.xlv_my_file)
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean comes from the adapter view at the clicked position, not from datas.
        MyArticlBean bean = (MyArticlBean) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        // Only ID in the literal is replaced, and the share domain stored by getShareDomain is put
        // in front of it.
        String url = SettingHelper.getShareDomainUrl() + "/html/ID.html?access_token=ACCESS_TOKEN&from=az"
                .replaceAll("ID",bean.getArticleId());
        bundle.putString("web_url", url);
        bundle.putString("thumb", bean.getThumbUrl());
        readyGo(ArticleDetailActivity.class, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the search is cleared and the totals, page 1 of
        // the list, the switch state and the user info are all loaded again.
        if (hidden) {
            Log.d(TAG, "This is hide");
        } else {
            mSearch = "";
            Log.d(TAG, "This is show");
            showLoading("加载中...");
            connectTotal();
            page = 1;
            xlvMyFile.setPullLoadEnable(true);
            connectArticle();
            getShowPercol();
            HttpUtil.getUserInfo(mHttpConnect, mContext, accessToken);
        }
    }

    /**
     * 弹出带有扩展表单的Alert
     */
    public void alertShowExt() {
        mAlertViewExt.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        //判断是否是拓展窗口View，而且点击的是非取消按钮
        if(o == mAlertViewExt && position != -1){
            // A blank entry clears the filter; the field is emptied so the dialog opens blank next
            // time.
            String name = etName.getText().toString();
            etName.setText("");
            if (name.isEmpty()) {
                mSearch = "";
            } else {
                mSearch = name;
            }
            etName.setText("");
            showLoading("加载中...");
            // A new keyword reloads the totals and restarts the list from page 1.
            connectTotal();
            page = 1;
            connectArticle();
        }
    }
}
