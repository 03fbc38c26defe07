/*
 * Sends the app's server requests as HTTP POSTs through the async-http library, with one method
 * per server action. Each action builds the address from Connects.API plus a Connects path, fills
 * a RequestParams form (many add from=az) and hands it to a post overload. Each overload creates a
 * new AsyncHttpClient with a 10-second timeout for that single call. Results arrive later on the
 * handler that was passed in, never as a return value: GsonResponseHandler callers get a parsed
 * bean, and TextHttpResponseHandler callers get the raw text. A single shared instance can be
 * obtained through getsInstance.
 */
package com.daltavia.haoyiyong.net;

import android.util.Log;

import com.daltavia.haoyiyong.result.BaseBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;

public class HttpConnect<T extends BaseBean> {
	/**
	 * Holds a raw HttpConnect, so the bean type T is fixed only by the handler each call receives,
	 * not by this instance.
	 */
	public static HttpConnect sInstance;

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static HttpConnect getsInstance() {
		if (sInstance == null) {
			sInstance = new HttpConnect();
		}
		return sInstance;
	}

	/**
	 * Posts with no form to a fixed address on a separate host rather than Connects.API. Unlike
	 * sysArticleTypeList, it sends no from=az query.
	 */
	public void post(TextHttpResponseHandler textHttpResponseHandler) {
		String url = "http://www.backup-host.example/api/article/sysArticleTypeList.php";
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// 10 * 1000 ms is 10 seconds. Every overload sets this on its own new client, so changing
		// the value here does not affect the others.
		httpClient.setTimeout(10 * 1000);
		httpClient.post(url, null, textHttpResponseHandler);
	}

