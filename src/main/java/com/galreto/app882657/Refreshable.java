package com.galreto.app882657;

/**
 * What a screen does with its pull-to-refresh view.
 */
public interface Refreshable {

    /**
     * Called when the user releases a pull past the threshold.
     */
    void setOnRefreshListener(OnPullListener listener);

    /**
     * Shows the header as refreshing, for a refresh that the screen starts itself; the listener is
     * not called.
     */
    void setRefreshing();

    /**
     * Scrolls the header away and lets the user pull again.
     */
    void onRefreshComplete();
}
