/*
 * A runnable program that drives the app through its first screens inside Robolectric and prints
 * what each one shows. main runs the Screens test through JUnitCore and turns any failure into a
 * printed trace and a nonzero exit code. Screens.open launches the first activity, swipes the
 * welcome pager until another activity starts, and prints the login screen. When the login
 * property is given, it types that in, waits for either the next activity or a toast, and prints
 * the result. settle interleaves looper idling with real sleeps so stub-server replies can arrive,
 * and print walks the view tree for visible text.
 */
package com.daltavia.haoyiyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start command: opens the app in Robolectric from the manifest's launcher activity against the
 * stub server and prints each screen it reaches (its visible texts). A fresh install: the welcome
 * pages are swiped through to login; with -Dlogin=phone:password it signs in there and prints the
 * main screen. Run it with `mvn exec:java` (see README).
 */
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, so the setting applies to this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Screens.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The exit code is 0 only when every test passed, so scripts can tell success from
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screens extends ServerTestBase {
        @Test
        public void open() {
            Activity welcome = AppStart.launch();
            print(welcome);
            ViewPager pager = (ViewPager) welcome.findViewById(R.id.xvp_welcome);
            // At most five rounds, stopping as soon as the welcome activity has started another
            // one; until the pager has an adapter, a round idles half a second of looper time
            // instead of swiping.
            for (int i = 0; i < 5 && shadowOf(welcome).peekNextStartedActivity() == null; i++) {
                if (pager.getAdapter() != null) {
                    AppStart.swipe(pager);
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
            }
            LoginActivity login = AppStart.next(welcome, LoginActivity.class);
            settle();
            print(login);
            // Without the login property, the run ends after printing the login screen.
            String given = System.getProperty("login");
            if (given == null || given.isEmpty()) {
                return;
            }
            // Splits at the first colon only, so the password may itself contain colons; with no
            // colon the password is empty.
            String[] phonePassword = given.split(":", 2);
            AppStart.typeLogin(login, phonePassword[0], phonePassword.length > 1 ? phonePassword[1] : "");
            // Up to 500 settle rounds, each taking at least 50 ms of real time, ending early once
            // the next activity starts or any toast appears, such as a refusal.
            for (int i = 0; i < 500 && shadowOf(login).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
                settle();
            }
            // If no activity started, the login screen is printed again, and that print now
            // includes the latest toast.
            if (shadowOf(login).peekNextStartedActivity() == null) {
                print(login);
                return;
            }
            settle();
            MainActivity main = AppStart.next(login, MainActivity.class);
            // Thirty extra rounds give the main screen time to load its data before it is printed.
            for (int i = 0; i < 30; i++) {
                settle();
            }
            print(main);
        }
    }

    /** Lets replies and layout passes run for a moment. */
    static void settle() {
        // idleFor runs the main-looper tasks due within 100 ms of looper time; the real sleep then
        // lets network threads post their replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints a header with the activity's class name, then each visible text in view-tree order,
     * then the latest toast if one has been shown.
     */
    static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        texts(activity.getWindow().getDecorView(), out);
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("(toast) ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
    }

    private static void texts(View v, StringBuilder out) {
        // A hidden view is skipped along with all its children.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text.length() > 0) {
                // Text shown with a password transformation is printed as asterisks, and an empty
                // EditText prints its hint in brackets instead.
                out.append(((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod ? "******" : text).append('\n');
            } else if (v instanceof EditText && ((EditText) v).getHint() != null) {
                out.append('[').append(((EditText) v).getHint()).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
