/*
 * Drives the account screens in Robolectric against the stub server: password reset, phone
 * registration and recruit-code activation, the upgrade and payment pages, profile editing,
 * withdrawal and the update download. Each test opens a screen with the extras its caller would
 * send, types into its fields and clicks. The click helper waits for the toast the screen answers
 * with before asserting it. Where a screen's effect lies on the server, the test checks it through
 * HttpConnect directly, with member or a login call. next reads the intent a screen started, so
 * that screen can be opened in turn.
 */
package com.daltavia.haoyiyong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.stubserver.StubServer;
import com.daltavia.haoyiyong.ui.activity.*;
import com.example.jiangjr.mylibrary.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The account screens against the stub server, opened with their callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {
    /**
     * The app's HttpConnect instance, used to read and check server state without going through a
     * screen.
     */
    private final HttpConnect http = HttpConnect.getsInstance();

    private static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup takes the activity through creation to resumed, so its views and listeners exist
        // before the test touches them.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static <T extends Activity> T open(Class<T> c, Bundle extras) {
        // Builds an explicit intent to the activity's own class that carries the extras a caller
        // would put on it.
        return open(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(extras));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the screen answers with. */
    private static void click(Activity a, int id, final String toast) {
        // Clearing the toasts first keeps an earlier toast with the same text from satisfying the
        // wait.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // The toast can follow a network round trip, so the condition is polled rather than
        // checked once.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next
        // activity started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private InfoBean member(String token) {
        // Reply collects the asynchronous answer to http.info, and await blocks until it comes.
        Reply<UserInfoResult> r = new Reply<>(UserInfoResult.class);
        http.info(r, token);
        return r.await().getData();
    }

    @Test
    public void forgotPasswordFromLogin() {
        LoginActivity login = open(LoginActivity.class, new Bundle());
        login.findViewById(R.id.tv_forget).performClick();
        // The reset screen is opened from the very intent the login screen started.
        ForgetPwdActivity a = open(ForgetPwdActivity.class, next(login, ForgetPwdActivity.class));
        click(a, R.id.bt_save, "手机号、验证码和新密码不能为空");
        // Ten digits, one short, so the phone check refuses it.
        type(a, R.id.et_phone, "1380013800");
        click(a, R.id.bt_code, "请输入正确的手机号码！");
        type(a, R.id.et_phone, "13800138000");
        click(a, R.id.bt_code, "验证码已发送，请注意查收");
        type(a, R.id.et_new_password, "654321");
        // Not the code the stub issued, so the change is refused.
        type(a, R.id.et_code, "000000");
        click(a, R.id.bt_save, "验证码错误");
        // StubServer.codeFor returns the code the stub issued for that phone.
        type(a, R.id.et_code, StubServer.codeFor("13800138000"));
        click(a, R.id.bt_save, "密码修改成功，请重新登录");
        assertTrue(a.isFinishing());
        // A login with the new password succeeding shows the change reached the server.
        Reply<UserInfoResult> r = new Reply<>(UserInfoResult.class);
        http.login(r, "13800138000", "654321");
        assertTrue(r.await().success);
    }

    @Test
    public void registerPhoneAccountThenActivateByRecruitCode() {
        Reply<AuthResult> auth = new Reply<>(AuthResult.class); // the WeChat-only member, signed in
        http.auth(auth, "u-wx-1002");
        // The token and member id are stored as a signed-in session would leave them.
        SettingHelper.setAccessToken(auth.await().getData());
        SettingHelper.setMemberId(1002);
        Bundle fromActivation = new Bundle();
        // With zhuce set to 1, a successful registration opens FRegisterActivity with its boolean
        // extra set, as asserted below.
        fromActivation.putInt("zhuce", 1);
        UpMemberActivity up = open(UpMemberActivity.class, fromActivation);
        type(up, R.id.et_phone, "13900139000");
        click(up, R.id.bt_code, "验证码已发送，请注意查收");
        type(up, R.id.et_code, StubServer.codeFor("13900139000"));
        type(up, R.id.et_password, "abc123");
        click(up, R.id.bt_register, "注册成功");
        // Registration stores the phone as the user name and keeps member id 1002 in the stored
        // info.
        assertEquals("13900139000", SettingHelper.getUserName());
        assertEquals(Integer.valueOf(1002), SettingHelper.getUserInfo().getId());
        assertEquals("13900139000", SettingHelper.getUserInfo().getUsername());
        Intent jihuo = next(up, FRegisterActivity.class);
        assertTrue(jihuo.getBooleanExtra("boolean", false));

        // Clearing the stored info first lets the final check show that activation stores it
        // again.
        SettingHelper.setUserInfo(null);
        FRegisterActivity f = open(FRegisterActivity.class, jihuo);
        click(f, R.id.bt_activate, "招募码不能为空");
        // An unknown recruit code is refused, while F1001 is accepted.
        type(f, R.id.et_fcode, "F9999");
        click(f, R.id.bt_activate, "招募码不正确");
        type(f, R.id.et_fcode, "F1001");
        click(f, R.id.bt_activate, "激活成功");
        assertTrue(f.isFinishing());
        assertEquals(Integer.valueOf(1002), SettingHelper.getUserInfo().getId());
    }

    @Test
    public void upgradePageLeadsToPackagesAndPaymentStaysUnpaid() {
        // login, inherited from the base class, signs in before the pages open.
        login();
        Bundle none = new Bundle();
        // With an empty user name, the upgrade button sends the user to phone registration with
        // zhuce 3.
        none.putString("username", "");
        UpMemberImageActivity noName = open(UpMemberImageActivity.class, none);
        click(noName, R.id.bt_up, "请先注册手机账号");
        assertEquals(3, next(noName, UpMemberActivity.class).getIntExtra("zhuce", 0));
        Bundle named = new Bundle();
        named.putString("username", "13800138000");
        UpMemberImageActivity page = open(UpMemberImageActivity.class, named);
        page.findViewById(R.id.bt_up).performClick();

        // Opened from the intent the upgrade page started, so the package list loads as it does in
        // the app.
        SelectTaoCangActivity tc = open(SelectTaoCangActivity.class, next(page, SelectTaoCangActivity.class));
        final ListView list = (ListView) tc.findViewById(R.id.lv_taocan);
        // The package list fills asynchronously, and three packages are expected.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        // Selects position 1, the second of the three packages.
        list.performItemClick(null, 1, 1);
        click(tc, R.id.bt_pay, "您还没安装微信，请先安装！");
        // Recording a package named com.tencent.mm in the shadow package manager makes the screen
        // find WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(tc.getPackageManager()).installPackage(wechat);
        // With WeChat present the payment starts but doesn't complete, and the member's level read
        // from the server stays 0.
        click(tc, R.id.bt_pay, "支付未完成");
        assertEquals("0", member(SettingHelper.getAccessToken()).getLevel());
    }

    @Test
    public void profileShownAndSaved() {
        login();
        Bundle b = new Bundle();
        // The profile screen reads the member to show from the infoBean extra, here the stored
        // user info.
        b.putParcelable("infoBean", SettingHelper.getUserInfo());
        PeopleDetailActivity a = open(PeopleDetailActivity.class, b);
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals("深圳", ((EditText) a.findViewById(R.id.et_city)).getText().toString());
        type(a, R.id.et_nickname, "");
        // An emptied nickname is refused, then a three-digit mobile fails the phone check.
        click(a, R.id.bt_save, "昵称不能为空");
        type(a, R.id.et_nickname, "李四");
        type(a, R.id.et_mobile, "123");
        click(a, R.id.bt_save, "请输入正确的手机号码！");
        type(a, R.id.et_mobile, "13800138000");
        type(a, R.id.et_city, "广州");
        // A successful save updates both the stored info and the server's copy, which member reads
        // back.
        click(a, R.id.bt_save, "保存成功");
        assertEquals("李四", SettingHelper.getUserInfo().getNickname());
        InfoBean saved = member(SettingHelper.getAccessToken());
        assertEquals("李四", saved.getNickname());
        assertEquals("广州", saved.getCity());
    }

    @Test
    public void withdrawNotAboveTheBalance() {
        login();
        Bundle b = new Bundle();
        // The balance screen takes the stored info under the cashBean key.
        b.putParcelable("cashBean", SettingHelper.getUserInfo());
        ExtractMoneyActivity a = open(ExtractMoneyActivity.class, b);
        assertEquals("可提现余额：￥88.5", ((TextView) a.findViewById(R.id.tv_balance)).getText().toString());
        click(a, R.id.bt_extract, "请输入提现金额");
        type(a, R.id.et_money, "."); // the decimal field takes a lone point: no amount either
        click(a, R.id.bt_extract, "请输入提现金额");
        type(a, R.id.et_money, "88.6");
        // 88.6 is 0.1 over the 88.5 balance, so it is refused.
        click(a, R.id.bt_extract, "提现金额不能大于余额");
        type(a, R.id.et_money, "50");
        click(a, R.id.bt_extract, "提现申请已提交");
        assertTrue(a.isFinishing());
        // The stored balance drops by the amount withdrawn: 88.5 - 50 = 38.5.
        assertEquals("38.5", SettingHelper.getUserInfo().getCms());
    }

    @Test
    public void updateDownloadedThenNotificationOpensInstaller() throws Exception {
        AboutActivity a = open(AboutActivity.class, new Bundle());
        // The screen shows version 1.0, and the tapped notification's extra below carries 1.1.
        assertEquals("当前版本：1.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.findViewById(R.id.bt_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download ends with a notification under id 8888. The test polls for it and then
        // checks that the saved APK file is not empty.
        waitFor(() -> shadowOf(nm).getNotification(8888) != null);
        Notification n = shadowOf(nm).getNotification(8888);
        assertNotNull(n);
        assertTrue(FileUtils.saveFileApkPath("haoyiyong").length() > 0);

        // getSavedIntent gives the intent the notification's PendingIntent would send when tapped.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("1.1", tap.getStringExtra("version"));
        InstallActivity install = open(InstallActivity.class, tap);
        Intent installer = shadowOf(install).getNextStartedActivity();
        // The installer is started with ACTION_VIEW on the saved APK file and the package-archive
        // MIME type.
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(FileUtils.saveFileApkPath("haoyiyong").getPath(), installer.getData().getPath());
        // Opening the install screen also cancels notification 8888 and finishes the screen.
        assertNull(shadowOf(nm).getNotification(8888));
        assertTrue(install.isFinishing());
    }
}
