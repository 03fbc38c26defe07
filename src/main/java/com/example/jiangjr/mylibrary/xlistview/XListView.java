/*
 * Turns a ListView into a pull-to-refresh list with a load-more footer. The constructors inflate a
 * header and a footer and add both as non-selectable rows. onTouchEvent follows the finger's raw
 * Y: it grows the header's container while the list sits at its top, and arms a load when the
 * finger moves up with the footer in view. On release it starts a refresh, collapses the header or
 * starts the armed load, and each start calls back the listener. mPullRefreshing and mPullLoading
 * stay set until stopRefresh or stopLoadMore clears them, and they block further starts meanwhile.
 */
package com.example.jiangjr.mylibrary.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltavia.haoyiyong.R;

/**
 * A ListView with a header that is pulled down to refresh and a footer that loads more, by a
 * click or by pulling up at the end of the list.
 */
public class XListView extends ListView {

    /**
     * Called from startRefresh and startLoadMore. After a call, only the matching stop method
     * clears the busy flag, so no second refresh or load starts until then.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The header follows the finger at this fraction of the pull. */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no previous Y is known. Any action other than DOWN or MOVE sets it back to -1.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;

    /**
     * The header's visible height is this container's layout height, read and written by
     * getVisibleHeight and setVisibleHeight.
     */
    private View mHeaderContainer;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private View mHeaderProgress;
    /**
     * A pixel size from resources. It is the pull that a release must exceed to refresh, and the
     * height the header is held at while refreshing.
     */
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;

    private View mFooterContent;
    private TextView mFooterHint;
    private View mFooterProgress;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Set by an upward move with the footer in view, and consumed on the next release, which then
     * calls startLoadMore.
     */
    private boolean mReadyToLoad;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this list as parent gives the root proper layout params, while false leaves
        // adding the view to addHeaderView.
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContainer = header.findViewById(R.id.xlistview_header_container);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        mHeaderProgress = header.findViewById(R.id.xlistview_header_progress);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        // As a header the view sits at adapter position 0, so the list's positions and getCount
        // include it. onTouchEvent relies on this when it tests the first and last visible
        // positions.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        mFooterProgress = footer.findViewById(R.id.xlistview_footer_progress);
        // A click on the footer loads at once; startLoadMore's guard ignores it while loading is
        // disabled or already running.
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // The footer starts hidden, so loading more stays off until the caller enables it.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE rather than GONE keeps the content's space, so the header only hides what it
        // shows.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Enabling also clears a running load and resets the footer text and progress. Disabling
        // only hides the footer and leaves mPullLoading as it is.
        if (enable) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
            mFooterProgress.setVisibility(View.GONE);
        }
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is running. Otherwise it resets the hint, hides the
        // progress and collapses the header to zero height.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            mHeaderProgress.setVisibility(View.GONE);
            setVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterHint.setText("查看更多");
            mFooterProgress.setVisibility(View.GONE);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    private int getVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // The cast requires the container's parent in the header layout to be a LinearLayout.
        // Heights below zero are clamped: a header at 10 px dragged up by 36 px asks for 10 - 20 =
        // -10 and gets 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        // Holds the header at exactly the threshold height for as long as the refresh runs.
        setVisibleHeight(mHeaderHeight);
        mHeaderHint.setText("正在加载...");
        mHeaderProgress.setVisibility(View.VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Returns early while disabled or already loading, so repeated clicks or releases start
        // only one load.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        mFooterProgress.setVisibility(View.VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A MOVE arriving with no known Y takes its own Y as the start, which makes its delta zero
        // instead of a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving from raw Y 500 to 536 gives a delta of 36, and the header grows by 36 /
                // 1.8 = 20 px.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header may open only with a downward move while position 0, the header row,
                // is in view. Once it is open, upward moves shrink it too, and a running refresh
                // freezes it.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    setVisibleHeight((int) (getVisibleHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at its top, so the rows don't scroll while the header
                    // grows.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && deltaY < 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    // Reached when the finger moves up while the last position, the footer, is
                    // visible and no load is running. The load itself waits for the release.
                    mReadyToLoad = true;
                    mFooterHint.setText("松开载入更多");
                }
                break;
            // Any other action, UP and CANCEL included, ends the gesture: mLastY is forgotten and
            // the pull is resolved.
            default:
                mLastY = -1;
                if (!mPullRefreshing) {
                    // If mHeaderHeight were 60 px, a header pulled to 61 px would start a refresh,
                    // and one at 60 px would collapse back to zero.
                    if (mEnablePullRefresh && getVisibleHeight() > mHeaderHeight) {
                        startRefresh();
                    } else {
                        setVisibleHeight(0);
                    }
                }
                // The flag is cleared before the call, so an armed load fires on this release
                // only.
                if (mReadyToLoad) {
                    mReadyToLoad = false;
                    startLoadMore();
                }
                break;
        }
        // The event always reaches ListView as well, so normal scrolling and clicks continue
        // alongside the pull.
        return super.onTouchEvent(ev);
    }
}
