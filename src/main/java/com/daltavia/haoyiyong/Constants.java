/*
 * Holds fixed string keys and values used around login and WeChat authorization, a save path
 * computed once from FileUtils when the class loads, and int codes for photo-related requests.
 * Every field is static final, so none of these values changes at run time.
 */
package com.daltavia.haoyiyong;

import com.example.jiangjr.mylibrary.utils.FileUtils;

public class Constants {
    public static final String MOBILE = "mobile";
    public static final String MEMBERID = "member_id";
    public static final String CODE = "code";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRES_IN = "expires_in";
    /**
     * These three key names match the field names of a standard OAuth 2.0 token response.
     */
    public static final String REFRESH_TOKEN = "refresh_token";
    //新下载的存放路径
    public static final String APK_FILE_PATH = FileUtils.getSaveApkPath();

    public static final String WXOPENID = "wxopenid";
    public static final String UNIONID = "wxuuionid";
    public static final String spName = "WX_SP";
    public static final String DESCRIPTOR = "com.umeng.login";


    /*
    / 1、第三方应用向微信终端发送一个SendAuth.Req消息后，微信会弹出界面让用户选择是否授权给第三方应用，
    如果用户点击授权，则微信终端会回调给第三方应用一个SendAuth.Resp，携带code。第三方应用向微信的后台开发
    者服务器（非微信终端和第三方应用）发送这个code以及APPID、APPSECRET，来换取access_token，至此用户授权流程完成。
    / 2、如果用户拒绝授权，那么微信终端会回调给第三方应用一个error_code为-4的SendAuth.Resp。
     */
    //1、第一步：请求CODE
    //http://open.weixin.qq.com/connect/oauth2/authorize?appid=APPID&redirect_uri=REDIRECT_URI&response_type=code&scope=SCOPE&state=STATE#wechat_redirect
    //1.1  应用授权作用域，如果网页授权作用域为snsapi_userinfo，则此处scope只需填写snsapi_userinfo
    public static final String WEIXIN_SCOPE = "snsapi_userinfo";

    /**
     * Under OAuth the state value sent with an authorization request comes back unchanged with the
     * reply, so a reply can be matched against this value.
     */
    public static final String WEIXIN_STATE = "login_state";
    //2、第二步：通过CODE获取access_token
    //https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
    //2.1 参数说明 grant_type	是	获取access_token填写authorization_code	code	是	填写第一步获取的code参数

    //必要的标志，方便以后操作
    public static final String IS_AUTH_LOGIN = "is_auth_login";

    //app端唯一标识
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //用户给去微信的APPSECRET
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    //APP密钥AppKey
    public static final String APP_KEY = "YOUR_APP_KEY";
    //商户号
    public static final String MCH_ID = "YOUR_MCH_ID";


    /**
     * The request codes are compile-time int constants, so they can serve as switch case labels.
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;


    public static final int PHOTO_REQUEST_GALLERY = 2;


    public static final int PHOTO_REQUEST_CUT = 3;

    public static final int PHOTO_REQUEST_GALLERYER = 4;
    public static final int PHOTO_REQUEST_TAKEPHOTOER = 3;
}
