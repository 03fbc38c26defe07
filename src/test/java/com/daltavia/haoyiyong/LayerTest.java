/*
 * Unit checks, run under Robolectric, of the app's non-UI helpers. They cover how
 * GsonResponseHandler turns a raw reply body or a transport failure into its typed success or
 * failure callback, and what the StringUtil checks accept. They also cover how ConfigUtil picks
 * the member config matching the level of the user stored in SettingHelper, what clearLogin keeps,
 * and two ContanceUtil date formats.
 */
package com.daltavia.haoyiyong;

import com.daltavia.haoyiyong.bean.InfoBean;
import com.daltavia.haoyiyong.bean.MemberConfigBean;
import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.net.GsonResponseHandler;
import com.daltavia.haoyiyong.result.UserInfoResult;
import com.daltavia.haoyiyong.utils.ConfigUtil;
import com.daltavia.haoyiyong.utils.ContanceUtil;
import com.daltavia.haoyiyong.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {

    @Test
    public void gsonHandlerRoutesBySuccessAndTellsOfFailedRequests() {
        // A one-slot array lets the anonymous handler record which callback ran and with what,
        // because captured locals must be effectively final.
        final String[] got = new String[1];
        GsonResponseHandler<UserInfoResult> h = new GsonResponseHandler<UserInfoResult>(UserInfoResult.class) {
            public void onSuccess(int s, Header[] hs, UserInfoResult r) { got[0] = "ok " + r.getData().getId(); }
            public void onFailure(int s, Header[] hs, UserInfoResult r, Throwable t) { got[0] = "fail " + r.msg; }
        };
        // The raw-string onSuccess parses the body into UserInfoResult; success true reaches the
        // typed onSuccess, so data id 7 gives "ok 7".
        h.onSuccess(200, null, "{\"success\":true,\"msg\":\"\",\"data\":{\"id\":7,\"level\":\"2\"}}");
        assertEquals("ok 7", got[0]);
        // A 200 status whose body says success false is routed to the typed onFailure, carrying
        // the parsed msg.
        h.onSuccess(200, null, "{\"success\":false,\"msg\":\"token无效\"}");
        assertEquals("fail token无效", got[0]);
        // A transport failure still reaches the typed onFailure, with a result whose msg is the
        // handler's fixed network-error text rather than anything from the body.
        h.onFailure(500, null, "Internal Server Error", new java.io.IOException()); // an error status, or no network
        assertEquals("fail 网络异常，请稍后重试", got[0]);
    }

    @Test
    public void stringChecks() {
        assertTrue(StringUtil.isMobile("13812345678"));
        // Each of these is rejected: null, empty, a number starting with 12, ten digits, twelve
        // digits, and a letter in the last place; the string itself is the assertion message, so a
        // failure names the case.
        for (String bad : new String[]{null, "", "12812345678", "1381234567", "138123456789", "1381234567a"}) {
            assertFalse(bad, StringUtil.isMobile(bad));
        }
        // isNull treats whitespace-only text as null, while isNotEmpty looks only at length, so a
        // single space counts as not empty.
        assertTrue(StringUtil.isNull(null) && StringUtil.isNull("") && StringUtil.isNull("  "));
        assertTrue(StringUtil.isNotNull("a") && !StringUtil.isNotNull(" "));
        assertTrue(StringUtil.isNotEmpty(" ") && !StringUtil.isNotEmpty("") && !StringUtil.isNotEmpty(null));
    }

    @Test
    public void configOfMembersLevelAndClearLogin() {
        // There are two configs, for level "0" and level "2"; the current config is looked up by
        // the stored user's level.
        SettingHelper.setMemberConfigList(Arrays.asList(config("0", 1), config("2", 5)));
        InfoBean info = new InfoBean();
        info.setLevel("2");
        SettingHelper.setUserInfo(info);
        assertEquals(5, ConfigUtil.getCurMeberConfig().getImageAd());
        info.setLevel("3");
        SettingHelper.setUserInfo(info);
        // No config has level "3", so the lookup returns null rather than a default.
        assertNull(ConfigUtil.getCurMeberConfig());

        SettingHelper.setWelcomState("Success");
        SettingHelper.setAccessToken("t");
        // clearLogin drops the token and the user info but leaves the welcome state untouched.
        SettingHelper.clearLogin();
        assertNull(SettingHelper.getAccessToken());
        assertNull(SettingHelper.getUserInfo());
        assertEquals("Success", SettingHelper.getWelcomeState());
    }

    @Test
    public void dateFormats() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 8, 14, 5, 0);
        // yyyymmdd formats as year-month-day joined by dashes; getTime gives month-day then
        // hours:minutes, each zero-padded to two digits.
        assertEquals("2024-03-08", ContanceUtil.transferLongToDate(ContanceUtil.yyyymmdd, c.getTimeInMillis()));
        assertEquals("03-08 14:05", ContanceUtil.getTime(c.getTime()));
    }

    /**
     * Builds a config with only the level and the image-ad count set.
     */
    private static MemberConfigBean config(String level, int imageAd) {
        MemberConfigBean b = new MemberConfigBean();
        b.setLevel(level);
        b.setImageAd(imageAd);
        return b;
    }
}
