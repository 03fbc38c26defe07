package com.daltavia.haoyiyong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.jiangjr.mylibrary.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The lists' rules: XListView's pull/footer, the adapters' counts and listeners. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent touch(int action, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, 10, y, 0);
    }

    @Test
    public void xlistViewRefreshesOnPullAndLoadsMoreFromFooter() {
        XListView list = new XListView(activity);
        activity.setContentView(list);
        list.setPullRefreshEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override public void onRefresh() { calls.add("refresh"); }
            @Override public void onLoadMore() { calls.add("more"); }
        });
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 20));
        assertEquals("[]", calls.toString()); // a short pull springs back
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        assertEquals("[refresh]", calls.toString());
        list.findViewById(R.id.xlistview_footer_content).performClick(); // load more is off
        list.setPullLoadEnable(true);
        list.findViewById(R.id.xlistview_footer_content).performClick();
        list.findViewById(R.id.xlistview_footer_content).performClick(); // still loading
        list.stopLoadMore();
        list.findViewById(R.id.xlistview_footer_content).performClick();
        assertEquals("[refresh, more, more]", calls.toString());
    }
}
