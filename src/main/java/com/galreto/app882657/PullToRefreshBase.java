package com.galreto.app882657;
// PLACEHOLDER (section 5)
public abstract class PullToRefreshBase extends android.widget.LinearLayout {
    public PullToRefreshBase(final android.content.Context context) {
        super(context);
    }
    final void setHeaderScroll(final int y) {
    }
}
