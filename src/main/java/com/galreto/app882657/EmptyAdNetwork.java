/*
 * A ViewProvider that never supplies an ad. It reports ad type 0, creates no view, refuses to
 * attach or show, and reports no ad, so callers that check these results treat it as a network
 * that does nothing.
 */
package com.galreto.app882657;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdNetwork extends ViewProvider {

    @Override
    protected final int getAdType() {
        return 0;
    }

    @Override
    protected final boolean canAttach(final View parentView) {
        return false;
    }

    @Override
    public final View createView(final LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean tryShow(final Activity activity, final ViewGroup parentViewGroup, final BannerPosition position) {
        return false;
    }

    @Override
    protected final boolean hasAd() {
        return false;
    }
}
