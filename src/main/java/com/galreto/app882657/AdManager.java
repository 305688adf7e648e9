package com.galreto.app882657;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The screens' ad calls. Ad services are not part of this build: the activity lifecycle goes on
 * to AdFallbackManager, and no banner is shown.
 */
public final class AdManager {

    private AdManager() {
    }

    /**
     * Called at the end of a screen's onCreate; the app's only position, NONE, shows no banner.
     */
    static void showBanner(final Activity activity, final LinearLayout contentLayout, final BannerPosition position,
            final boolean overlay) {
        // Every screen's onCreate calls this, so it has to cope with being called again.
        AdFallbackManager.ensureInitialized();
        AdFallbackManager.notifyCreate(activity);
    }

    /**
     * Empty, like pauseAds, stopAds and handleBackPressed; only create, resume, pause and destroy
     * reach AdFallbackManager.
     */
    static void startAds(final Activity activity) {
    }

    static void resumeAds(final Activity activity) {
        AdFallbackManager.notifyResume(activity);
    }

    static void pauseAds() {
    }

    static void pauseActivity(final Activity activity) {
        AdFallbackManager.notifyPause(activity);
    }

    static void stopAds() {
    }

    static void handleBackPressed(final Activity activity) {
    }

    static void destroyAds(final Activity activity) {
        // The activity is not passed on; only the manager's network references are dropped.
        AdFallbackManager.clearNetworkRefs();
    }
}
