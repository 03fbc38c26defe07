/*
 * Builds each web-page activity directly with the extras its callers pass, then plays the page's
 * part by calling the bridge object registered as "appObj" and firing the WebViewClient and
 * WebChromeClient callbacks by hand. Helpers choose from the picture sheet, feed in gallery or
 * camera results, wait for the upload to come back as a javascript: URL, share through the title
 * bar, and either cycle a screen through stop and restart or rebuild it from saved state while the
 * camera is open. Checks read the WebView's last loaded URL, started intents, toasts, the
 * clipboard and the title text.
 */
package com.daltavia.haoyiyong;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.ui.activity.*;
import com.daltavia.haoyiyong.utils.AdvertJsInterface;
import com.daltavia.haoyiyong.utils.ArticleJsInterface;
import com.daltavia.haoyiyong.utils.CardJsInterface;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The web page screens as their callers open them; a test plays the page through its "appObj" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends ServerTestBase {
    private static final String API = Connects.API;

    /**
     * Extras come as key, value pairs: open(X.class, "web_url", page) puts one extra; an odd count
     * throws ArrayIndexOutOfBoundsException. setup() runs the activity up to resumed.
     */
    private static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent();
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static WebView web(Activity a) { return (WebView) a.findViewById(R.id.wb_web); }

    private static String url(Activity a) { return shadowOf(web(a)).getLastLoadedUrl(); }

    /**
     * Tests cast this to the bridge class the screen registers.
     */
    private static Object appObj(Activity a) { return shadowOf(web(a)).getJavascriptInterface("appObj"); }

    private static String title(Activity a) { return ((TextView) a.findViewById(R.id.simpletitle_title)).getText().toString(); }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Chooses item `which` of the picture sheet the page asked for; returns the picker's request. */
    private static Intent choose(Activity a, int which) {
        // Idles first so that the sheet the bridge posted is showing; item 0 is the camera and
        // item 1 the gallery.
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** The gallery hands back a picture file. */
    private static void pickFromGallery(Activity a) throws Exception {
        Intent req = choose(a, 1);
        assertEquals(Intent.ACTION_PICK, req.getAction());
        File f = File.createTempFile("pic", ".png");
        // The app's own default drawable serves as the picked picture, copied into a fresh temp
        // file each time.
        Files.copy(Paths.get("src/main/res/drawable-mdpi/defaultimg.png"), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** Waits for the upload and checks the page got the server's URL of the picture. */
    private static void assertPageGot(final Activity a, final String function) {
        // For example it expects javascript:saveThumbHtml('<API>/upload/12.png'); the failed match
        // reports the actual URL.
        waitFor(new Condition() { public boolean holds() { return url(a).startsWith("javascript:" + function); } });
        assertTrue(url(a), url(a).matches("javascript:" + function + "\\('" + API + "/upload/\\d+\\.\\w+'\\);"));
        web(a).loadUrl("about:blank"); // so the next upload's call is told apart
    }

    /** Taps the title bar's share button, chooses WeChat and returns the text handed on to the system share. */
    private static String share(Activity a) {
        a.findViewById(R.id.simpletitle_right).performClick();
        idle();
        // Item 2 of the share sheet is WeChat.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The system chooser wraps the real send intent in EXTRA_INTENT, which carries the shared
        // text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The screen stops (camera, gallery, share panel, home key) and comes back: its page is not stepped back. */
    private static void stopAndReturn(Activity a) {
        shadowOf(web(a)).setCanGoBack(true); // the user has moved on in the page
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        // No goBack call happened during the round trip.
        assertEquals(0, shadowOf(web(a)).getGoBackInvocations());
    }

    /** The screen is made again from its saved state while the camera is open; the camera then hands back its photo. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T remadeUnderTheCamera(T a, Intent camera) throws Exception {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state);
        // The old instance is left as it was; callers must use the returned one, which gets the
        // photo.
        T again = Robolectric.buildActivity((Class<T>) a.getClass(), a.getIntent()).setup(state).get();
        // The photo is written to the output path only after the rebuild, so only the new instance
        // can upload it.
        Files.copy(Paths.get("src/main/res/drawable-mdpi/defaultimg.png"), Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(again).callOnActivityResult(Constants.PHOTO_REQUEST_TAKEPHOTO, Activity.RESULT_OK, null);
        return again;
    }

    /**
     * Takes the next started intent off the queue and checks its target class.
     */
    private static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void articleEditorUploadsPicturesIntoThePageSharesSavesAndLevelsUp() throws Exception {
        login();
        // The share domain is stored before the editor opens because the detail URLs are built
        // from it.
        Reply<AuthResult> domain = new Reply<>(AuthResult.class); // as LoginActivity stores it
        HttpConnect.getsInstance().getShareDomain(domain);
        SettingHelper.setShareDomainUrl(domain.await().getData());
        String page = API + Connects.WRITE_ARTICLE.replaceAll("TOKEN", SettingHelper.getAccessToken());
        ArticleEditActivity a = open(ArticleEditActivity.class, "web_url", page);
        assertEquals(page, url(a));
        ArticleJsInterface js = (ArticleJsInterface) appObj(a);
        js.selectThumb();
        pickFromGallery(a);
        assertPageGot(a, "saveThumbHtml");
        js.selectPhoto();
        pickFromGallery(a);
        assertPageGot(a, "savePhotoHtml");
        js.selectPhoto();
        // A cancelled gallery pick uploads nothing and only shows a toast.
        shadowOf(a).receiveResult(choose(a, 1), Activity.RESULT_CANCELED, null);
        assertEquals("取消选择图片", ShadowToast.getTextOfLatestToast());
        stopAndReturn(a);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        js.selectPhoto();
        // The rebuilt editor, not a, must hand the photo to its page.
        assertPageGot(remadeUnderTheCamera(a, choose(a, 0)), "savePhotoHtml");

        // the share button shows once the page has moved on from the editor
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), page);
        // On the editor's own page the share button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.simpletitle_right).getVisibility());
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), API + "/html/7.html");
        // Another page's URL becomes the end of the shared text.
        assertTrue(share(a).endsWith(API + "/html/7.html"));

        js.toLevelUp();
        assertEquals("13800138000", next(a, UpMemberImageActivity.class).getStringExtra("username"));
        js.saveArticleSuc("7", API + "/upload/1.jpg");
        Intent detail = next(a, ArticleDetailActivity.class);
        // The detail gets the saved article's page with the literal ACCESS_TOKEN placeholder, and
        // the thumbnail URL is passed through unchanged.
        assertEquals(API + "/html/7.html?access_token=ACCESS_TOKEN&from=az", detail.getStringExtra("web_url"));
        assertEquals(API + "/upload/1.jpg", detail.getStringExtra("thumb"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardDetailSharesAndOpensTheEditorWhichUploadsImagesAndSavesBackToDetail() throws Exception {
        login();
        CardDetailActivity d = open(CardDetailActivity.class);
        String token = SettingHelper.getAccessToken();
        // The card page is addressed by the member's id, 1001, with the token and from=az.
        assertEquals(API + "/api/card/1001.php?access_token=" + token + "&from=az", url(d));
        assertTrue(share(d).endsWith(API + "/wx/card/1001.php"));
        stopAndReturn(d);
        // While activity checking is on, a start with no matching activity fails; the tel: link
        // must still be reported handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no dialer here
        assertTrue(shadowOf(web(d)).getWebViewClient().shouldOverrideUrlLoading(web(d), "tel:10086"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        ((CardJsInterface) appObj(d)).toEditCard();
        idle();
        next(d, CardEditActivity.class);
        // Opening the editor finishes the detail screen, and saving in the editor opens the detail
        // again and finishes itself.
        assertTrue(d.isFinishing());

        CardEditActivity e = open(CardEditActivity.class);
        assertEquals(API + "/wx/card/appEdit.php?access_token=" + token + "&from=az", url(e));
        CardJsInterface js = (CardJsInterface) appObj(e);
        js.uploadHeadimg();
        pickFromGallery(e);
        assertPageGot(e, "saveHeadimg");
        js.uploadQrImg();
        pickFromGallery(e);
        assertPageGot(e, "saveQrImg");
        js.uploadPlaceImg();
        pickFromGallery(e);
        assertPageGot(e, "savePlaceImg");
        stopAndReturn(e);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        js.uploadQrImg();
        // A camera photo taken while the editor is rebuilt lands in the QR image slot.
        assertPageGot(remadeUnderTheCamera(e, choose(e, 0)), "saveQrImg");
        js.saveCardSuc();
        next(e, CardDetailActivity.class);
        assertTrue(e.isFinishing());
    }

    @Test
    public void hotWechatArticleCopiesTheShownPageAndSharesItsShareUrl() {
        // The shown page and the shared page are different URLs, so each check below shows which
        // one is used.
        String page = API + "/wx/hot/1.php", shareUrl = API + "/wx/hot/share/1.php";
        WechatHotArticeWebview a = open(WechatHotArticeWebview.class, "web_url", page, "share_web_url", shareUrl, "thumb", "");
        assertEquals(page, url(a));
        shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), page);
        View copy = a.findViewById(R.id.bt_copyurl);
        // The copy button shows once the page has finished loading.
        assertEquals(View.VISIBLE, copy.getVisibility());
        copy.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        // Copying takes the shown page, while sharing takes share_web_url.
        assertEquals(page, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(share(a).endsWith(shareUrl));
        stopAndReturn(a);
    }

    @Test
    public void systemArticleShowsItsPageAndReportsAnExpiredLogin() {
        // The token "none" is refused, and the screen reports an expired login with a toast.
        String page = API + "/api/article/detail/3.php?access_token=none";
        AddSystemArticleActivity a = open(AddSystemArticleActivity.class, "web_url", page);
        assertEquals(page, url(a));
        shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), "系统文章");
        assertEquals("系统文章", title(a));
        waitFor(new Condition() { public boolean holds() { return ShadowToast.getTextOfLatestToast() != null; } });
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageScreensShowTheirUrlUnderTheirTitleAndArticleDetailShares() {
        // Each screen class paired with its fixed title, or null where the page's received title
        // is shown.
        Object[][] screens = {{PubWebViewBaseActivity.class, null}, {ShareMoneyActivity.class, "已提取"},
                {TiXianDetailActivity.class, "累计奖励"}, {IntegralWebViewActivity.class, "我的积分"},
                {InviteFriendActivity.class, "邀请好友"}, {DzAdvertActivity.class, "定制广告"}, {ArticleDetailActivity.class, null}};
        for (Object[] s : screens) {
            // Each screen gets its own page URL, told apart by its class name.
            String page = API + "/wx/member/page.php?from=az&s=" + ((Class<?>) s[0]).getSimpleName();
            @SuppressWarnings("unchecked") Activity a = open((Class<Activity>) s[0], "web_url", page, "thumb", API + "/upload/9.jpg");
            assertEquals(page, url(a));
            shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), "页面标题");
            assertEquals(s[1] == null ? "页面标题" : s[1], title(a));
            // Article detail shares its title and URL on two lines.
            if (a instanceof ArticleDetailActivity) assertEquals("页面标题\n" + page, share(a));
        }
    }

    @Test
    public void customAdvertOpensTheMembersAdvertPageAndInsertsPhotosFromCameraOrGallery() throws Exception {
        login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DzAdvertActivity a = open(DzAdvertActivity.class);
        // Here from=az comes before the token in the query.
        assertEquals(API + "/wx/member/dz_advert.jsp?from=az&access_token=" + SettingHelper.getAccessToken(), url(a));
        AdvertJsInterface js = (AdvertJsInterface) appObj(a);
        js.insertPhoto();
        Intent camera = choose(a, 0);
        File out = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(Paths.get("src/main/res/drawable-mdpi/defaultimg.png"), out.toPath());
        // The camera result carries no data; the photo is read from the output file already
        // written.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertPageGot(a, "savePhotoHtml");
        js.insertPhoto();
        pickFromGallery(a);
        assertPageGot(a, "savePhotoHtml");
        js.insertPhoto();
        shadowOf(a).receiveResult(choose(a, 0), Activity.RESULT_CANCELED, null);
        // A cancelled camera shows its own toast, separate from the gallery's.
        assertEquals("放弃拍照", ShadowToast.getTextOfLatestToast());

        js.toLevelUp();
        assertEquals("13800138000", next(a, UpMemberImageActivity.class).getStringExtra("username"));
        js.toMyArticleList();
        // Going to the article list ends this screen.
        assertTrue(a.isFinishing());
    }
}
