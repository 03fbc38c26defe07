/*
 * Drives the app from sign-in into MainActivity's bottom-bar tabs against the stub server from
 * ServerTestBase, and checks both the screens and what the server stored. The fields a and v hold
 * the current activity and the view that the id helpers search, so a test must set them before
 * calling click, type or text, and must reassign them when a child fragment or a rebuilt activity
 * takes over. Each click or dialog choice idles the main looper so that posted work runs first.
 * Server state is read back through HttpConnect calls awaited with Reply.
 */
package com.daltavia.haoyiyong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.daltavia.haoyiyong.bean.MyArticlBean;
import com.daltavia.haoyiyong.dialog.SeriveDialog;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.MemberAdvertResult;
import com.daltavia.haoyiyong.result.MyAdvertAddResult;
import com.daltavia.haoyiyong.result.ShowPerColResult;
import com.daltavia.haoyiyong.stubserver.StubServer;
import com.daltavia.haoyiyong.utils.ArticleJsInterface;
import com.daltavia.haoyiyong.ui.activity.DzAdvertActivity;
import com.daltavia.haoyiyong.ui.activity.SelectTaoCangActivity;
import com.daltavia.haoyiyong.ui.activity.AboutActivity;
import com.daltavia.haoyiyong.ui.activity.ArticleDetailActivity;
import com.daltavia.haoyiyong.ui.activity.ArticleEditActivity;
import com.daltavia.haoyiyong.ui.activity.ExtractMoneyActivity;
import com.daltavia.haoyiyong.ui.activity.FRegisterActivity;
import com.daltavia.haoyiyong.ui.activity.IntegralWebViewActivity;
import com.daltavia.haoyiyong.ui.activity.InviteFriendActivity;
import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.MainActivity;
import com.daltavia.haoyiyong.ui.activity.PeopleDetailActivity;
import com.daltavia.haoyiyong.ui.activity.ShareMoneyActivity;
import com.daltavia.haoyiyong.ui.activity.TiXianDetailActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberImageActivity;

