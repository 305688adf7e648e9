package com.galreto.app882657;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A pull-to-refresh list. The list sits in a frame below the header, and the empty view is placed
 * in the same frame, so it is pulled with the header too.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    private final EmptyViewAwareListView listView;
    private final FrameLayout frame;

    /**
     * The attributes go to the list as well, so the layout can style it (divider, selector).
     */
    public PullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        listView = new EmptyViewAwareListView(this, context, attrs);
        // android.R.id.list is the id that framework list code looks up.
        listView.setId(android.R.id.list);
        frame = new FrameLayout(context);
        frame.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1, so the frame takes all the height left below the header.
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final ListView getRefreshableView() {
        return listView;
    }

    /**
     * Moves the view into the list's frame; the list then shows it while it has no rows.
     */
    public final void setEmptyView(final View emptyView) {
        final ViewParent parent = emptyView.getParent();
        // A view can have only one parent, so it is detached first; otherwise addView would throw.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        frame.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.superSetEmptyView(emptyView);
    }

    @Override
    protected final boolean isReadyForPull() {
        // An empty list has nothing to scroll, so it can always be pulled.
        if (listView.getCount() == 0) {
            return true;
        }
        final View first = listView.getChildAt(0);
        // Ready only when row 0 is shown and not scrolled above the padding; with no child laid
        // out yet, the list is not ready.
        return (listView.getFirstVisiblePosition() == 0) && (first != null)
                && (first.getTop() >= listView.getPaddingTop());
    }
}
