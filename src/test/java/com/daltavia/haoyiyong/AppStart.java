package com.daltavia.haoyiyong;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.daltavia.haoyiyong.helper.SettingHelper;
import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Opens the app as a user does: the manifest's launcher activity, login, the main screen's tabs. */
public final class AppStart {
    public static final int HOT = R.id.tab_hot, MAKE = R.id.tab_make, MY = R.id.tab_my, PERSONAL = R.id.tab_personal;

    private AppStart() {
    }

    /** The intent the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcher() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** Starts the launcher activity (set up and resumed). */
    public static Activity launch() {
        Intent intent = launcher();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A returning user (the welcome pages seen before): the launcher fades its image and opens login after 2.5 s. */
    public static LoginActivity toLogin() {
        SettingHelper.setWelcomState("Success");
        Activity welcome = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return next(welcome, LoginActivity.class);
    }

    /** Types the phone and password into the login screen's phone form and taps its button (no waiting). */
    public static void typeLogin(LoginActivity login, String phone, String password) {
        login.findViewById(R.id.login_phone).performClick();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_phone).performClick();
    }

    /** Signs in through the login screen and returns the MainActivity it opens, once the token is stored. */
    public static MainActivity login(final LoginActivity login, String phone, String password) {
        typeLogin(login, phone, password);
        ServerTestBase.waitFor(new ServerTestBase.Condition() {
            public boolean holds() {
                return shadowOf(login).peekNextStartedActivity() != null && SettingHelper.getAccessToken() != null
                        && SettingHelper.getMemberConfigList() != null && SettingHelper.getShareDomainUrl() != null;
            }
        });
        return next(login, MainActivity.class);
    }

    /** From the launcher to the main screen as the seeded phone member 13800138000/123456. */
    public static MainActivity signIn() {
        return login(toLogin(), "13800138000", "123456");
    }

    /** Clicks a bottom-bar button (HOT, MAKE, MY, PERSONAL) and returns the tab it shows. */
    public static Fragment tab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** A finger dragged from right to left across the view (a page turn), then 1 s for it to settle. */
    public static void swipe(View v) {
        long t = SystemClock.uptimeMillis();
        int w = v.getWidth();
        float[] xs = {w * 0.9f, w * 0.7f, w * 0.4f, w * 0.1f};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 100, 0));
        for (int i = 1; i < xs.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, xs[i], 100, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, xs[3], 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Builds (set up) the activity the given one started last, checking it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
