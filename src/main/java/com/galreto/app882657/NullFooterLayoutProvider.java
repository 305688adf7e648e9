/*
 * A ViewProvider that supplies no footer. It is never supported and accepts no view. attachTo
 * always reports failure, createView yields null and its priority is 0, so callers must handle the
 * null view.
 */
package com.galreto.app882657;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullFooterLayoutProvider extends ViewProvider {

    @Override
    public final boolean attachTo(Activity activity, ViewGroup contentParent, BannerPosition position) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    protected final boolean isSupported() {
        return false;
    }

    @Override
    protected final boolean isViewAccepted(View view) {
        return false;
    }
}
