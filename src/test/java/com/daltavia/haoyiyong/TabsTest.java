package com.daltavia.haoyiyong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.Connects;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.MemberAdvertResult;
import com.daltavia.haoyiyong.result.MyAdvertAddResult;
import com.daltavia.haoyiyong.result.ShowPerColResult;
import com.daltavia.haoyiyong.stubserver.StubServer;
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
import com.daltavia.haoyiyong.ui.activity.PeopleDetailActivity;
import com.daltavia.haoyiyong.ui.activity.ShareMoneyActivity;
import com.daltavia.haoyiyong.ui.activity.TiXianDetailActivity;
import com.daltavia.haoyiyong.ui.activity.UpMemberImageActivity;
import com.daltavia.haoyiyong.ui.fragment.MakeAvFragment;
import com.daltavia.haoyiyong.ui.fragment.MyArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-9 (make adverts, my articles, personal) from the app's start, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends ServerTestBase {
    FragmentActivity a;
    View v;

    void tab(Fragment f) {
        login();
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        v = a.getWindow().getDecorView();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    void click(int id) { v.findViewById(id).performClick(); idle(); }

    void type(int id, String s) { ((EditText) v.findViewById(id)).setText(s); }

    String text(int id) { return ((TextView) v.findViewById(id)).getText().toString(); }

    static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static void ok() { dialog().getButton(BUTTON_POSITIVE).performClick(); idle(); }

    static void item(int i) { shadowOf(dialog()).clickOnItem(i); idle(); }

    void until(Condition c) { long t=System.currentTimeMillis(); waitFor(c); System.out.println("UNTIL " + (System.currentTimeMillis()-t) + " " + new Throwable().getStackTrace()[1]); assertTrue(c.holds()); }

    Intent next() { return shadowOf(a).getNextStartedActivity(); }

    /** Picks a small PNG from the gallery (action sheet item 1) and waits for its upload. */
    void pickImage() throws Exception {
        item(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("pick", ".png");
        FileOutputStream out = new FileOutputStream(f);
        out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwnnkGAAKbAZnxMlgqAAAAAElFTkSuQmCC"));
        out.close();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        final android.app.Dialog uploading = ShadowDialog.getLatestDialog();
        until(new Condition() { public boolean holds() { return !uploading.isShowing(); } });
    }

    int adverts(String type) {
        Reply<MemberAdvertResult> r = new Reply<MemberAdvertResult>(MemberAdvertResult.class);
        HttpConnect.getsInstance().advertList(r, type, SettingHelper.getMemberId());
        return r.await().getData().size();
    }

    @Test
    public void makeAdvertTabAddsEditsDeletesAndOpensAdvertPages() throws Exception {
        tab(new MakeAvFragment());
        final ListView list = (ListView) v.findViewById(R.id.xlv_advert);
        until(new Condition() { public boolean holds() { return list.getAdapter() != null; } });
        click(R.id.iv_msgimg2);
        pickImage();
        type(R.id.et_msgnm2, "开业大吉");
        type(R.id.et_msgdescripe2, "全场八折");
        click(R.id.bt_save);
        until(new Condition() { public boolean holds() { return list.getAdapter().getCount() == 1; } });
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tv_edit).performClick();
        type(R.id.et_msgnm2, "周年庆");
        click(R.id.bt_save);
        until(new Condition() { public boolean holds() {
            return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_msgnm)).getText().toString().equals("周年庆"); } });
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        ok();
        until(new Condition() { public boolean holds() { return list.getAdapter().getCount() == 0; } });
        assertEquals(0, adverts("1"));
        click(R.id.tv_custom);
        assertEquals(DzAdvertActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.d6);
        WebView web = (WebView) a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("DFD6").getView().findViewById(R.id.wb_web);
        assertEquals(Connects.ADVERT_CARD_URL + "?access_token=" + SettingHelper.getAccessToken() + "&from=az", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("appObj"));
    }

    @Test
    public void advertPastTheQuotaOffersAnUpgrade() throws Exception {
        tab(new MakeAvFragment());
        for (int i = 0; i < 3; i++) {
            Reply<MyAdvertAddResult> r = new Reply<MyAdvertAddResult>(MyAdvertAddResult.class);
            HttpConnect.getsInstance().addAdvert(r, SettingHelper.getAccessToken(), SettingHelper.getMemberId(), "1", "", "", "广告" + i, "内容", "img", "", "");
            r.await();
        }
        final ListView list = (ListView) v.findViewById(R.id.xlv_advert);
        click(R.id.d2);
        click(R.id.d1);
        until(new Condition() { public boolean holds() { return list.getAdapter() != null && list.getAdapter().getCount() == 3; } });
        click(R.id.bt_save);
        assertEquals("升级确认", shadowOf(dialog()).getTitle());
        ok();
        assertEquals(SelectTaoCangActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(3, adverts("1"));
    }

    String rows() {
        ListView list = (ListView) v.findViewById(R.id.xlv_my_file);
        StringBuilder b = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof com.daltavia.haoyiyong.bean.MyArticlBean) b.append(((com.daltavia.haoyiyong.bean.MyArticlBean) o).getArticleId()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void myArticlesTotalsSortSearchDeleteEditAndColumn() {
        tab(new MyArticleFragment());
        until(new Condition() { public boolean holds() { return rows().equals("504 503 502 501") && text(R.id.tv_llnum).equals("浏览:472"); } });
        assertEquals("点击:13", text(R.id.tv_djnum));
        click(R.id.mylin3);
        item(1);
        until(new Condition() { public boolean holds() { return rows().equals("503 501 502 504"); } });
        assertEquals("排序:浏览量", text(R.id.tv_sort));
        click(R.id.search);
        ((EditText) dialog().findViewById(R.id.etName)).setText("店铺");
        ok();
        until(new Condition() { public boolean holds() { return rows().equals("503 501"); } });
        ListView list = (ListView) v.findViewById(R.id.xlv_my_file);
        android.widget.Adapter rowsOf = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rowsOf.getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        ok();
        until(new Condition() { public boolean holds() { return rows().equals("501"); } });
        rowsOf.getView(0, null, list).findViewById(R.id.tv_state).performClick();
        assertEquals(Connects.API + "/api/article/edit/501.php?access_token=" + SettingHelper.getAccessToken() + "&from=az",
                next().getStringExtra("web_url"));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = next();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(SettingHelper.getShareDomainUrl() + "/html/501.html?access_token=ACCESS_TOKEN&from=az", detail.getStringExtra("web_url"));
        click(R.id.tb_ifshow);
        Reply<ShowPerColResult> col = new Reply<ShowPerColResult>(ShowPerColResult.class);
        HttpConnect.getsInstance().getShowPerCol(col, SettingHelper.getAccessToken());
        assertEquals("0", col.await().getData());
    }

    @Test
    public void myArticlesSearchWithoutMatchShowsEmptyAndAFailedLoadShowsRetry() {
        tab(new MyArticleFragment());
        until(new Condition() { public boolean holds() { return rows().equals("504 503 502 501"); } });
        click(R.id.search);
        ((EditText) dialog().findViewById(R.id.etName)).setText("没有这篇");
        ok();
        until(new Condition() { public boolean holds() { return v.findViewById(R.id.lib_message_text) != null; } });
        assertEquals("暂无数据", text(R.id.lib_message_text));
        StubServer.reset(); // the server forgets the token: the next load is refused
        click(R.id.mylin3);
        item(0);
        until(new Condition() { public boolean holds() { return v.findViewById(R.id.lib_message_text) != null; } });
        assertEquals("加载失败，点击重试", text(R.id.lib_message_text));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalTabShowsTheProfileOpensEachRowAndExits() {
        tab(new PersonalSettingFragment());
        until(new Condition() { public boolean holds() { return text(R.id.tv_username).equals("张三"); } });
        assertEquals("会员序列号：1001 ￥88.5 ￥11.5 ￥100 30 普通会员 账户长期可用", text(R.id.tv_memberid) + " " + text(R.id.tv_money) + " "
                + text(R.id.tv_text1) + " " + text(R.id.tv_text2) + " " + text(R.id.tv_text4) + " " + text(R.id.tv_grade) + " " + text(R.id.tv_endtime));
        String token = SettingHelper.getAccessToken();
        Object[] rows = {R.id.mymoney, ShareMoneyActivity.class, R.id.myreward, TiXianDetailActivity.class, R.id.mycredits, IntegralWebViewActivity.class,
                R.id.layout_title, PeopleDetailActivity.class, R.id.tv_tixan, ExtractMoneyActivity.class, R.id.tv_friend, InviteFriendActivity.class,
                R.id.tv_jihuo, FRegisterActivity.class, R.id.tv_wechatpay, UpMemberImageActivity.class, R.id.tv_about, AboutActivity.class,
                R.id.tv_dingzhi, DzAdvertActivity.class};
        Intent opened = null;
        for (int i = 0; i < rows.length; i += 2) {
            click((Integer) rows[i]);
            opened = next();
            assertEquals(((Class<?>) rows[i + 1]).getName(), opened.getComponent().getClassName());
        }
        assertEquals(Connects.ADVERT_URL + "&access_token=" + token, opened.getStringExtra("web_url"));
        click(R.id.tv_kefu);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.daltavia.haoyiyong.dialog.SeriveDialog);
        click(R.id.bt_exit);
        ok();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(null, SettingHelper.getAccessToken());
    }
}
