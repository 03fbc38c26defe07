/*
 * Switches between a grid child and an article child with two tab buttons, turns a pasted link
 * into an address opened in ArticleEditActivity, and rotates a banner of notice titles.
 * initViewsAndEvents reads the cached user data, shows the grid tab and requests the notices. When
 * the notices arrive, a background thread posts a message every three seconds and the handler on
 * the main thread advances the banner. The user record is fetched again whenever the fragment is
 * shown and reread from settings on resume. onDestroy clears isRunning, which ends the ticker
 * thread's loop.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.adapters.HotTabAdapter;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MainNoticeBean;
import com.daltavia.haoyiyong.bean.SysArticleTypeBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.CrawUrlResult;
import com.daltavia.haoyiyong.result.MainNoticeResult;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.activity.ArticleEditActivity;
import com.daltavia.haoyiyong.ui.activity.PubWebViewBaseActivity;
import com.daltavia.haoyiyong.ui.activity.SelectTaoCangActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.ui.fragment.hotarticlefragment.HotArticleTabFragment;
import com.daltavia.haoyiyong.ui.fragment.hotarticlefragment.HotGridTabFragment;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.daltavia.haoyiyong.view.AutoVerticalScrollTextView;
import com.daltavia.haoyiyong.view.MorePopWindow;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Implements the grid child's listener so that the child can ask, through showMessage, for the
 * article tab to be shown.
 */
public class HotArticleFragment extends BaseAppFragment implements HotGridTabFragment.MyListener {

    private static final String TAG = "HotArticleFragment";
    @InjectView(R.id.et_hotexit) EditText etHotexit;
    @InjectView(R.id.bt_saveav) Button btSaveav;
    @InjectView(R.id.bt_basis) TextView mRight;
    @InjectView(R.id.bt_main_ingredient) TextView mLeft;
    @InjectView(R.id.tv_broadcast) AutoVerticalScrollTextView mMainNotice;
    @InjectView(R.id.topPanel) LinearLayout mTopPanel;
    @InjectView(R.id.tv_more) TextView mMore;

