package com.galreto.app882657;

import android.view.View;

/**
 * A list whose own empty-view handling can still be reached after setEmptyView is routed
 * elsewhere.
 */
public interface EmptyViewHost {

    /**
     * PullToRefreshListView calls this after it has placed the view in its frame.
     */
    void superSetEmptyView(View emptyView);
}
