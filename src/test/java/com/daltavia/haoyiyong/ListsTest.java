/*
 * Robolectric tests of the list widgets: XListView's pull-to-refresh and footer load-more rules,
 * HotTabAdapter's count limit and highlight, the row buttons of MyArticleListAdapter and
 * Dfd1Adapter, and MorePopWindow's notice list with its extra last row. Each test feeds synthetic
 * touches, clicks or getView calls and records every listener callback as a string in calls. It
 * then compares the whole ordered log at once, so both missing and extra callbacks fail.
 */
package com.daltavia.haoyiyong;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.haoyiyong.adapters.Dfd1Adapter;
import com.daltavia.haoyiyong.adapters.HotTabAdapter;
import com.daltavia.haoyiyong.adapters.MyArticleListAdapter;
import com.daltavia.haoyiyong.bean.MainNoticeBean;
import com.daltavia.haoyiyong.bean.MemberAdvertBean;
import com.daltavia.haoyiyong.bean.MyArticlBean;
import com.daltavia.haoyiyong.bean.SysArticleTypeBean;
import com.daltavia.haoyiyong.view.MorePopWindow;
import com.example.jiangjr.mylibrary.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lists' rules: XListView's pull/footer, the adapters' counts and listeners. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Callback log filled by the listeners; JUnit makes a new instance for each test, so the log
     * starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A started activity gives the views a real context, theme and window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Parent passed to each adapter's getView call; it is not added to the activity's layout.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Builds a single-pointer event at x 10 and the given y, with the down time and event time
     * both set to now.
     */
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
        // A 20-pixel drag ends without onRefresh, as the assert below shows, while the 600-pixel
        // drag that follows calls it once.
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 20));
        assertEquals("[]", calls.toString()); // a short pull springs back
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 600));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 600));
        assertEquals("[refresh]", calls.toString());
        // Footer clicks run as follows: the first is ignored while load more is disabled, the
        // first after enabling calls onLoadMore, the next is ignored because a load is running,
        // and after stopLoadMore one more goes through, giving two "more" entries.
        list.findViewById(R.id.xlistview_footer_content).performClick(); // load more is off
        list.setPullLoadEnable(true);
        list.findViewById(R.id.xlistview_footer_content).performClick();
        list.findViewById(R.id.xlistview_footer_content).performClick(); // still loading
        list.stopLoadMore();
        list.findViewById(R.id.xlistview_footer_content).performClick();
        assertEquals("[refresh, more, more]", calls.toString());
    }

    @Test
    public void hotTabCountsItsSizeOrAllTheDataAndHighlightsTheChosenTab() {
        List<SysArticleTypeBean> types = new ArrayList<>();
        for (String name : new String[]{"头条", "<b>财经</b>", "体育"}) {
            SysArticleTypeBean bean = new SysArticleTypeBean();
            bean.setType(name);
            types.add(bean);
        }
        // The third argument caps the count, so only 2 of the 3 types are counted; setSize(0)
        // below lifts the cap and all 3 count.
        HotTabAdapter adapter = new HotTabAdapter(activity, types, 2);
        assertEquals(2, adapter.getCount());
        adapter.setSize(0);
        assertEquals(3, adapter.getCount());
        // Position 1 becomes the chosen tab: its shown text loses the bold tags, and it takes the
        // hyy colour while the other rows keep edit_textColor.
        adapter.setSeclection(1);
        TextView chosen = (TextView) adapter.getView(1, null, parent).findViewById(R.id.tv_hottab);
        TextView other = (TextView) adapter.getView(0, null, parent).findViewById(R.id.tv_hottab);
        assertEquals("财经", chosen.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.hyy), chosen.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.edit_textColor), other.getCurrentTextColor());
    }

    @Test
    public void rowButtonsHandTheirOwnRowToTheListeners() {
        List<MyArticlBean> articles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MyArticlBean bean = new MyArticlBean();
            // Only the creation time is set, so the rows are bound from otherwise empty articles.
            bean.setCrdate(0L);
            articles.add(bean);
        }
        MyArticleListAdapter articleAdapter = new MyArticleListAdapter(activity, articles);
        articleAdapter.setListener(new MyArticleListAdapter.DeleteOnclickListener() {
            @Override public void deleteMyArticleOnClick(int position) { calls.add("delete " + position); }
            @Override public void editMyArticleOnClick(int position) { calls.add("edit " + position); }
        });
        // This row is built for position 2, so its delete icon reports 2.
        View row = articleAdapter.getView(2, null, parent);
        row.findViewById(R.id.iv_delete).performClick();
        // The same view is rebound to position 1 and its state text then reports 1, so the click
        // listeners follow the latest bind, not the first.
        articleAdapter.getView(1, row, parent).findViewById(R.id.tv_state).performClick(); // a reused row

        List<MemberAdvertBean> adverts = new ArrayList<>();
        for (int id : new int[]{7, 9}) {
            MemberAdvertBean bean = new MemberAdvertBean();
            bean.setId(id);
            bean.setTitle("广告" + id);
            adverts.add(bean);
        }
        // Advert rows report differently: delete hands back the advert's id (9 for position 1),
        // while edit hands back the bean itself.
        Dfd1Adapter advertAdapter = new Dfd1Adapter(activity, adverts);
        advertAdapter.setListener(new Dfd1Adapter.AVManagerOnclickListener() {
            @Override public void deleteMyAdvertOnClick(Integer id) { calls.add("delete advert " + id); }
            @Override public void editMyAdvertOnClick(MemberAdvertBean bean) { calls.add("edit " + bean.getTitle()); }
        });
        View advertRow = advertAdapter.getView(1, null, parent);
        advertRow.findViewById(R.id.tv_delete).performClick();
        advertRow.findViewById(R.id.tv_edit).performClick();
        assertEquals("[delete 2, edit 1, delete advert 9, edit 广告9]", calls.toString());
    }

    @Test
    public void morePopWindowDispatchesNoticesButNotItsFooter() {
        MainNoticeBean first = new MainNoticeBean();
        first.setTitle("公告一");
        MainNoticeBean second = new MainNoticeBean();
        second.setTitle("公告二");
        MorePopWindow pop = new MorePopWindow(activity);
        pop.setListAdapter(Arrays.asList(first, second));
        pop.setPopWindowListener(new MorePopWindow.PopupWindowListener() {
            @Override public void popOnItemClickListener(MainNoticeBean bean) { calls.add(bean.getTitle()); }
        });
        ListView list = (ListView) pop.getContentView().findViewById(R.id.listview);
        // Two notices give three rows; the last position is an extra row whose click dispatches
        // nothing.
        assertEquals(3, list.getAdapter().getCount());
        // Clicking position 2, the extra row, records nothing; position 1 then records the second
        // notice's title, so the log holds only that title.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 1, 1);
        assertEquals("[公告二]", calls.toString());
    }
}
