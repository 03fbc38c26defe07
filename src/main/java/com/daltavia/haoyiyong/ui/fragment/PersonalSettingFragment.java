/*
 * Shows the signed-in user's profile and account figures and routes taps on its entries to other
 * screens or to logout. initViewsAndEvents, and onHiddenChanged when the fragment is shown again,
 * choose the data source by connectivity. When online they call getUserInfo, whose success
 * callback stores the fetched InfoBean, caches it through SettingHelper and renders it with
 * setInfoView. When offline they read and render the cached copy. onClick relies on two fields
 * filled earlier: accessToken is put into web URLs, and infoBean gates every entry that needs
 * profile data, so those taps do nothing until a load succeeds or a cached copy is found.
 */
package com.daltavia.haoyiyong.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.jiangjr.mylibrary.helpers.ImageLoaderHelper;
import com.example.jiangjr.mylibrary.netstatus.NetUtils;
import com.example.jiangjr.mylibrary.ui.BaseAppManager;
import com.example.jiangjr.mylibrary.utils.ToastUtils;
import com.example.jiangjr.mylibrary.view.RoundImageView;
import com.daltavia.haoyiyong.R;
import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.dialog.SeriveDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.ui.activity.AboutActivity;
import com.daltavia.haoyiyong.ui.activity.DzAdvertActivity;
import com.daltavia.haoyiyong.ui.activity.ExtractMoneyActivity;
import com.daltavia.haoyiyong.ui.activity.FRegisterActivity;
import com.daltavia.haoyiyong.ui.activity.IntegralWebViewActivity;
import com.daltavia.haoyiyong.ui.activity.InviteFriendActivity;
import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.PeopleDetailActivity;
import com.daltavia.haoyiyong.ui.activity.ShareMoneyActivity;
import com.daltavia.haoyiyong.ui.activity.TiXianDetailActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberImageActivity;
import com.daltavia.haoyiyong.ui.base.BaseAppFragment;
import com.daltavia.haoyiyong.utils.StringUtil;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

public class PersonalSettingFragment extends BaseAppFragment {

    private static final String TAG = "PersonalSettingFragment";

    @InjectView(R.id.riv_head)
    RoundImageView rivHead;

    @InjectView(R.id.tv_username)
    TextView tvUsername;

    @InjectView(R.id.iv_version)
    ImageView ivVersion;

    @InjectView(R.id.tv_ketiqu)
    TextView tvKetiqu;

    @InjectView(R.id.tv_money)
    TextView tvMoney;

    @InjectView(R.id.tv_endtime)
    TextView tvEndtime;

    @InjectView(R.id.tv_text1)
    TextView tvText1;

    @InjectView(R.id.tv_text2)
    TextView tvText2;

    @InjectView(R.id.tv_text4)
    TextView tvText4;

    @InjectView(R.id.tv_grade)
    TextView tvGrade;

    @InjectView(R.id.tv_memberid)
    TextView tvMemberId;

    /**
     * Holds the last profile seen, from either the server or SettingHelper's cache. It stays null
     * until one arrives, and each click entry that reads it checks for null first.
     */
    private InfoBean infoBean = null;
    /**
     * Read once during setup and reused by every URL built in onClick. getUserInfo reads the token
     * itself instead of using this field.
     */
    private String accessToken = null;

