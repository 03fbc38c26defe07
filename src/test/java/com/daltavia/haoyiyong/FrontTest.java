package com.daltavia.haoyiyong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.daltavia.haoyiyong.ui.activity.LoginActivity;
import com.daltavia.haoyiyong.ui.activity.MainActivity;
import com.daltavia.haoyiyong.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FrontTest extends ServerTestBase {

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashShowsThePagerOnceThenFadesIntoLogin() {
        Activity first = AppStart.launch();
        ViewPager pager = (ViewPager) first.findViewById(R.id.xvp_welcome);
        assertEquals(2, pager.getAdapter().getCount());
        AppStart.swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(first).getNextStartedActivity());
        AppStart.swipe(pager); // past the last page
        AppStart.next(first, LoginActivity.class);

        long start = SystemClock.uptimeMillis();
        Activity later = AppStart.launch(); // the fade runs its 2.5 s, then login opens
        assertNull(((ViewPager) later.findViewById(R.id.xvp_welcome)).getAdapter());
        assertNotNull(((ImageView) later.findViewById(R.id.iv_welcome)).getDrawable());
        idleFor(100);
        assertTrue(SystemClock.uptimeMillis() - start >= 2500);
        AppStart.next(later, LoginActivity.class);
        assertTrue(later.isFinishing());
    }
}
