package com.galreto.app882657;

import android.view.View;

public final class AdViewUtils {

    private AdViewUtils() {
    }

    /**
     * The view under root that is tagged with the network's ad type, or null.
     */
    static View findAdView(final View root, final int adType) {
        // The tag must be an Integer equal to adType, since findViewWithTag compares tags with
        // equals.
        return root.findViewWithTag(Integer.valueOf(adType));
    }
}