	/**
	 * Generic form post for callers that want the raw response text. params may be null, which
	 * sends an empty body.
	 */
	public void post(String url,
			TextHttpResponseHandler textHttpResponseHandler,
			RequestParams params) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.setTimeout(10 * 1000);
		httpClient.post(url, params, textHttpResponseHandler);
	}

	public void post(String url,
			TextHttpResponseHandler textHttpResponseHandler) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.setTimeout(10 * 1000);
		httpClient.post(url, null, textHttpResponseHandler);
	}

	/**
	 * Delegates with null params, so only the query already in the URL reaches the server.
	 */
	public void post(String url, GsonResponseHandler<T> handler) {
		post(url, handler, null);
	}

	/**
	 * Every Gson-typed action ends here. The library reports back to the handler, which parses the
	 * JSON and calls the typed onSuccess or onFailure depending on the bean's success flag.
	 */
	public void post(String url, GsonResponseHandler<T> handler,
			RequestParams params) {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.setTimeout(10 * 1000);
		httpClient.post(url, params, handler);
	}

	/**
	 * 微信第一步获取access_token
	 * 
	 * @param textHttpResponseHandler
	 */
	public void getWxAccessToken(TextHttpResponseHandler textHttpResponseHandler, String code) {
		// First WeChat login step: swaps the authorisation code for an access token. The host can
		// be overridden through the haoyiyong.wxapi property. code is concatenated into the query
		// without URL encoding.
		String url = System.getProperty("haoyiyong.wxapi", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?" + "appid=YOUR_WX_APP_ID" + "&secret=YOUR_WX_APP_SECRET" + "&code="
				+ code + "&grant_type=authorization_code";
		post(url, textHttpResponseHandler);
	}

	/**
	 * 微信第二步获取个人信息
	 * 
	 * @param textHttpResponseHandler
	 */
	public void getPersonMessage(TextHttpResponseHandler textHttpResponseHandler, String access_token, String openid) {
		// Second WeChat step: takes the access_token and openid returned by the first step and
		// requests the user's profile. Both values go into the query as given.
		String url = System.getProperty("haoyiyong.wxapi", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" + access_token + "&openid="+ openid;
		post(url, textHttpResponseHandler);
	}

	/**
	 * 微信支付
	 * @param textHttpResponseHandler
	 */
	public void getWeChatPay(TextHttpResponseHandler textHttpResponseHandler) {

		// Fixed address with no form and no parameters. The answer reaches the text handler
		// unparsed.
		String url = "http://wxpay.weixin.qq.com/pub_v2/app/app_pay.php?plat=android";
		post(url, textHttpResponseHandler);
	}

	/**
	 * 自动登陆
	 * 
	 * @param handler
	 */
	public void auth(GsonResponseHandler<T> handler, String unionid) {
		// Logs in again from a stored unionid alone. Unlike login, it adds no from field.
		String url = Connects.API + Connects.OPENID;
		RequestParams params = new RequestParams();
		params.put("unionid", unionid);
		post(url, handler, params);
	}

	/**
	 * 登录
	 * 
	 * @param userName
	 * @param passWord
	 * @param handler
	 */
	public void login(GsonResponseHandler<T> handler, String userName,
			String passWord) {
		// The endpoint receives the password as given; only the handler's bean decides whether the
		// login counts as a success.
		String url = Connects.API + Connects.LOGIN;
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("password", passWord);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 注册 -1 验证码接口
	 * 
	 * @param userName
	 * @param handler
	 */
	public void sendMobileCode(GsonResponseHandler<T> handler, String userName) {
		// First registration step: asks the server to send a verification code for this user name.
		// register then needs that code as checkCode.
		String url = Connects.API + Connects.MOBILECODE;
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 注册 -2
	 * 
	 * @param userName
	 * @param passWord
	 * @param checkCode
	 * @param memberId
	 * @param handler
	 */
	public void register(GsonResponseHandler<T> handler, String userName,
			String passWord, String checkCode, Integer memberId) {
		String url = Connects.API + Connects.REGISTER;
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("password", passWord);
		params.put("checkCode", checkCode);
		// memberId is an Integer and is forwarded as given, so the caller decides what a missing
		// value looks like.
		params.put("memberId", memberId);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 获取个人信息
	 * 
	 * @param access_token
	 * @param handler
	 */
	public void info(GsonResponseHandler<T> handler, String access_token) {
		String url = Connects.API + Connects.USERINFO;
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * updateInfo接口
	 * 
	 * @param handler
	 */
	public void updateInfo(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, String name, String nickName, String headimg,
			String sex, String city, String province, String address,
			String mobile) {
		// The nickName argument is sent under the lower-case key nickname. All the other keys
		// match the parameter names.
		String url = Connects.API + Connects.UPDATEINFO;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		params.put("name", name);
		params.put("nickname", nickName);
		params.put("headimg", headimg);
		params.put("sex", sex);
		params.put("city", city);
		params.put("province", province);
		params.put("address", address);
		params.put("mobile", mobile);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 上传头像
	 * 
	 * @param handler
	 */
	public void uploadHeadImg(GsonResponseHandler<T> handler,
			Integer memberId, String access_token, File file) {
		String url = Connects.API + Connects.UPLOADHEADIMG;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		try {
			// put with a File throws FileNotFoundException when the file cannot be opened. The
			// catch below turns that into the handler's failure path, with status 0 and null
			// headers.
			params.put("file", file);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Nothing is sent without the picture: the caller hears of it as of a failed request.
			handler.onFailure(0, null, e.getMessage(), e);
			return;
		}
		// Reached only when the file was attached, so from is added and the request goes out only
		// in that case.
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 现金兑换
	 * 
	 * @param handler
	 */
	public void getCash(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, double money) {
		String url = Connects.API + Connects.GETCASH;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		// money is passed to RequestParams as a double; the caller is responsible for its
		// precision and sign.
		params.put("money", money);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 校验招募码
	 * 
	 * @param handler
	 */
	public void checkFCode(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, String code) {
		String url = Connects.API + Connects.CHECKFCODE;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		params.put("code", code);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 获取系统参数
	 * 
	 * @param handler
	 */
	public void memberConfig(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.MEMBERCONFIG_GAIN;
		// No form is sent. The from value reaches the server only through the from=az query
		// already in MEMBERCONFIG_GAIN.
		post(url, handler);

	}

	/**
	 * 积分签到
	 * 
	 * @param handler
	 */
	public void scoreSign(GsonResponseHandler<T> handler, Integer memberId) {
		String url = Connects.API + Connects.SCORESIGN;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 积分历史
	 * 
	 * @param handler
	 */
	public void scoreHistory(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, Integer page, Integer pageSize) {
		String url = Connects.API + Connects.SCOREHISTORY;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		// page and pageSize select one slice of the history; the server defines how they are
		// counted.
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 我的好易记列表
	 * 
	 * @param handler
	 */
	public void myArticleList(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, Integer page, Integer pageSize, String title,
			String order) {
		String url = Connects.API + Connects.MYARTICLELIST;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		params.put("page", page);
		params.put("pageSize", pageSize);
		// title and order are forwarded unchanged, and each may be null.
		params.put("title", title);
		params.put("order", order);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 删除我的好易记
	 * 
	 * @param handler
	 */
	public void delArticle(GsonResponseHandler<T> handler, Integer memberId,
			String access_token, String articleId) {
		String url = Connects.API + Connects.DELARTICLE;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		// articleId is a String here, whereas sysArticleDetail takes an Integer id.
		params.put("articleId", articleId);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 文章分类
	 * 
	 * @param handler
	 */
	public void sysArticleTypeList(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.SYSARTICLETYPELIST;
		// Sends no form, like memberConfig; from=az comes from the path.
		post(url, handler);
	}

	/**
	 * 系统文章列表
	 * 
	 * @param handler
	 */
	public void sysArticleList(GsonResponseHandler<T> handler, Integer typeId,
			Integer page, Integer pageSize) {
		String url = Connects.API + Connects.SYSARTICLELIST;
		RequestParams params = new RequestParams();
		// typeId is expected to come from the sysArticleTypeList answer; page and pageSize limit
		// the result as in scoreHistory.
		params.put("typeId", typeId);
		params.put("page", page);
		params.put("pageSize", pageSize);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 系统文章详细
	 * 
	 * @param handler
	 */
	public void sysArticleDetail(GsonResponseHandler<T> handler,
			Integer articleId) {
		String url = Connects.API + Connects.SYSARTICLEDETAIL;
		RequestParams params = new RequestParams();
		params.put("articleId", articleId);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 抓取网页
	 * 
	 * @param handler
	 */
	public void crawlUrl(GsonResponseHandler<T> handler, String url,
			Integer memberId, String access_token) {
		// The page to fetch travels as the url form field, so the endpoint address is held in
		// finalUrl to keep the two apart.
		String finalUrl = Connects.API + Connects.CRAWZURL;
		RequestParams params = new RequestParams();
		params.put("url", url);
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 加载发布列表
	 * 
	 * @param handler
	 */
	public void advertList(GsonResponseHandler<T> handler, String type,
			Integer memberId) {
		String finalUrl = Connects.API + Connects.ADVERLIST;
		RequestParams params = new RequestParams();
		// type selects which list of the member's adverts the server returns.
		params.put("type", type);
		params.put("memberId", memberId);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 广告发布
	 * 
	 * @param handler
	 */
	public void addAdvert(GsonResponseHandler<T> handler, String access_token,
			Integer memberId, String type, String checkFlag, String linkUrl,
			String title, String remark, String imgUrl, String mobile,
			String qrcode) {
		String finalUrl = Connects.API + Connects.ADDADVERT;
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		params.put("type", type);
		params.put("memberId", memberId);
		// The advert fields are sent as given; checkFlag and qrcode are forwarded unchanged.
		params.put("checkFlag", checkFlag);
		params.put("linkUrl", linkUrl);
		params.put("title", title);
		params.put("remark", remark);
		params.put("imgUrl", imgUrl);
		params.put("mobile", mobile);
		params.put("qrcode", qrcode);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 广告编辑
	 * 
	 * @param handler
	 */
	public void editAdvert(GsonResponseHandler<T> handler,
			String access_token, Integer memberId, Integer id, String type,
			String checkFlag, String linkUrl, String title, String remark,
			String imgUrl, String mobile, String qrcode) {
		String finalUrl = Connects.API + Connects.EDITADVERT;
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		params.put("type", type);
		params.put("memberId", memberId);
		// editAdvert sends the same fields as addAdvert plus id, which selects the advert to
		// change.
		params.put("id", id);
		params.put("checkFlag", checkFlag);
		params.put("linkUrl", linkUrl);
		params.put("title", title);
		params.put("remark", remark);
		params.put("imgUrl", imgUrl);
		params.put("mobile", mobile);
		params.put("qrcode", qrcode);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 广告删除
	 * 
	 * @param handler
	 */
	public void delAdvert(GsonResponseHandler<T> handler, String access_token,
			Integer memberId, Integer advertId) {
		String finalUrl = Connects.API + Connects.DELADVERT;
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		params.put("memberId", memberId);
		// The advert to remove is sent as advertId, a different key from the id that editAdvert
		// uses.
		params.put("advertId", advertId);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 我的文章统计
	 * 
	 * @param handler
	 */
	public void myArticleTj(GsonResponseHandler<T> handler,
			String access_token, Integer memberId) {
		String finalUrl = Connects.API + Connects.MYARTICLETJ;
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		params.put("memberId", memberId);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 自选升级
	 * 
	 * @param handler
	 */
	public void levelUpSelectList(GsonResponseHandler<T> handler,
			Integer memberId) {
		String finalUrl = Connects.API + Connects.SELECT_LIST;
		RequestParams params = new RequestParams();
		// Only the member id and from are sent; no access token goes with this call.
		params.put("memberId", memberId);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 获取文章推荐给我
	 * 
	 * @param handler
	 */
	public void sysArticleToMe(GsonResponseHandler<T> handler,
			Integer memberId, String access_token, Integer sysArticleId) {
		String finalUrl = Connects.API + Connects.SYSARTICLE_TOME;
		RequestParams params = new RequestParams();
		params.put("memberId", memberId);
		params.put("access_token", access_token);
		// sysArticleId names the system article that should be added to the member's own list.
		params.put("sysArticleId", sysArticleId);
		params.put("from", "az");
		post(finalUrl, handler, params);
	}

	/**
	 * 获取分享域名
	 * 
	 * @param handler
	 */
	public void getShareDomain(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.SHARE_DOMAIN;
		post(url, handler);

	}

	/**
	 * 忘记密码获取验证码
	 * 
	 * @param userName
	 * @param handler
	 */
	public void sendForgetMobileCode(GsonResponseHandler<T> handler,
			String userName) {
		String url = Connects.API + Connects.FORGETMOBILE_CODE;
		RequestParams params = new RequestParams();
		// The same keys as sendMobileCode, posted to a different endpoint. saveForgetPwd later
		// needs the code this call triggers.
		params.put("username", userName);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 保存忘记密码
	 * 
	 * @param userName
	 * @param code
	 *            验证码
	 * @param newPassword
	 * @param handler
	 */
	public void saveForgetPwd(GsonResponseHandler<T> handler, String userName,
			String code, String newPassword) {
		String url = Connects.API + Connects.FORGET_PWD;
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("newPassword", newPassword);
		// The code argument is sent under the key mobileCode, not code.
		params.put("mobileCode", code);
		params.put("from", "az");
		post(url, handler, params);
	}

	/**
	 * 获取微信APP支付之预定订单，再返回真正调用支付点接口所需数据
	 * 
	 * @param handler
	 */
	public void unifiedOrder(GsonResponseHandler<T> handler, String level,
			Integer memberId) {
		String unifiedOrderUrl = Connects.API + Connects.UNIFIEDORDER;
		RequestParams params = new RequestParams();
		params.put("level", level);
		params.put("memberId", memberId);
		// Only level and memberId are sent, with no from field. The server's answer holds the data
		// needed for the WeChat payment that follows.
		post(unifiedOrderUrl, handler, params);
	}

	/**
	 * 获取消息通知
	 * 
	 * @param handler
	 */
	public void getMainNotice(GsonResponseHandler<T> handler) {
		// GETMAINNOTICE and GETMAINNOTICE2 are separate endpoints, and both are posted without a
		// form.
		String url = Connects.API + Connects.GETMAINNOTICE;
		post(url, handler);
	}

	/**
	 * 获取消息通知
	 * 
	 * @param handler
	 */
	public void getMainNotice2(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.GETMAINNOTICE2;
		post(url, handler);
	}

	/**
	 * 获取主菜单
	 * 
	 * @param handler
	 */
	public void getMainMenu(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.GETMAINMENU;
		post(url, handler);
	}

	/**
	 * 获取当前个人基本信息
	 * 
	 * @param textHttpResponseHandler
	 */
	public void checkMember(TextHttpResponseHandler textHttpResponseHandler,
			String access_token, String openid, String unionid) {

		String url = Connects.API + Connects.CHECK_MEMBER;
		// replaceAll runs once per placeholder, in the order TOKEN, OPENID, UNIONID. A null value
		// throws NullPointerException here, before any request is sent.
		url = url.replaceAll("TOKEN", access_token)
				.replaceAll("OPENID", openid).replaceAll("UNIONID", unionid);
		post(url, textHttpResponseHandler);
	}

	/**
	 * 获取好易用小广告
	 *
	 * @param handler
	 */
	public void getShowAdvert(GsonResponseHandler<T> handler) {
		String url = Connects.API + Connects.GET_SHOWADVERT;
		post(url, handler);
	}

	/**
	 * 获取最新版本号
	 *
	 * @param handler
	 */
	public void getAppVesion(GsonResponseHandler<T> handler) {
		// APK_VERSION already holds the host and the from=az query, so no API prefix is added.
		String url = Connects.APK_VERSION;
		post(url, handler);
	}

	/**
	 * 记录 deviceToken
	 *
	 * @param textHttpResponseHandler
	 */
	public void sendMemberDeviceToken(TextHttpResponseHandler textHttpResponseHandler,
							   String access_token, String device_token, String device_from) {

		// The three values go straight into the query string and are posted with an empty form.
		// None of them is URL-encoded.
		String url = Connects.API + Connects.SAVE_DEVICE_TOKEN + "?access_token=" + access_token + "&device_token=" + device_token + "&device_from=" + device_from;
		// Prints only the endpoint, without the query values.
		Log.d("url====", Connects.API + Connects.SAVE_DEVICE_TOKEN);
		post(url, textHttpResponseHandler);
	}

	/**
	 * 修改我的专栏显示状态
	 *
	 * @param handler
	 */
	public void saveShowPerCol(GsonResponseHandler<T> handler, String access_token, String showPerCol) {
		String url = Connects.API + Connects.SAVE_SHOW_PERCOL;
		System.out.println("修改我的专栏状态URL=" + url + "?access_token=***" + "&showPerCol=1");
		RequestParams params = new RequestParams();
		params.put("access_token", access_token);
		// showPerCol is sent as given, and no from field is added here.
		params.put("showPerCol", showPerCol);
		post(url, handler, params);
	}

	/**
	 *获取我的专栏状态
	 *
	 * @param handler
	 */
	public void getShowPerCol(GsonResponseHandler<T>handler, String access_token) {
		String url = Connects.API + Connects.GET_SHOW_PERCOL;
		System.out.println("获取我的专栏状态URL=" + url + "?access_token=***");
		RequestParams params = new RequestParams();
		// Only the token is sent; the answer carries the column's current display state.
		params.put("access_token", access_token);
		post(url, handler, params);
	}
}
