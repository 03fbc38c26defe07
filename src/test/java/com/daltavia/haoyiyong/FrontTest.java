/*
 * Robolectric tests of the app's front screens against the stub server. They cover the welcome
 * pager and fade, phone and WeChat login, and the main screen's four tabs. On the hot tab they
 * cover the notices, link crawling, the menu grid and the article lists. They also cover copying
 * system articles and restoring the main screen from saved state. AppStart launches the app and
 * signs in as a user would. The helpers here advance the main looper, poll conditions with
 * waitFor, and find the shown XListView by walking the view tree. opened only checks and consumes
 * a started intent, while started and AppStart.next also build the next activity so a flow can go
 * on.
 */
package com.daltavia.haoyiyong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.SysArticleListBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.stubserver.StubServer;
import com.daltavia.haoyiyong.ui.activity.AddSystemArticleActivity;
import com.daltavia.haoyiyong.ui.activity.ArticleEditActivity;
import com.daltavia.haoyiyong.ui.activity.CardDetailActivity;
import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.MainActivity;
import com.daltavia.haoyiyong.ui.activity.PubWebViewBaseActivity;
import com.daltavia.haoyiyong.ui.activity.SelectTaoCangActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberActivity;
import com.daltavia.haoyiyong.ui.activity.WechatHotArticeWebview;
import com.daltavia.haoyiyong.ui.fragment.HotArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.MakeAvFragment;
import com.daltavia.haoyiyong.ui.fragment.MyArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment;
import com.daltavia.haoyiyong.wxapi.WXEntryActivity;
import com.example.jiangjr.mylibrary.xlistview.XListView;
import com.tencent.mm.sdk.modelbase.BaseResp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrontTest extends ServerTestBase {

    /**
     * Advances the main looper's clock by ms, running the tasks whose delays fall within that
     * span.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashShowsThePagerOnceThenFadesIntoLogin() {
        // On its first launch the launcher shows the two-page welcome pager.
        Activity first = AppStart.launch();
        ViewPager pager = (ViewPager) first.findViewById(R.id.xvp_welcome);
        assertEquals(2, pager.getAdapter().getCount());
        AppStart.swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        // Turning to the second page starts nothing yet.
        assertNull(shadowOf(first).getNextStartedActivity());
        AppStart.swipe(pager); // past the last page
        // Swiping past the last page opens login.
        AppStart.next(first, LoginActivity.class);

        // Taken before the second launch, so the check below can show that at least 2.5 s of
        // looper time passed before login is found started.
        long start = SystemClock.uptimeMillis();
        Activity later = AppStart.launch(); // the fade runs its 2.5 s, then login opens
        // On this second launch the pager gets no adapter, and the welcome image is shown instead.
        assertNull(((ViewPager) later.findViewById(R.id.xvp_welcome)).getAdapter());
        assertNotNull(((ImageView) later.findViewById(R.id.iv_welcome)).getDrawable());
        idleFor(100);
        assertTrue(SystemClock.uptimeMillis() - start >= 2500);
        AppStart.next(later, LoginActivity.class);
        assertTrue(later.isFinishing());
    }

    /** Taps the "确定" of the latest AlertView. */
    private static void confirm() {
        // idle then runs whatever the positive button's click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The intent the activity started last, checked to open the given screen (built in that screen's own tests). */
    private static Intent opened(Activity from, Class<?> cls) {
        // Consumes the intent without building the activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(final String text) {
        // Polled, since the toast may follow a server answer.
        waitFor(new Condition() { public boolean holds() { return text.equals(ShadowToast.getTextOfLatestToast()); } });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T started(final Activity from, Class<T> cls) {
        // peekNextStartedActivity leaves the intent in place, so AppStart.next can consume it and
        // build the activity.
        waitFor(new Condition() { public boolean holds() { return shadowOf(from).peekNextStartedActivity() != null; } });
        return AppStart.next(from, cls);
    }

    @Test
    public void phoneLoginRefusesBadInputStoresTheMemberAndATokenSkipsIt() {
        LoginActivity login = AppStart.toLogin();
        // Each bad input gets its own toast: an empty phone, a ten-digit phone, then a wrong
        // password for that phone.
        AppStart.typeLogin(login, "", "123456");
        toast("用户名和密码不能为空");
        AppStart.typeLogin(login, "1380013800", "123456");
        toast("请输入正确的手机号码！");
        AppStart.typeLogin(login, "13800138000", "654321");
        toast("用户名或密码错误");
        // None of the refused attempts started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The good login stores member 1001, its user name, its WeChat union id, a share domain
        // URL and six member configs.
        AppStart.login(login, "13800138000", "123456");
        assertTrue(login.isFinishing());
        assertEquals(1001, SettingHelper.getMemberId().intValue());
        assertEquals("13800138000", SettingHelper.getUserInfo().getUsername());
        assertEquals("u-wx-1001", SettingHelper.getUnionid());
        assertTrue(SettingHelper.getShareDomainUrl().startsWith("http"));
        assertEquals(6, SettingHelper.getMemberConfigList().size());
        AppStart.next(AppStart.toLogin(), MainActivity.class); // the stored token skips login
    }

    /** What the WeChat app does with a sign-in request: answers the caller's wxapi.WXEntryActivity. */
    private static void weChatAnswers(Intent request, int errCode, String code) {
        // The answer targets WXEntryActivity in the package named by the request's callerPackage.
        // It copies type, state and transaction from the request and adds the given errCode and
        // code.
        Intent answer = new Intent().setClassName(request.getStringExtra("callerPackage"), WXEntryActivity.class.getName())
                .putExtra("type", request.getIntExtra("type", 0)).putExtra("errCode", errCode).putExtra("code", code)
                .putExtra("state", request.getStringExtra("state")).putExtra("transaction", request.getStringExtra("transaction"));
        // WXEntryActivity handles the answer and finishes at once, and idle lets the work it
        // posted run.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        idle();
    }

    @Test
    public void weChatLoginThenCrawlingAsksAMemberWithoutUsernameToRegister() {
        LoginActivity login = AppStart.toLogin();
        login.findViewById(R.id.bt_wechat).performClick();
        // Without a com.tencent.mm package, the WeChat button only shows a toast.
        toast("您还没安装微信，请先安装！");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(weChat);

        login.findViewById(R.id.bt_wechat).performClick();
        // The request goes to the WeChat package while a waiting dialog is shown.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // A cancelled answer closes the dialog and starts nothing.
        weChatAnswers(request, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertFalse(waiting.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.bt_wechat).performClick();
        // StubServer.wxCodeFor returns a code the stub maps to WeChat user u-wx-1002, which signs
        // in as member 1002.
        weChatAnswers(shadowOf(login).getNextStartedActivity(), BaseResp.ErrCode.ERR_OK, StubServer.wxCodeFor("u-wx-1002"));
        MainActivity main = started(login, MainActivity.class);
        assertEquals(1002, SettingHelper.getMemberId().intValue());
        assertNotNull(SettingHelper.getAccessToken());

        AppStart.tab(main, AppStart.HOT);
        ((TextView) main.findViewById(R.id.et_hotexit)).setText("http://mp.example/s/1");
        // Member 1002 has no user name, so crawling a link asks to register. Confirming opens
        // registration with zhuce 3.
        main.findViewById(R.id.bt_saveav).performClick();
        confirm();
        assertEquals(3, opened(main, UpMemberActivity.class).getIntExtra("zhuce", 0));
    }

    @Test
    public void mainScreenSwitchesItsFourTabsByHideAndShowAndHotRefreshesWhenShown() {
        MainActivity main = AppStart.signIn();
        // tab clicks a bottom-bar button and returns the one fragment left unhidden.
        Fragment hot = AppStart.tab(main, AppStart.HOT);
        assertTrue(hot instanceof HotArticleFragment);
        assertTrue(AppStart.tab(main, AppStart.MY) instanceof MyArticleFragment);
        assertTrue(AppStart.tab(main, AppStart.PERSONAL) instanceof PersonalSettingFragment);
        assertTrue(AppStart.tab(main, AppStart.MAKE) instanceof MakeAvFragment);
        // Switching hides the other tabs rather than removing them, so all four fragments remain.
        assertTrue(hot.isHidden());
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        for (int i = 0; i < 20; i++) {
            StartApp.settle(); // the tabs' own loads land
        }
        // Overwriting the stored user name lets the test see the hot tab fetch the member again
        // when it is shown.
        InfoBean stale = SettingHelper.getUserInfo();
        stale.setUsername("stale");
        SettingHelper.setUserInfo(stale);
        assertSame(hot, AppStart.tab(main, AppStart.HOT)); // shown again, not made again
        // The server's user name coming back shows that the refresh on showing ran.
        waitFor(new Condition() { public boolean holds() { return "13800138000".equals(SettingHelper.getUserInfo().getUsername()); } });
        assertEquals("13800138000", SettingHelper.getUserInfo().getUsername());
    }

    @Test
    public void hotTabRotatesNoticesAndCrawlsAPastedUrlUntilTheScoreRunsOut() throws Exception {
        final MainActivity main = AppStart.signIn();
        AppStart.tab(main, AppStart.HOT);
        final View notice = main.findViewById(R.id.tv_broadcast);
        final String[] opened = new String[1];
        // The notice view is a ViewGroup whose second child is the TextView holding the current
        // notice. The test waits until text has arrived there.
        waitFor(new Condition() { public boolean holds() { return ((TextView) ((ViewGroup) notice).getChildAt(1)).length() > 0; } });
        // Each poll taps the notice and reads the URL it opened, until the notice with id 3 has
        // come round.
        waitFor(new Condition() { public boolean holds() { // the first notice, then the next one 3 s later
            notice.performClick();
            opened[0] = shadowOf(main).getNextStartedActivity().getStringExtra("web_url");
            return opened[0].endsWith("noticeList.php?id=3");
        } });
        assertTrue(opened[0].endsWith("noticeList.php?id=3"));
        main.findViewById(R.id.tv_more).performClick();
        // tv_more opens the full notice list in the shared web-view screen.
        assertEquals(Connects.MORE_NOTICE, opened(main, PubWebViewBaseActivity.class).getStringExtra("web_url"));

        TextView url = (TextView) main.findViewById(R.id.et_hotexit);
        main.findViewById(R.id.bt_saveav).performClick();
        // An empty link is refused.
        toast("链接地址不能为空！");
        // A page the stub doesn't serve can't be read, and that gives its own toast.
        url.setText(Connects.API + "/no/such/page.html");
        main.findViewById(R.id.bt_saveav).performClick();
        toast("无法读取该链接，请检查地址");
        for (int i = 1; i <= 3; i++) { // 30 points, 10 a crawl
            url.setText(Connects.API + "/api/article/detail/" + i + ".php");
            main.findViewById(R.id.bt_saveav).performClick();
            // A crawl answers asynchronously by opening the editor, so the test waits for the
            // started intent.
            waitFor(new Condition() { public boolean holds() { return shadowOf(main).peekNextStartedActivity() != null; } });
            String edit = opened(main, ArticleEditActivity.class).getStringExtra("web_url");
            assertTrue(edit.endsWith("&from=az"));
            // page fetches the editor URL directly, to check that the crawled title filled the
            // form.
            if (i == 1) assertTrue(page(edit).contains("<input name=\"title\" value=\"春季出游指南\">"));
        }
        // A fourth crawl has no points left, so a confirm dialog appears, and confirming it leads
        // to package selection.
        url.setText(Connects.API + "/api/article/detail/4.php");
        main.findViewById(R.id.bt_saveav).performClick();
        waitFor(new Condition() { public boolean holds() { return ShadowAlertDialog.getLatestAlertDialog() != null; } });
        confirm();
        opened(main, SelectTaoCangActivity.class);
    }

    @Test
    public void hotGridOpensItsLinksTheCardAndTheArticleTypesWithTheirLists() {
        final MainActivity main = AppStart.signIn();
        AppStart.tab(main, AppStart.HOT);
        final GridView grid = menu(main);
        // The menu grid holds seven items.
        assertEquals(7, grid.getCount());
        click(grid, 0);
        // Item 0 opens the hot-article web view, with the same URL to show and to share.
        Intent hotPage = opened(main, WechatHotArticeWebview.class);
        assertTrue(hotPage.getStringExtra("web_url").endsWith("/wx/hot/1.php"));
        assertEquals(hotPage.getStringExtra("web_url"), hotPage.getStringExtra("share_web_url"));
        click(grid, 4);
        opened(main, CardDetailActivity.class);
        // getView builds a fresh item view for position 6, so the drawable the adapter falls back
        // to can be checked.
        ImageView noPicture = (ImageView) grid.getAdapter().getView(6, null, grid).findViewById(R.id.iv_main); // neither img nor image
        assertEquals(R.drawable.defaultimg, shadowOf(noPicture.getDrawable()).getCreatedFromResId());

        final GridView types = articleTypes(main);
        // Three article types, with the first type's list shown newest first.
        assertEquals(3, types.getCount());
        assertEquals("[一张图看懂新政策, 小店如何做好微信营销, 春季出游指南]", titles(main)); // newest first
        // Position 1 is used because the list's pull header occupies position 0; the first article
        // there has id 3.
        click(list(main.getWindow().getDecorView()), 1);
        Intent detail = opened(main, AddSystemArticleActivity.class);
        assertEquals(3, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("web_url").startsWith(Connects.API + "/api/article/detail/3.php?access_token="));
        // ivb_up opens the editor on the write-article page.
        main.findViewById(R.id.ivb_up).performClick();
        assertTrue(opened(main, ArticleEditActivity.class).getStringExtra("web_url").contains("/api/article/writeArticle.php"));
        // Choosing the third type replaces the shown list with that type's single article.
        click(types, 2);
        waitFor(new Condition() { public boolean holds() { return titles(main).equals("[每天走一万步有用吗]"); } });
        assertEquals("[每天走一万步有用吗]", titles(main));
    }

    @Test
    public void hotListLoadMoreThatFailsAsksForTheSamePageAgain() throws Exception {
        final MainActivity main = AppStart.signIn();
        AppStart.tab(main, AppStart.HOT);
        // Type 1 is chosen, and its first page fills ten rows.
        click(articleTypes(main), 1);
        waitFor(new Condition() { public boolean holds() { return titles(main).split(",").length == 10; } });
        // The port is read from Connects.API, so the substitute server binds where the app sends
        // its requests.
        int port = java.net.URI.create(Connects.API).getPort();
        StubServer.stop(); // meanwhile every request is answered 503
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every request gets status 503, with -1 meaning no body.
        busy.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        busy.start();
        loadMore(main);
        // The failed load shows the app's error_msg string as a toast.
        waitFor(new Condition() { public boolean holds() { return main.getString(R.string.error_msg).equals(ShadowToast.getTextOfLatestToast()); } });
        // stop(0) frees the port at once, so the stub can start again on it.
        busy.stop(0);
        StubServer.main(new String[]{String.valueOf(port)});
        loadMore(main);
        // Eleven rows ending with the expected titles show that the retry fetched the page the
        // failed load had asked for.
        waitFor(new Condition() { public boolean holds() { return titles(main).split(",").length == 11; } });
        assertTrue(titles(main).endsWith("家书第9封, 家书第10封]"));
    }

    /** Taps the shown hot list's "查看更多" footer and lets its delayed load start. */
    private static void loadMore(MainActivity main) {
        // The footer is found in the shown list, so its click goes through XListView.startLoadMore
        // and its guards.
        list(main.getWindow().getDecorView()).findViewById(R.id.xlistview_footer_content).performClick();
        idleFor(600);
    }

    @Test
    public void systemArticleBecomesTheMembersOwnUntilTheLevelsArticleLimit() throws Exception {
        final MainActivity main = AppStart.signIn();
        AppStart.tab(main, AppStart.HOT);
        articleTypes(main);
        // Opens the first article of the list, at position 1 past the header.
        click(list(main.getWindow().getDecorView()), 1);
        final AddSystemArticleActivity sys = AppStart.next(main, AddSystemArticleActivity.class);
        for (int i = 0; i < 6; i++) { // 4 of the level's 10 articles are seeded
            // The title bar's right button copies the article for the member, and a dialog shows
            // until the editor opens.
            sys.findViewById(R.id.simpletitle_right).performClick();
            Dialog making = ShadowDialog.getLatestDialog();
            assertTrue(making.isShowing());
            waitFor(new Condition() { public boolean holds() { return shadowOf(sys).peekNextStartedActivity() != null; } });
            assertFalse(making.isShowing());
            // Each copy opens the editor on a new /api/article/edit/<n>.php page that carries the
            // member's token and from=az.
            String edit = opened(sys, ArticleEditActivity.class).getStringExtra("web_url");
            assertTrue(edit.matches(".*/api/article/edit/\\d+\\.php\\?access_token=" + SettingHelper.getAccessToken() + "&from=az"));
            // The copy holds the system article's title and content.
            assertTrue(page(edit).contains("<input name=\"title\" value=\"一张图看懂新政策\"><textarea name=\"content\">要点有三条。</textarea>"));
        }
        // After six copies the member holds 4 + 6 = 10 articles, the level's limit, so the seventh
        // press brings up the dialog whose title is asserted below.
        sys.findViewById(R.id.simpletitle_right).performClick();
        waitFor(new Condition() { public boolean holds() { return ShadowAlertDialog.getLatestAlertDialog() != null; } });
        assertEquals("升级确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        confirm();
        // Confirming the upgrade opens package selection.
        opened(sys, SelectTaoCangActivity.class);
    }

    @Test
    public void aRestartedMainScreenKeepsOneOfEachChildFragment() {
        final MainActivity main = AppStart.signIn();
        AppStart.tab(main, AppStart.HOT);
        // Selects the third article type here and the d3 item on the make tab, so each of these
        // tabs holds a second child fragment before the save.
        click(articleTypes(main), 2);
        AppStart.tab(main, AppStart.MAKE);
        main.findViewById(R.id.d3).performClick();
        idle();
        Bundle state = new Bundle();
        // Fills the bundle as the system would before recreating the activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        // Builds a new MainActivity with the saved state, as after a restart.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        idle();
        // The hot tab is found by the tag tab0.
        FragmentManager hot = again.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager();
        assertEquals(2, hot.getFragments().size()); // the menu grid and the article types
        final Fragment articles = hot.findFragmentByTag("articles");
        waitFor(new Condition() { public boolean holds() { // the types come again
            View tabs = articles.getView().findViewById(R.id.gv_hottab);
            return tabs != null && ((GridView) tabs).getAdapter() != null; } });
        FragmentManager types = articles.getChildFragmentManager();
        assertEquals(2, types.getFragments().size()); // the first type's list, now shown, and the third's
        // After the restore, the first type's list is shown and the third type's list stays
        // hidden.
        assertFalse(types.findFragmentByTag("type0").isHidden());
        assertTrue(types.findFragmentByTag("type2").isHidden());
        // The make tab, tagged tab1, also restores exactly its two child fragments.
        List<Fragment> make = again.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().getFragments();
        assertEquals(2, make.size()); // DFD1 shown again, DFD3 hidden
        assertFalse(make.get(0).isHidden());
        assertTrue(make.get(1).isHidden());
    }

    /** The page at the URL, as the server answers it. */
    private static String page(String url) throws Exception {
        // The \A delimiter makes the whole stream one token, so next returns the full page.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** The hot tab's menu grid, once it has come. */
    private static GridView menu(MainActivity main) {
        final GridView grid = (GridView) main.findViewById(R.id.gv_hot);
        // The grid's adapter is set once its items have arrived.
        waitFor(new Condition() { public boolean holds() { return grid.getAdapter() != null; } });
        return grid;
    }

    /** The menu's article types (its item 5), once the first type's list has come; answers the types' tabs. */
    private static GridView articleTypes(final MainActivity main) {
        // Item 5 of the menu shows the article types.
        click(menu(main), 5);
        waitFor(new Condition() { public boolean holds() { // the loading view stands in for the tabs until they come
            View tabs = main.findViewById(R.id.gv_hottab);
            return tabs != null && tabs.isShown() && ((GridView) tabs).getAdapter() != null; } });
        // An empty title list prints as "[]", which has length 2, so anything longer means at
        // least one title has come.
        waitFor(new Condition() { public boolean holds() { return titles(main).length() > 2; } });
        return (GridView) main.findViewById(R.id.gv_hottab);
    }

    private static void click(AdapterView<?> view, int position) {
        // The adapter builds the item's view fresh, and the position doubles as the id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        idle();
    }

    /** The hot article list that is shown. */
    private static XListView list(View v) {
        // isShown is false when any ancestor is hidden, so lists inside hidden fragments are
        // passed over.
        if (v instanceof XListView && v.isShown()) {
            return (XListView) v;
        }
        // Searches the tree depth first. The first shown list found wins, and null means none is
        // shown.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            XListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        XListView list = list(main.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getCount(); i++) {
            // Header and footer rows aren't article beans, so only article titles are collected.
            // With no shown list the result is "[]".
            if (list.getItemAtPosition(i) instanceof SysArticleListBean) {
                titles.add(((SysArticleListBean) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles.toString();
    }
}
