package com.galreto.app882657;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout with a {@link PullToRefreshHeader} above the refreshable view that a subclass
 * adds. A negative top padding keeps the header above the top edge; the layout's scroll position
 * (0 hidden, minus the header height fully shown) reveals it.
 */
public abstract class PullToRefreshBase extends LinearLayout implements RefreshStateListener {

    /**
     * The header follows the finger at half its speed.
     */
    private static final float FRICTION = 2.0f;

    /**
     * Any direction but 2 gives the header its downward arrow.
     */
    private static final int PULL_DOWN = 1;

    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    /**
     * While refreshing, touches are ignored and the header stays shown until onRefreshComplete.
     */
    private static final int REFRESHING = 2;

    /**
     * Tied to the main looper, so scroll frames always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PullToRefreshHeader header;
    private final int headerHeight;
    private final int touchSlop;

    private int state = PULL_TO_REFRESH;
    private boolean beingDragged;
    private float initialMotionY;
    private float lastMotionY;
    private OnPullListener onRefreshListener;
    private SmoothScrollRunnable scroller;

    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new PullToRefreshHeader(context, PULL_DOWN, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Measured unbounded now, because no layout pass has run yet and its height is needed for
        // the padding.
        final int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(unspecified, unspecified);
        headerHeight = header.getMeasuredHeight();
        // The header sits exactly above the top edge; scrolling to -headerHeight shows all of it.
        setPadding(0, -headerHeight, 0, 0);
    }

    /**
     * True when the refreshable view shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    @Override
    public final void setOnRefreshListener(final OnPullListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public final void setRefreshing() {
        // Callers may use this for a first load without any pull, as RSSClassicActivity does.
        state = REFRESHING;
        header.showRefreshing();
        smoothScrollTo(-headerHeight);
    }

    @Override
    public final void onRefreshComplete() {
        // A second call finds PULL_TO_REFRESH and does nothing.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            beingDragged = false;
            header.showPullLabel();
            smoothScrollTo(0);
        }
    }

    /**
     * Called on each frame of a {@link SmoothScrollRunnable}.
     */
    final void setHeaderScroll(final int y) {
        // Scrolls the whole layout, so the header and the list move together.
        scrollTo(0, y);
    }

    /**
     * Takes the gesture from the refreshable view once it moves down past the touch slop at its top.
     */
    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // While refreshing, the list keeps every touch and can still scroll.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            initialMotionY = event.getY();
            lastMotionY = initialMotionY;
            beingDragged = false;
            // The down event is never intercepted, so the list still gets taps.
            return false;
        case MotionEvent.ACTION_MOVE:
            return startDrag(event);
        default:
            // An up or cancel ends the gesture, and the next one starts undragged.
            beingDragged = false;
            return false;
        }
    }

    /**
     * Gets the gesture after interception, or from its start when no child takes it (an empty
     * list).
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            initialMotionY = event.getY();
            lastMotionY = initialMotionY;
            // Returning false here stops the rest of the gesture from coming to this view, so it
            // is claimed only when a pull could start.
            return isReadyForPull();
        case MotionEvent.ACTION_MOVE:
            if (startDrag(event)) {
                // From here on lastMotionY follows the finger, and pullEvent measures from
                // initialMotionY.
                lastMotionY = event.getY();
                pullEvent();
                return true;
            }
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!beingDragged) {
                return false;
            }
            beingDragged = false;
            // Without a listener, a pull past the header's height just springs back.
            if ((state == RELEASE_TO_REFRESH) && (onRefreshListener != null)) {
                setRefreshing();
                onRefreshListener.onRefresh();
            } else {
                state = PULL_TO_REFRESH;
                header.showPullLabel();
                smoothScrollTo(0);
            }
            return true;
        default:
            return false;
        }
    }

    private boolean startDrag(final MotionEvent event) {
        // Only downward motion past the slop counts, measured from the down point; moving up never
        // starts a drag.
        if (!beingDragged && isReadyForPull() && ((event.getY() - lastMotionY) > touchSlop)) {
            lastMotionY = event.getY();
            beingDragged = true;
        }
        return beingDragged;
    }

    /**
     * Moves the header with the finger and flips its label where the pull crosses the header's
     * height.
     */
    private void pullEvent() {
        // A finger 300 px below its start gives -300, halved to -150. Upward motion is clamped to
        // 0.
        final int scroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With a 100 px header, the label flips once the finger is more than 200 px down.
        if ((state == PULL_TO_REFRESH) && (-scroll > headerHeight)) {
            state = RELEASE_TO_REFRESH;
            header.flipToReleaseLabel();
        } else if ((state == RELEASE_TO_REFRESH) && (-scroll <= headerHeight)) {
            state = PULL_TO_REFRESH;
            header.flipToPullLabel();
        }
    }

    private void smoothScrollTo(final int y) {
        // Stops any running scroll so that two scrollers never move the layout at once.
        if (scroller != null) {
            scroller.stop();
        }
        // If the layout is already at y, no animation is posted.
        if (getScrollY() != y) {
            scroller = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(scroller);
        }
    }
}
