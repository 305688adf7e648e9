/*
 * A ListView whose setEmptyView is redirected to its owning PullToRefreshListView, so the owner
 * decides where the empty view goes. superSetEmptyView reaches the stock ListView behaviour
 * directly, letting the owner install the view on the list without passing through the redirect
 * again.
 */
package com.galreto.app882657;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class EmptyViewAwareListView extends ListView implements EmptyViewHost {

    final PullToRefreshListView owner;

    public EmptyViewAwareListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Widens the inherited protected method to public so code outside the list's own hierarchy
        // can read the context menu info.
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        owner.setEmptyView(emptyView);
    }

    @Override
    public final void superSetEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
