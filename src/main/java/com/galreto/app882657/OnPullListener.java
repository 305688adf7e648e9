/*
 * Callback interface with one method, onRefresh, for code reacting to a refresh.
 */
package com.galreto.app882657;

public interface OnPullListener {

    void onRefresh();
}
