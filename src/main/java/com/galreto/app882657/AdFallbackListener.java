package com.galreto.app882657;

import android.view.View;

/**
 * Told by a fallback ad network when it fails, so the next network can be tried.
 */
public interface AdFallbackListener {

    void resetFallbackIndex();

    void loadAd(View adContainer);
}