import com.example.jiangjr.mylibrary.xlistview.XListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The make-advert, my-articles and personal tabs from the app's start, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends ServerTestBase {
    /**
     * The activity under test; replaced by the rebuilt MainActivity in remadeUnderTheCamera.
     */
    FragmentActivity a;
    /**
     * Root view for every findViewById in the helpers; tests repoint it at a sub-tab's child view
     * when the ids they need live there.
     */
    View v;

    /** From the launcher through login to the main screen, then the given bottom-bar tab. */
    void tab(int button) {
        a = AppStart.signIn();
        v = AppStart.tab((MainActivity) a, button).getView();
    }

    /**
     * Runs the tasks queued on the main looper so far, so a click's posted work and a dialog's
     * dismissal finish before the next check.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    void click(int id) { v.findViewById(id).performClick(); idle(); }

    void type(int id, String s) { ((EditText) v.findViewById(id)).setText(s); }

    String text(int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    /**
     * Casts whatever dialog was shown last, so a later non-AlertDialog makes this throw
     * ClassCastException.
     */
    static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static void ok() { dialog().getButton(BUTTON_POSITIVE).performClick(); idle(); }

    /**
     * Picks row i of the latest dialog's list; the action sheets use 0 for the camera and 1 for
     * the gallery, and the sort menu uses 0 and 1 for its orders.
     */
    static void item(int i) { shadowOf(dialog()).clickOnItem(i); idle(); }

    /**
     * waitFor may return without the condition holding, so the assertion turns a timeout into a
     * failure.
     */
    static void until(Condition c) { waitFor(c); assertTrue(c.holds()); }

    /** The screen the tab opened last, checked to be of the given class. */
    Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so successive calls see
        // successive screens; a null result throws here.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Takes (action sheet item 0, the camera) or picks (1, the gallery) a small PNG and waits for its upload. */
    void image(int source) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the camera wants an SD card
        item(source);
        // Only the camera request carries EXTRA_OUTPUT, so a null camera URI below marks a gallery
        // pick.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri camera = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is expected to write to the path the app chose; a gallery pick is instead
        // faked with a temp file.
        File f = camera != null ? new File(camera.getPath()) : File.createTempFile("pick", ".png");
        png(f);
        // The camera result has no data because the photo is already at the output path; the
        // gallery result names the file as its data URI.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, camera != null ? null : new Intent().setData(Uri.fromFile(f)));
        // Whatever dialog is latest right after the result is taken to be the upload progress
        // dialog, and the helper waits until it is dismissed.
        final android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        until(new Condition() { public boolean holds() { return !uploading.isShowing(); } });
    }

    /** A small PNG, as the camera or the gallery leaves it. */
    static void png(File f) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        // Decodes the fixed Base64 payload and writes it as the file's whole content.
        out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwnnkGAAKbAZnxMlgqAAAAAElFTkSuQmCC"));
        out.close();
    }

    /**
     * Reads this member's adverts of one type straight from the server, so tests check what was
     * stored rather than what the list shows; the tests use type "1" with the d1 sub-tab and "2"
     * with the d3 sub-tab.
     */
    List<MemberAdvertBean> adverts(String type) {
        Reply<MemberAdvertResult> r = new Reply<MemberAdvertResult>(MemberAdvertResult.class);
        HttpConnect.getsInstance().advertList(r, type, SettingHelper.getMemberId());
        return r.await().getData();
    }

    @Test
    public void makeAdvertTabAddsEditsDeletesAndOpensAdvertPages() throws Exception {
        tab(AppStart.MAKE);
        final ListView list = (ListView) v.findViewById(R.id.xlv_advert);
        // A non-null adapter marks the first list load as done, before anything is added.
        until(new Condition() { public boolean holds() { return list.getAdapter() != null; } });
        click(R.id.iv_msgimg2);
        image(1);
        type(R.id.et_msgnm2, "开业大吉");
        type(R.id.et_msgdescripe2, "全场八折");
        click(R.id.bt_save);
        until(new Condition() { public boolean holds() { return list.getAdapter().getCount() == 1; } });
        // Kept so that, after the edit, the stored picture can be shown to have changed.
        String gallery = adverts("1").get(0).getImgUrl();
        // A row built with a null convertView still carries working buttons; tapping edit loads
        // that advert back into the form fields.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_edit).performClick();
        type(R.id.et_msgnm2, "周年庆");
        click(R.id.iv_msgimg2);
        image(0);
        click(R.id.bt_save);
        until(new Condition() { public boolean holds() {
            return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msgnm)).getText().toString().equals("周年庆"); } });
        // The camera photo taken during the edit replaced the gallery picture on the server.
        assertNotEquals(gallery, adverts("1").get(0).getImgUrl());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        ok();
        until(new Condition() { public boolean holds() { return list.getAdapter().getCount() == 0; } });
        assertEquals(0, adverts("1").size());
        click(R.id.tv_custom);
        opened(DzAdvertActivity.class);
        // One expected page per sub-tab button d6 to d9, in the same order as the button ids
        // below.
        String[] pages = {Connects.ADVERT_CARD_URL, Connects.advertLinkList, Connects.advertVideoList, Connects.advertVoiceList};
        WebView web = null;
        for (int i = 0; i < 4; i++) {
            click(new int[]{R.id.d6, R.id.d7, R.id.d8, R.id.d9}[i]);
            ViewGroup box = (ViewGroup) v.findViewById(R.id.concontent);
            // The newest sub-tab page is taken to be the last child of the concontent container.
            web = (WebView) box.getChildAt(box.getChildCount() - 1).findViewById(R.id.wb_web);
            // For example, for d6 the expected URL is ADVERT_CARD_URL followed by
            // "?access_token=", the token and "&from=az".
            assertEquals(pages[i] + "?access_token=" + SettingHelper.getAccessToken() + "&from=az", shadowOf(web).getLastLoadedUrl());
        }
        ((ArticleJsInterface) shadowOf(web).getJavascriptInterface("appObj")).selectPhoto(); // the page asks for a picture
        idle();
        image(1);
        // The upload's server URL comes back to the page as a call such as
        // javascript:savePhotoHtml('http…/upload/…');.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("javascript:savePhotoHtml\\('http.*/upload/.*'\\);"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086")); // the dialer; the page stays
        // The tel: URL is handed on unchanged as the data of the next started activity.
        assertEquals("tel:10086", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:savePhotoHtml"));
        ((ArticleJsInterface) shadowOf(web).getJavascriptInterface("appObj")).selectPhoto(); // the camera, and meanwhile the screen is made again
        idle();
        // After the rebuild, the d9 page is found again under its fragment tag DFD9.
        remadeUnderTheCamera("DFD9");
        final WebView again = (WebView) v.findViewById(R.id.wb_web);
        until(new Condition() { public boolean holds() { return shadowOf(again).getLastLoadedUrl().startsWith("javascript:savePhotoHtml"); } });
    }

    /** The make-advert tab's child under this tag. */
    Fragment child(String tag) {
        // The make-advert tab sits under tag "tab1" in the activity's fragment manager; its
        // sub-tab pages sit in that fragment's child manager under tags such as DFD1, DFD5 and
        // DFD9.
        return a.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Takes a photo (action sheet item 0) while the screen is made again, hands it to the child made again under the tag, and waits for its upload. */
    void remadeUnderTheCamera(String tag) throws Exception {
        // Without mounted external storage the camera item does not start a capture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        item(0);
        // The output path is fixed before the rebuild, and the photo is written there only
        // afterwards, so only the rebuilt child can find and upload it.
        Uri camera = shadowOf(a).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bundle state = new Bundle();
        // Saves the old activity's state and builds a new MainActivity from it with the same
        // intent, as the system does when it kills a screen that sits behind the camera.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state);
        a = Robolectric.buildActivity(MainActivity.class, a.getIntent()).setup(state).get();
        png(new File(camera.getPath()));
        v = child(tag).getView();
        // The result goes straight to the rebuilt child with the take-photo request code and no
        // data, matching what the camera returns.
        child(tag).onActivityResult(Constants.PHOTO_REQUEST_TAKEPHOTO, Activity.RESULT_OK, null);
        final android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        until(new Condition() { public boolean holds() { return !uploading.isShowing(); } });
    }

    @Test
    public void phoneAdvertShowsItsOwnNumberAndAdvertPicturesSurviveTheCamera() throws Exception {
        a = AppStart.login(AppStart.toLogin(), "13700137000", "123456"); // a level 1 member: floating adverts allowed
        v = AppStart.tab((MainActivity) a, AppStart.MAKE).getView();
        Reply<MyAdvertAddResult> r = new Reply<MyAdvertAddResult>(MyAdvertAddResult.class);
        // Seeds a type "5" advert for this member directly on the server before its sub-tab is
        // opened.
        HttpConnect.getsInstance().addAdvert(r, SettingHelper.getAccessToken(), SettingHelper.getMemberId(), "5", "1", "", "", "", "", "13911112222", "");
        r.await();
        click(R.id.d5);
        v = child("DFD5").getView();
        until(new Condition() { public boolean holds() { return text(R.id.et_msgnm).equals("13911112222"); } }); // not the member's own number
        // The upload area opens the picture sheet that remadeUnderTheCamera then answers.
        click(R.id.layout_uploadimg);
        remadeUnderTheCamera("DFD5");
        // The rebuild replaced the activity, so v must be taken from the new tab fragment before
        // d1 can be tapped.
        v = a.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        click(R.id.d1);
        v = child("DFD1").getView();
        click(R.id.iv_msgimg2);
        remadeUnderTheCamera("DFD1");
    }

    @Test
    public void advertPastTheQuotaOffersAnUpgrade() throws Exception {
        tab(AppStart.MAKE);
        for (int i = 0; i < 3; i++) {
            Reply<MyAdvertAddResult> r = new Reply<MyAdvertAddResult>(MyAdvertAddResult.class);
            // Three adverts are added on the server, one per loop pass, so the list already holds
            // the number this member may have.
            HttpConnect.getsInstance().addAdvert(r, SettingHelper.getAccessToken(), SettingHelper.getMemberId(), "1", "", "", "广告" + i, "内容", "img", "", "");
            r.await();
        }
        final ListView list = (ListView) v.findViewById(R.id.xlv_advert);
        // Switching away and back makes the d1 page load again and show the seeded adverts.
        click(R.id.d2);
        click(R.id.d1);
        until(new Condition() { public boolean holds() { return list.getAdapter() != null && list.getAdapter().getCount() == 3; } });
        click(R.id.bt_save);
        assertEquals("升级确认", shadowOf(dialog()).getTitle());
        ok();
        opened(SelectTaoCangActivity.class);
        // Confirming the upgrade adds nothing; the server still holds exactly the three seeded
        // adverts.
        assertEquals(3, adverts("1").size());
    }

    @Test
    public void qrAdvertsKeepTheirOwnQrCode() throws Exception {
        tab(AppStart.MAKE);
        click(R.id.d3);
        ViewGroup box = (ViewGroup) v.findViewById(R.id.concontent);
        // The QR page's own ids are searched inside its newest view in concontent, not in the
        // whole tab.
        v = box.getChildAt(box.getChildCount() - 1);
        final ListView list = (ListView) v.findViewById(R.id.xlv_advert);
        for (int i = 1; i <= 2; i++) { // the first with a QR code, the next without
            click(R.id.iv_msgimg2);
            image(1);
            if (i == 1) {
                // Only the first advert gets a second image from the QR code area.
                click(R.id.layout_erweima);
                image(1);
            }
            type(R.id.et_msgnm2, "扫码有礼" + i);
            type(R.id.et_msgdescripe2, "到店扫码");
            click(R.id.bt_save);
            // Copied into a final local so the anonymous Condition can read the loop count.
            final int count = i;
            until(new Condition() { public boolean holds() { return list.getAdapter() != null && list.getAdapter().getCount() == count; } });
        }
        for (MemberAdvertBean saved : adverts("2")) {
            // Each stored advert must have a QR code exactly when its title ends in "1"; the title
            // serves as the assertion message.
            assertEquals(saved.getTitle(), saved.getTitle().endsWith("1"), !saved.getQrcode().isEmpty());
        }
    }

    /**
     * Lists the article ids of the list's rows in order, separated by spaces, skipping items that
     * are not articles, such as header items; for example "504 503 502 501". A missing list gives
     * "".
     */
    String rows() {
        ListView list = (ListView) v.findViewById(R.id.xlv_my_file);
        StringBuilder b = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof MyArticlBean) b.append(((MyArticlBean) o).getArticleId()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void myArticlesTotalsSortSearchDeleteEditAndColumn() {
        tab(AppStart.MY);
        // The four seeded articles load newest first, together with the view total.
        until(new Condition() { public boolean holds() { return rows().equals("504 503 502 501") && text(R.id.tv_llnum).equals("浏览:472"); } });
        assertEquals("点击:13", text(R.id.tv_djnum));
        click(R.id.mylin3);
        // Sort menu item 1 orders by view count, giving 503 501 502 504.
        item(1);
        until(new Condition() { public boolean holds() { return rows().equals("503 501 502 504"); } });
        assertEquals("排序:浏览量", text(R.id.tv_sort));
        click(R.id.search);
        ((EditText) dialog().findViewById(R.id.etName)).setText("店铺");
        ok();
        until(new Condition() { public boolean holds() { return rows().equals("503 501"); } });
        ListView list = (ListView) v.findViewById(R.id.xlv_my_file);
        // The list's adapter is wrapped with header views, so row positions in the wrapped adapter
        // start at the first article.
        android.widget.Adapter rowsOf = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        final ImageView thumb = (ImageView) rowsOf.getView(1, null, list).findViewById(R.id.iv_title); // 501's thumbnail loads
        // Once the image loader has finished, the thumbnail is no longer the default drawable.
        until(new Condition() { public boolean holds() { return shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.defaultimg; } });
        // Passing 501's row as convertView for 503, which has no thumbnail, must reset it to the
        // default image rather than keep 501's picture.
        rowsOf.getView(0, (View) thumb.getParent(), list); // the row reused for 503, which has none
        assertEquals(R.drawable.defaultimg, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        rowsOf.getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        ok();
        until(new Condition() { public boolean holds() { return rows().equals("501"); } });
        rowsOf.getView(0, null, list).findViewById(R.id.tv_state).performClick();
        assertEquals(Connects.API + "/api/article/edit/501.php?access_token=" + SettingHelper.getAccessToken() + "&from=az",
                opened(ArticleEditActivity.class).getStringExtra("web_url"));
        // Position getHeaderViewsCount() is the first article row, here 501.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The detail URL uses the share domain and the literal placeholder ACCESS_TOKEN, not the
        // real token.
        assertEquals(SettingHelper.getShareDomainUrl() + "/html/501.html?access_token=ACCESS_TOKEN&from=az",
                opened(ArticleDetailActivity.class).getStringExtra("web_url"));
        click(R.id.tb_ifshow); // seeded on: switched off, kept on the server
        until(new Condition() { public boolean holds() {
            // Polls the server until it reports the column as off, "0".
            Reply<ShowPerColResult> col = new Reply<ShowPerColResult>(ShowPerColResult.class);
            HttpConnect.getsInstance().getShowPerCol(col, SettingHelper.getAccessToken());
            return "0".equals(col.await().getData()); } });
    }

    @Test
    public void myArticlesPageOnRefreshAndLoadMoreAndShowEmptyAndFailedLoads() throws Exception {
        tab(AppStart.MY);
        until(new Condition() { public boolean holds() { return rows().equals("504 503 502 501"); } });
        // Twelve new articles plus the four seeded make 16: a first page of 10, then 6 more.
        for (int i = 0; i < 12; i++) { // 16 articles: a page of 10, then 6 more
            HttpURLConnection post = (HttpURLConnection) new URL(Connects.API + "/api/article/writeArticle.php?access_token=" + SettingHelper.getAccessToken()).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("title=new" + i).getBytes("UTF-8"));
            assertEquals(200, post.getResponseCode());
        }
        XListView list = (XListView) v.findViewById(R.id.xlv_my_file);
        // A 600-pixel downward drag on the list's header starts a refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0)); // pulled down: refresh
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
        // Advances the clock so that work the list posts with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        until(new Condition() { public boolean holds() { return rows().split(" ").length == 10; } });
        loadMore(16);
        assertTrue(rows().endsWith("501"));
        click(R.id.mylin3); // after the last page: a sort shows the first page of the new order, and the rest loads
        item(1);
        // After a re-sort the first page is ten rows, the four seeded ones in view order and then
        // six new ones.
        until(new Condition() { public boolean holds() { return rows().matches("503 501 502 504( \\d+){6}"); } });
        loadMore(16);
        click(R.id.search);
        ((EditText) dialog().findViewById(R.id.etName)).setText("new");
        ok();
        // Every row of the search for "new" is a posted article; the pattern rules out any 50x id,
        // so none of the seeded 501 to 504 remain.
        until(new Condition() { public boolean holds() { return rows().split(" ").length == 10 && !rows().matches(".*\\b50\\d\\b.*"); } });
        loadMore(12);
        click(R.id.search);
        ((EditText) dialog().findViewById(R.id.etName)).setText("没有这篇");
        ok();
        until(new Condition() { public boolean holds() { return v.findViewById(R.id.lib_message_text) != null; } });
        assertEquals("暂无数据", text(R.id.lib_message_text));
        // Once the token is forgotten, the next load is refused.
        StubServer.reset(); // the server forgets the token: the next load is refused
        click(R.id.mylin3);
        item(0);
        until(new Condition() { public boolean holds() { return v.findViewById(R.id.lib_message_text) != null; } });
        assertEquals("加载失败，点击重试", text(R.id.lib_message_text));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the list's "查看更多" footer and waits until it shows this many rows. */
    void loadMore(final int count) {
        // Taps the footer, then advances the clock 600 ms before waiting for the row count to
        // reach count.
        click(R.id.xlistview_footer_content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        until(new Condition() { public boolean holds() { return rows().split(" ").length == count; } });
    }

    @Test
    public void personalRowsThatNeedTheProfileWaitForIt() {
        a = AppStart.signIn();
        // Resetting before the tab opens means its profile request fails.
        StubServer.reset(); // the server forgets the token: the profile is refused
        v = AppStart.tab((MainActivity) a, AppStart.PERSONAL).getView();
        until(new Condition() { public boolean holds() { return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()); } });
        // Each of these rows opens nothing while no profile has loaded.
        for (int row : new int[]{R.id.layout_title, R.id.tv_tixan, R.id.tv_friend, R.id.tv_jihuo}) {
            click(row);
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void personalTabShowsTheProfileOpensEachRowAndExits() {
        tab(AppStart.PERSONAL);
        until(new Condition() { public boolean holds() { return text(R.id.tv_username).equals("张三"); } });
        assertEquals("会员序列号：1001 ￥88.5 ￥11.5 ￥100 30 普通会员 账户长期可用", text(R.id.tv_memberid) + " " + text(R.id.tv_money) + " "
                + text(R.id.tv_text1) + " " + text(R.id.tv_text2) + " " + text(R.id.tv_text4) + " " + text(R.id.tv_grade) + " " + text(R.id.tv_endtime));
        String token = SettingHelper.getAccessToken();
        // Pairs of row id and the screen class it must open, walked two at a time.
        Object[] rows = {R.id.mymoney, ShareMoneyActivity.class, R.id.myreward, TiXianDetailActivity.class, R.id.mycredits, IntegralWebViewActivity.class,
                R.id.layout_title, PeopleDetailActivity.class, R.id.tv_tixan, ExtractMoneyActivity.class, R.id.tv_friend, InviteFriendActivity.class,
                R.id.tv_jihuo, FRegisterActivity.class, R.id.tv_wechatpay, UpMemberImageActivity.class, R.id.tv_about, AboutActivity.class,
                R.id.tv_dingzhi, DzAdvertActivity.class};
        Intent last = null;
        for (int i = 0; i < rows.length; i += 2) {
            click((Integer) rows[i]);
            last = opened((Class<?>) rows[i + 1]);
        }
        // The last pair is tv_dingzhi, whose page URL gets the token appended after the existing
        // query.
        assertEquals(Connects.ADVERT_URL + "&access_token=" + token, last.getStringExtra("web_url")); // ADVERT_URL has ?from=az
        InfoBean cached = SettingHelper.getUserInfo();
        cached.setNickname("离线的张三");
        SettingHelper.setUserInfo(cached);
        // With no active network, reopening the tab must show the cached profile, here with the
        // changed nickname.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Switching to another tab and back makes the personal tab show its data again.
        AppStart.tab((MainActivity) a, AppStart.MY);
        AppStart.tab((MainActivity) a, AppStart.PERSONAL);
        assertEquals("离线的张三", text(R.id.tv_username));
        click(R.id.tv_kefu);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SeriveDialog);
        click(R.id.bt_exit);
        ok();
        opened(LoginActivity.class);
        // Exiting clears the stored access token as well as opening the login screen.
        assertNull(SettingHelper.getAccessToken());
    }
}
