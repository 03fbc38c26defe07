package com.daltavia.haoyiyong;

import android.os.Looper;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.net.HttpConnect;
import com.daltavia.haoyiyong.result.AuthResult;
import com.daltavia.haoyiyong.result.MemberConfigResult;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.result.BaseBean;
import com.daltavia.haoyiyong.stubserver.StubServer;

import org.junit.Before;

import cz.msebera.android.httpclient.Header;

import static org.robolectric.Shadows.shadowOf;

/** Tests against the stub server: it starts, and the app is pointed at it, before Connects loads; each test starts from the seed. */
public abstract class ServerTestBase {
    static {
        String base = StubServer.start();
        System.setProperty("haoyiyong.api", base);
        System.setProperty("haoyiyong.wxapi", base);
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** Signs the seeded phone member in through the app's own calls and stores it as LoginActivity does (for screens opened past login). */
    public static InfoBean login() {
        Reply<UserInfoResult> user = new Reply<UserInfoResult>(UserInfoResult.class);
        HttpConnect.getsInstance().login(user, "13800138000", "123456");
        InfoBean info = user.await().getData();
        SettingHelper.setUserInfo(info);
        SettingHelper.setMemberId(info.getId());
        SettingHelper.setUserName(info.getUsername());
        SettingHelper.setUnionid(info.getUnionid());
        Reply<AuthResult> token = new Reply<AuthResult>(AuthResult.class);
        HttpConnect.getsInstance().auth(token, info.getUnionid());
        SettingHelper.setAccessToken(token.await().getData());
        Reply<MemberConfigResult> configs = new Reply<MemberConfigResult>(MemberConfigResult.class);
        HttpConnect.getsInstance().memberConfig(configs);
        SettingHelper.setMemberConfigList(configs.await().getData());
        return info;
    }

    /** Idles the main looper until the condition holds or 10 s pass. */
    public static void waitFor(Condition c) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!c.holds() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** A handler that keeps the parsed reply (success or refusal); await() waits for it. */
    public static class Reply<T extends BaseBean> extends GsonResponseHandler<T> {
        T result;
        boolean done;

        public Reply(Class<T> type) {
            super(type);
        }

        public void onSuccess(int status, Header[] headers, T r) { result = r; done = true; }

        public void onFailure(int status, Header[] headers, T r, Throwable t) { result = r; done = true; }

        public void onFailure(int status, Header[] headers, String s, Throwable t) { done = true; }

        public T await() {
            waitFor(new Condition() { public boolean holds() { return done; } });
            return result;
        }
    }
}
