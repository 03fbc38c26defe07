/*
 * Holds the server addresses that the app's requests go to. The base host comes from the system
 * property haoyiyong.api, or from the default when that property is unset. Callers such as
 * HttpConnect join the relative paths to it (Connects.API + Connects.LOGIN). Fields built as API +
 * path already include the host. Upper-case words inside templates (ID, ARTICLEID, TOKEN,
 * ACCESS_TOKEN, OPENID, UNIONID) are placeholders that the caller replaces before sending.
 */
package com.daltavia.haoyiyong.net;

public class Connects {
	/**
	 * Read once, when the class is initialised. The property must be set before Connects is first
	 * touched, because every API-prefixed field below is computed from this value at that moment.
	 * A later change to the property has no effect on them.
	 */
	public final static String API = System.getProperty("haoyiyong.api", "http://www.app-host.example");
	public final static String LOGIN = "/api/member/login.php";
	public final static String OPENID = "/api/member/auth.php";
	/**
	 * HttpConnect.checkMember replaces TOKEN, OPENID and UNIONID in this order, case-sensitively,
	 * so the lower-case access_token key is left alone. For example, t1, o1 and u1 give
	 * checkMember.php?access_token=t1&openid=o1&unionid=u1.
	 */
	public static final String CHECK_MEMBER = "/api/member/checkMember.php?access_token=TOKEN&openid=OPENID&unionid=UNIONID";
	public final static String USERINFO = "/api/member/info.php";
	public final static String MOBILECODE = "/api/member/sendMobileCode.php";
	public final static String REGISTER = "/api/member/register.php";
	public final static String UPDATEINFO = "/api/member/updateInfo.php";
	public final static String UPLOADHEADIMG = "/api/member/uploadHeadimg.php";
	public static final String GETCASH = "/api/member/getCash.php";
	public static final String CHECKFCODE = "/api/member/checkFCode.php";
	/**
	 * HttpConnect posts paths with a fixed from=az query without a form, so that value reaches the
	 * server only through the path. Calls that send a form add from as a field instead.
	 */
	public static final String MEMBERCONFIG_GAIN = "/api/member/memberConfig.php?from=az";
	public static final String SCORESIGN = "/api/member/scoreSign.php";
	public static final String SCOREHISTORY = "/api/member/scoreHistory.php";
	public static final String MYARTICLELIST = "/api/article/myArticleList.php";
	public static final String DELARTICLE = "/api/article/delArticle.php";
	public static final String SYSARTICLETYPELIST = "/api/article/sysArticleTypeList.php?from=az";
	public static final String SYSARTICLELIST = "/api/article/sysArticleList.php";
	public static final String SYSARTICLEDETAIL = "/api/article/sysArticleDetail.php";
	public static final String CRAWZURL = "/api/article/crawlUrl.php";
	public static final String ADVERLIST = "/api/advert/advertList.php";
	public static final String ADDADVERT = "/api/advert/addAdvert.php";
	public static final String EDITADVERT = "/api/advert/editAdvert.php";
	public static final String DELADVERT = "/api/advert/delAdvert.php";
	public static final String MYARTICLETJ = "/api/article/myArticleTj.php";
	public static final String SELECT_LIST = "/api/member/levelUpSelectList.php";
	public static final String GET_SHOW_PERCOL = "/api/article/getShowPerCol.php";
	public static final String SYSARTICLE_TOME = "/api/article/sysArticleToMe.php";
	public static final String SHARE_DOMAIN = "/api/common/getShareDomain.php?from=az";
	public static final String FORGETMOBILE_CODE = "/api/member/sendForgetMobileCode.php";
	public static final String FORGET_PWD = "/api/member/saveForgetPwd.php";
	public static final String UNIFIEDORDER = "/api/member/unifiedorder.php";
	public static final String GETMAINNOTICE = "/api/common/getMainNotice.php";
	public static final String GETMAINNOTICE2 = "/api/common/getMainNotice2.php";
	public static final String GET_SHOWADVERT = "/api/common/getShowAdvert.php";
	public static final String GETMAINMENU = "/api/common/getMainMenu.php";

	/**
	 * Unlike the relative paths above, these already start with API, so callers must use them as
	 * they are. Prefixing API again would repeat the host.
	 */
	public static final String ADVERT_CARD_URL = API + "/wx/advert/cardAdvertList.php";
	public static final String advertLinkList = API + "/wx/advert/advertLinkList.php";
	public static final String pic_library = API + "/wx/member/pic_library.jsp";
	public static final String advertVideoList = API + "/wx/advert/advertVideoList.php";
	public static final String advertVoiceList = API + "/wx/advert/advertVoiceList.php";

	/**
	 * These templates carry no host. ID or ARTICLEID stands for a path segment and TOKEN or
	 * ACCESS_TOKEN for a query value; the caller fills both in and adds API.
	 */
	public static final String ARTICLE_HTML = "/html/ID.html?access_token=ACCESS_TOKEN&from=az";
	public static final String ARTICLEXX = "/api/article/detail/ID.php?access_token=ACCESS_TOKEN";
	public static final String ARTICLE_EDIT = "/api/article/edit/ARTICLEID.php?access_token=TOKEN&from=az";
	public static final String WRITE_ARTICLE = "/api/article/writeArticle.php?access_token=TOKEN&from=az";
	public static final String SAVE_DEVICE_TOKEN = "/api/member/saveMemberDeviceToken.php";  //设备 token 接口

	public static final String SAVE_SHOW_PERCOL = "/api/article/saveShowPerCol.php";  //专栏显示状态接口

	/**
	 * These fields are not final, so other code can reassign an address at run time. Their initial
	 * values still use the API host read at class initialisation. HttpConnect.getAppVesion posts
	 * APK_VERSION as it is.
	 */
	public static String FRIEND_URL = API + "/wx/member/myQrCode3.php";
	public static String LOGO_URL = API + "/images/logo.png";
	public static String ADVERT_URL = API + "/wx/member/dz_advert.jsp?from=az";
	public static String YITIQU_URL = API + "/wx/member/withdrawDetail.php?access_token=ACCESS_TOKEN&from=az";
	public static String SUOYOUJL_URL = API + "/wx/member/allRwardDetail.php?access_token=ACCESS_TOKEN&from=az";
	public static String MY_SCORE = API + "/wx/memberScore/center.php?access_token=ACCESS_TOKEN&from=az";
	public static String CARD_INDEX = API + "/api/card/ID.php";
	public static String CARD_INDEX_SHARE = API + "/wx/card/ID.php";
	public static String CARD_EDIT = API + "/wx/card/appEdit.php?access_token=ACCESS_TOKEN&from=az";
	public static String SCORE_SHOP = API + "/wx/sc/index.php?access_token=ACCESS_TOKEN&from=az";
	public static String MORE_NOTICE = API + "/api/common/noticeList.php";
	public static String APK_VERSION = API + "/api/common/getAppVesion.php?from=az";
	public static String ADVERT = API + "/api/advert/edit.php?access_token=ACCESS_TOKEN&from=az";
}