    public PersonalSettingFragment() {

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_personal_setting;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The token is read before the connectivity branch, so onClick has it even when the
        // profile comes from the offline cache.
        accessToken = SettingHelper.getAccessToken();
        if(NetUtils.isNetworkConnected(mContext)){
            getUserInfo();
        }else {
            // The offline branch renders whatever the cache returns, with no null check before
            // setInfoView dereferences it.
            infoBean = SettingHelper.getUserInfo();
            setInfoView(infoBean);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @OnClick({R.id.mymoney, R.id.tv_about, R.id.layout_title, R.id.tv_tixan, R.id.tv_jihuo,
    R.id.mycredits, R.id.tv_wechatpay, R.id.tv_kefu, R.id.tv_dingzhi, R.id.bt_exit, R.id.tv_friend,
    R.id.myreward})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mymoney:
                Bundle tiqu = new Bundle();
                // replaceAll treats its first argument as a regular expression and swaps in the
                // token at every match. For example, a template holding ACCESS_TOKEN twice and a
                // token abc gives a URL with abc in both places.
                String urlMoney = Connects.YITIQU_URL.replaceAll("ACCESS_TOKEN", accessToken);
                Log.d("dingzhi", Connects.YITIQU_URL);
                tiqu.putString("web_url", urlMoney);
                readyGo(ShareMoneyActivity.class, tiqu);
                break;

            case R.id.myreward:
                Bundle jiangli = new Bundle();
                String urlJl = Connects.SUOYOUJL_URL.replaceAll("ACCESS_TOKEN", accessToken);
                Log.d("dingzhi", Connects.SUOYOUJL_URL);
                jiangli.putString("web_url", urlJl);
                readyGo(TiXianDetailActivity.class, jiangli);
                break;

            case R.id.mycredits:
                Bundle bundle = new Bundle();
                bundle.putString("web_url", Connects.MY_SCORE.replaceAll("ACCESS_TOKEN", accessToken));
                readyGo(IntegralWebViewActivity.class, bundle);
                break;

            case R.id.layout_title:
                // This tap opens the detail screen only when a profile has been loaded. Otherwise
                // it falls through to break and nothing happens.
                if(infoBean!=null) {
                    Bundle infoBeanBundle=new Bundle();
                    infoBeanBundle.putParcelable("infoBean",infoBean);
                    readyGo(PeopleDetailActivity.class,infoBeanBundle);
                }
                break;

            case R.id.tv_tixan:
                if(infoBean!=null) {
                    Bundle cashBeanBundle=new Bundle();
                    cashBeanBundle.putParcelable("cashBean",infoBean);
                    readyGo(ExtractMoneyActivity.class,cashBeanBundle);
                }
                break;

            case R.id.tv_dingzhi:
                Bundle dingzhi = new Bundle();
                // Unlike the templates above, this URL takes the token as an appended query
                // parameter rather than a placeholder, joined with '&' since ADVERT_URL already
                // carries "?from=az".
                String url = Connects.ADVERT_URL + "&access_token=" + accessToken;
                Log.d("dingzhi", Connects.ADVERT_URL);
                dingzhi.putString("web_url", url);
                readyGo(DzAdvertActivity.class, dingzhi);
                break;

            case R.id.tv_friend:
                if(infoBean!=null) {
                    Bundle friend = new Bundle();
                    // The member id is appended with "?", so the result is correct only if
                    // FRIEND_URL carries no query of its own. With id 42, for example, the URL
                    // ends in "?memberId=42".
                    String urlFridend = Connects.FRIEND_URL + "?memberId=" + infoBean.getId();
                    Log.d("friendUrl", urlFridend);
                    friend.putString("web_url", urlFridend);
                    readyGo(InviteFriendActivity.class, friend);
                }
                break;

            case R.id.tv_kefu:
                showDialog();
                break;

            case R.id.tv_jihuo:
                // A non-empty username sends the user to FRegisterActivity with "boolean" set to
                // true. Otherwise it opens UpMemberActivity with "zhuce" set to 1. Without the
                // profile nothing opens.
                if(infoBean==null) {
                    break;
                }
                if(StringUtil.isNotNull(infoBean.getUsername())) {
                    Bundle activationBundle = new Bundle();
                    activationBundle.putBoolean("boolean", true);
                    readyGo(FRegisterActivity.class, activationBundle);
                }else{
                    Bundle registerBundle = new Bundle();
                    registerBundle.putInt("zhuce", 1);
                    readyGo(UpMemberActivity.class, registerBundle);
                }
                break;

            case R.id.tv_wechatpay:
                if(infoBean!=null) {
                    Bundle usernameBundle=new Bundle();
                    // Whenever StringUtil.isNull reports the username missing, an empty string is
                    // sent instead, so the extra always holds a value.
                    usernameBundle.putString("username", StringUtil.isNull(infoBean.getUsername())? "":infoBean.getUsername());
                    readyGo(UpMemberImageActivity.class, usernameBundle);
                }
                break;

            case R.id.tv_about:
                readyGo(AboutActivity.class);
                break;

            case R.id.bt_exit:
                // The arguments are the title, the message, the cancel label, a single extra
                // button, no destructive buttons, the context, the style and the listener. Being
                // cancelable lets the dialog be dismissed without choosing either button.
                AlertView alertView=new AlertView("提示"
                        ,"你确定要退出该系统？"
                        ,"取消"
                        ,new String[]{"确定"}
                        ,null
                        ,mContext
                        ,AlertView.Style.Alert
                        ,new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the only entry in the extra-button array, so only the
                        // confirm button logs out. Cancel or dismissal does nothing.
                        if(position==0){
                            // Logout empties the disk and memory image caches and erases the
                            // stored login before BaseAppManager is cleared. LoginActivity is
                            // opened last, after that clear.
                            ImageLoaderHelper.getInstance(mContext).onClearDiskClick();
                            ImageLoaderHelper.getInstance(mContext).onClearMemoryClick();
                            SettingHelper.clearLogin();
                            BaseAppManager.getInstance().clear();
                            readyGo(LoginActivity.class);
                        }
                    }
                })
                        .setCancelable(true);
                alertView.show();
                break;

        }
    }

    public void getUserInfo(){
        // This local shadows the accessToken field, so each request uses whatever token is stored
        // at the moment of the call.
        String accessToken= SettingHelper.getAccessToken();

        // The request is asynchronous, so infoBean and the views change only when onSuccess runs.
        // Code that reads infoBean right after this call still sees the previous value.
        mHttpConnect.info(new GsonResponseHandler<UserInfoResult>(UserInfoResult.class){

            @Override
            public void onSuccess(int statusCode, Header[] headers, UserInfoResult userInfoResult) {
                // The field is set and cached before rendering, so the next offline load and later
                // taps see the same profile that is shown on screen.
                infoBean=userInfoResult.getData();
                SettingHelper.setUserInfo(infoBean);
                setInfoView(infoBean);
                Log.i(TAG,infoBean.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, UserInfoResult userInfoResult, Throwable throwable) {
                // On failure only a toast with the result's msg is shown. infoBean keeps its
                // earlier value, which may be null.
                ToastUtils.showShortMessage(mContext,userInfoResult.msg);

            }
        },accessToken);

    }

    public void setInfoView(InfoBean info){
       // The head image is resized to 170x170 and center-cropped, and the default image shows
       // until the load finishes.
       Picasso.with(mContext).load(info.getHeadimg()).resize(170,170).centerCrop().placeholder(R.drawable.defaultimg).into(rivHead);
        tvUsername.setText(info.getNickname());
        tvMemberId.setText("会员序列号："+info.getId());
        tvMoney.setText("￥" + info.getCms());
        tvText1.setText("￥" + info.getAccountCms());
        tvText2.setText("￥" + info.getTotalCms());
        tvText4.setText(info.getScore());
        // level is compared as a string. "0" to "3" load version0 to version3, while "4" and "5"
        // load v5 and v6. Any other value, including null, leaves tvGrade and ivVersion as they
        // were.
        String level = info.getLevel();
        if("0".equals(level)) {
            tvGrade.setText(getResources().getString(R.string.wechatgrade));
            Picasso.with(mContext).load(R.mipmap.version0).into(ivVersion);
        } else if("1".equals(level)){
            tvGrade.setText(getResources().getString(R.string.wechatgrade1));
            Picasso.with(mContext).load(R.mipmap.version1).into(ivVersion);
        }else if("2".equals(level)){
            tvGrade.setText(getResources().getString(R.string.wechatgrade2));
            Picasso.with(mContext).load(R.mipmap.version2).into(ivVersion);
        }else if("3".equals(level)){
            tvGrade.setText(getResources().getString(R.string.wechatgrade3));
            Picasso.with(mContext).load(R.mipmap.version3).into(ivVersion);
        }else if("4".equals(level)){
            tvGrade.setText(getResources().getString(R.string.wechatgrade4));
            Picasso.with(mContext).load(R.mipmap.v5).into(ivVersion);
        }else if("5".equals(level)){
            tvGrade.setText(getResources().getString(R.string.wechatgrade5));
            Picasso.with(mContext).load(R.mipmap.v6).into(ivVersion);
        }
        // An overDay of -1 marks an account with no end date. Any other value is shown as
        // remaining days, so 30 shows as 30 days left.
        if(info.getOverDay()==-1){
            tvEndtime.setText("账户长期可用");
        }else {
            tvEndtime.setText("账户到期剩余" + info.getOverDay() + "天");
        }

    }

    public void showDialog() {
        // The dialog is given a URL formed from the API base plus a fixed image path.
        SeriveDialog dialog = new SeriveDialog(mContext,Connects.API + "/images/com_kf.jpg");
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No data is loaded here. Refreshing happens only in initViewsAndEvents and
        // onHiddenChanged.
        Log.d(TAG, "Get user info");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment is being hidden. On showing again it repeats the same
        // online-or-cache load as setup but does not re-read accessToken, so onClick keeps the
        // token from setup.
        if(hidden){
            Log.d(TAG,"This is hide");
        }else{
            Log.d(TAG,"This is show");
            if(NetUtils.isNetworkConnected(mContext)){
                getUserInfo();
            }else {
                infoBean = SettingHelper.getUserInfo();
                setInfoView(infoBean);
            }
        }
    }
}
