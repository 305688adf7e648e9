package com.galreto.app882657;
// PLACEHOLDER (section 5)
public final class PullToRefreshListView extends PullToRefreshBase {
    public PullToRefreshListView(final android.content.Context context) {
        super(context);
    }
    public final void setEmptyView(final android.view.View emptyView) {
    }
}