    private FragmentManager fManager;
    /**
     * Both children live in R.id.content under the tags "grid" and "articles". Each field stays
     * null until its tab is first chosen or the child is restored under its tag.
     */
    private HotArticleTabFragment mArticleTabFragment;
    private HotGridTabFragment mGridFragment;
    private static boolean flag;
    private FragmentTransaction transaction;
    private HotTabAdapter hotTabAdapter;
    private List<SysArticleTypeBean> datas;
    private Integer memberId= 0;
    private String accessToken = null;
    private InfoBean infoBean = null;
    /**
     * getMainNoticeConnect2 fills beans and strings together, with strings[i] holding the title of
     * beans.get(i). number counts banner steps; taken modulo the list length, it picks the entry
     * that is both shown and opened on tap.
     */
    private List<MainNoticeBean> beans;
    private String[] strings;
    private int number = 0;
    private MorePopWindow morePopWindow;
    /**
     * Shared by the main thread and the ticker thread. Once it is false, the ticker stops looping
     * and the handler stops advancing the banner.
     */
    private boolean isRunning = true;
    //轮播公告：每收到一次消息切换到下一条标题
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what == 199 is acted on, which is the value the ticker thread sends.
            if (msg.what == 199) {
                if(isRunning){
                    mMainNotice.next();
                    number++;
                    // number is incremented before indexing, and the first title was already set
                    // when the list arrived. Example: with three titles, successive ticks give
                    // number 1, 2, 3 and show strings[1], strings[2], then strings[0] again.
                    mMainNotice.setText(strings[number%strings.length]);
                }
            }
        }

    };

    public void showTop(boolean flag) {
        if (flag) {
            etHotexit.setVisibility(View.GONE);
            btSaveav.setVisibility(View.GONE);
        } else {
            etHotexit.setVisibility(View.VISIBLE);
            btSaveav.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_hot_article;
    }
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // These cached values are read once here. memberId and accessToken go with every crawl
        // request, and infoBean decides whether a crawl is attempted at all.
        infoBean = SettingHelper.getUserInfo();
        memberId = SettingHelper.getMemberId();
        accessToken = SettingHelper.getAccessToken();
        fManager = getActivity().getSupportFragmentManager();
        // After a restart the manager has brought the two children back under their tags.
        mGridFragment = (HotGridTabFragment) getSupportFragmentManager().findFragmentByTag("grid");
        mArticleTabFragment = (HotArticleTabFragment) getSupportFragmentManager().findFragmentByTag("articles");
        setLeft();
        // setLeft must run first: it is what creates mGridFragment, which is null before the
        // first call unless it was restored.
        mGridFragment.setMyListener(this);
        getMainNoticeConnect2();
        // A banner tap opens the link of the title shown now, using the same number %
        // strings.length index as the handler. It needs getMainNoticeConnect2 to have filled beans
        // and strings first.
        mMainNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url",beans.get(number%strings.length).getHref());
                readyGo(PubWebViewBaseActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * The annotation lists these four ids, and the injector's listeners reach this same method;
     * the switch handles each of the four.
     */
    @OnClick({R.id.bt_main_ingredient, R.id.bt_basis,R.id.bt_saveav,R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_main_ingredient:
                setLeft();
                break;
            case R.id.bt_basis:
                setRight();
                break;
            case R.id.tv_more:
                showMoreNotices();
                break;
            case R.id.bt_saveav:
                crawUrlConnect();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the left button the selected drawable and the app colour and the right one the
     * unselected look, then shows the grid child.
     */
    private void setLeft(){
        mLeft.setBackgroundResource(R.drawable.bt_left_click);
        mLeft.setTextColor(getResources().getColor(R.color.hyy));
        mRight.setBackgroundResource(R.drawable.bt_right_unclick);
        mRight.setTextColor(getResources().getColor(R.color.white));
        fragmentmanager(getSupportFragmentManager().beginTransaction(),R.id.bt_main_ingredient);
    }

    /**
     * Mirror of setLeft: the right button gets the selected look and the article child is shown.
     */
    private void setRight(){
        mLeft.setBackgroundResource(R.drawable.bt_left_unclick);
        mLeft.setTextColor(getResources().getColor(R.color.white));
        mRight.setBackgroundResource(R.drawable.bt_right_click);
        mRight.setTextColor(getResources().getColor(R.color.hyy));
        fragmentmanager(getSupportFragmentManager().beginTransaction(),R.id.bt_basis);
    }

    //先隐藏已有的碎片，再显示或添加所选的碎片
    private void fragmentmanager(FragmentTransaction transaction, int id) {
        // A child is added only while its field is null, and it is added under its tag so the
        // lookups in initViewsAndEvents can find it after a restart. Later choices only show it.
        // Because the commit happens at the end, each call needs a fresh transaction, which
        // setLeft and setRight supply.
        if (mGridFragment != null) {
            transaction.hide(mGridFragment);
        }
        if (mArticleTabFragment != null) {
            transaction.hide(mArticleTabFragment);
        }
        // Any id other than bt_main_ingredient selects the article child, so the bt_basis id from
        // setRight lands in the else branch.
        if (R.id.bt_main_ingredient == id) {
            if (mGridFragment == null) {
                mGridFragment = new HotGridTabFragment();
                transaction.add(R.id.content, mGridFragment, "grid");
            } else {
                transaction.show(mGridFragment);
            }
        } else {
            if (mArticleTabFragment == null) {
                mArticleTabFragment = new HotArticleTabFragment();
                transaction.add(R.id.content, mArticleTabFragment, "articles");
            } else {
                transaction.show(mArticleTabFragment);
            }
        }

        transaction.commit();
    }

    /**
     * There are two checks before any request. An empty field only shows a toast, and a user
     * without a username gets a sign-up prompt instead. Only when both checks pass is the address
     * sent with memberId and accessToken.
     */
    private void crawUrlConnect(){
        String url = etHotexit.getText().toString();
        if(StringUtil.isNotNull(url)){
            if(StringUtil.isNotNull(infoBean.getUsername())){
                mHttpConnect.crawlUrl(new GsonResponseHandler<CrawUrlResult>(CrawUrlResult.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, CrawUrlResult crawUrlResult){
                        etHotexit.setText("");
                        Log.i(TAG,"生成的编辑地址为："+crawUrlResult.getData());
                        Bundle bundle = new Bundle();
                        // "&from=az" is appended to the returned address before
                        // ArticleEditActivity receives it under "web_url"; the input field has
                        // already been cleared.
                        bundle.putString("web_url",crawUrlResult.getData()+"&from=az");
                        readyGo(ArticleEditActivity.class,bundle);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, CrawUrlResult crawUrlResult, Throwable error) {
                        // If the failure data is "level", the upgrade prompt appears unless the
                        // user's level is "4"; a level-"4" user falls through to the toast. Data
                        // "score" shows the same prompt whatever the level. Any other data shows
                        // the server message as a toast.
                        if(crawUrlResult.getData().equals("level")&&!infoBean.getLevel().equals("4")){
                            new AlertView("升级确认",
                                    crawUrlResult.msg,
                                    "取消", new String[]{"确定"}, null,
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o,int position) {
                                    // Position 0 opens SelectTaoCangActivity; this listener does
                                    // nothing for any other position.
                                    if (position == 0) {
                                        readyGo(SelectTaoCangActivity.class);
                                    }
                                }
                            }).setCancelable(true).show();
                        }else if(crawUrlResult.getData().equals("score")){
                            new AlertView("升级确认",
                                    crawUrlResult.msg,
                                    "取消", new String[]{"确定"}, null,
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o,int position) {
                                    if (position == 0) {
                                        readyGo(SelectTaoCangActivity.class);
                                    }
                                }
                            }).setCancelable(true).show();
                        }else{
                            ToastUtils.showShortMessage(mContext,crawUrlResult.msg);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){
                        ToastUtils.showShortMessage(mContext, getString(R.string.error_msg));
                    }
                },url,memberId,accessToken);
            }else{
                new AlertView("提示",
                        "为杜绝违法信息，使用外部连接植入广告请先免费注册帐号（无任何费用）",
                        "取消", new String[]{"确定"}, null,
                        mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o,int position) {
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("zhuce",3);
                            readyGo(UpMemberActivity.class,bundle);
                        }
                    }
                }).setCancelable(true).show();
            }
        }else {
            ToastUtils.showShortMessage(mContext,"链接地址不能为空！");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d(TAG, "This is hide");
        }else{
            Log.d(TAG, "This is show");
            getUserInfo(mHttpConnect,accessToken);
        }
    }
    /**
     * On success, the fetched user replaces infoBean and is written back to SettingHelper together
     * with its id. A failure leaves the earlier values untouched.
     */
    public void getUserInfo(HttpConnect mHttpConnect,String accessToken){
        mHttpConnect.info(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult userInfoResult){
                infoBean = userInfoResult.getData();
                SettingHelper.setUserInfo(infoBean);
                SettingHelper.setMemberId(infoBean.getId());
                Log.d("getUserInfo","true");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult userInfoResult, Throwable error) {

            }

        }, accessToken);
    }

    @Override
    public void showMessage(int index) {
        if (index == 5) {
            setRight();
        }
    }

    /**
     * Single-notice variant: it shows only the first title, and a tap opens that title's link when
     * the link is non-empty. A null list hides the banner. Its listener replaces the one set in
     * initViewsAndEvents.
     */
    public void getMainNoticeConnect() {

        mHttpConnect.getMainNotice(new GsonResponseHandler<MainNoticeResult>(MainNoticeResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MainNoticeResult mainNoticeResult) {
                final List<MainNoticeBean> beans = mainNoticeResult.getData();
                if (beans != null) {
                    mMainNotice.setVisibility(View.VISIBLE);
                    mMainNotice.setText(beans.get(0).getTitle());
                    if (StringUtil.isNotEmpty(beans.get(0).getHref())) {
                        mMainNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("web_url", beans.get(0).getHref());

                                readyGo(PubWebViewBaseActivity.class, bundle);
                            }
                        });
                    }
                } else {
                    mMainNotice.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MainNoticeResult mainNoticeResult, Throwable error) {

                ToastUtils.showShortMessage(mContext, mainNoticeResult.msg);
            }
        });
    }

    /**
     * Multi-notice variant, the one initViewsAndEvents calls. On success, the list is kept in
     * beans, handed to the popup and turned into strings. A null or empty list, or either failure
     * callback, hides the whole top panel.
     */
    public void getMainNoticeConnect2() {

        mHttpConnect.getMainNotice2(new GsonResponseHandler<MainNoticeResult>(MainNoticeResult.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, MainNoticeResult mainNoticeResult) {
                beans = mainNoticeResult.getData();
                setDistributionPopWindow(beans);
                if (beans != null && !beans.isEmpty()) {
                    mTopPanel.setVisibility(View.VISIBLE);
                    strings = new String[beans.size()];
                    for(int i = 0;i<beans.size();i++){
                        strings[i] = beans.get(i).getTitle();
                    }
                    mMainNotice.setText(strings[0]);
                    // Each successful response starts its own ticker, which sleeps three seconds
                    // between messages. The thread only sends messages; the banner is changed
                    // solely by the handler on the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            while (isRunning) {
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                handler.sendEmptyMessage(199);
                            }
                        }
                    }.start();
                } else {
                    mTopPanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, MainNoticeResult mainNoticeResult, Throwable error) {

                ToastUtils.showShortMessage(mContext, mainNoticeResult.msg);
                mTopPanel.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                mTopPanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the fixed Connects.MORE_NOTICE page in the web view activity.
     */
    private void showMoreNotices(){
        Bundle bundle = new Bundle();
        bundle.putString("web_url", Connects.MORE_NOTICE);
        readyGo(PubWebViewBaseActivity.class,bundle);
    }

    /**
     * Builds a new popup over the given notices on each call; tapping an entry opens that entry's
     * link in the web view activity.
     */
    public void setDistributionPopWindow(List<MainNoticeBean> distributionBeans) {
        morePopWindow = new MorePopWindow(mContext);
        morePopWindow.setListAdapter(distributionBeans);

        morePopWindow.setPopWindowListener(new MorePopWindow.PopupWindowListener() {

            @Override
            public void popOnItemClickListener(MainNoticeBean distributionBean) {
                Bundle bundle = new Bundle();
                bundle.putString("web_url", distributionBean.getHref());
                readyGo(PubWebViewBaseActivity.class,bundle);
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        infoBean = SettingHelper.getUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If this runs while the ticker is asleep, the thread still sends one more message before
        // it sees the flag. The handler ignores that message because it checks the same flag.
        isRunning = false;
    }
}
