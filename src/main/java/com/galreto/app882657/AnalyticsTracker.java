/*
 * A singleton, reached through getInstance and TrackerHolder, that wraps the Google Analytics
 * tracker objects. init builds the tracker only when the context is non-null and trackingEnabled
 * is true. Sending is gated by a non-null tracker, trackingEnabled and, for screens, dryRun. With
 * trackingEnabled false, init leaves tracker null, and sendEvent and sendScreen return at their
 * checks.
 */
package com.galreto.app882657;

import android.content.Context;

public final class AnalyticsTracker {

    private com.google.analytics.tracking.android.ap trackerManager;

    private com.google.analytics.tracking.android.bn tracker;

    Context appContext;

    private static boolean trackingEnabled = false;

    private static boolean dryRun = true;


    private AnalyticsTracker() {
    }

    AnalyticsTracker(final byte unused) {
        this();
    }


    public static AnalyticsTracker getInstance() {
        return TrackerHolder.INSTANCE;
    }

    public static boolean isDryRun() {
        return dryRun;
    }

    public final void init(final Context context) {
        // True while appContext has never been set. appContext is assigned in the same branch that
        // creates tracker, so the setup below runs only on the first init that produces a tracker.
        final boolean firstInit = appContext == null;
        if ((context != null) && trackingEnabled) {
            appContext = context.getApplicationContext();
            trackerManager = com.google.analytics.tracking.android.ap.a(context);
            tracker = trackerManager.a("UA-00000000-0");
            tracker.a(true);
            tracker.b("4.1.1");
        }
        if (firstInit && (tracker != null)) {
            // Enable uncaught exception tracking
            setListener(new TrackerOptOutListener(this));
            com.google.analytics.tracking.android.v.a().a(300);
            // The current default handler is passed to the new handler's constructor before the
            // new one replaces it as the default.
            final com.google.analytics.tracking.android.s exceptionReporter = new com.google.analytics.tracking.android.s(tracker,
                    com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(), appContext);
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
        }
    }

    /**
     * Does nothing until init has created trackerManager, so a listener passed in earlier is
     * dropped.
     */
    public final void setListener(final com.google.analytics.tracking.android.as listener) {
        if (trackerManager != null) {
            trackerManager.a(listener);
        }
    }

    public final void trackScreen(final String screenName) {
        // dryRun is checked here, and sendScreen checks it again along with tracker and
        // trackingEnabled.
        if (!dryRun) {
            sendScreen(screenName);
        }
    }

    public final void sendEvent(final String category, final String action, final String label, final Long value) {
        if (tracker != null && trackingEnabled) {
            // Only a null label is replaced with the package name. An empty string, such as the
            // one sendDefaultEvent passes, is sent as it is.
            String key = label;
            if (key == null) {
                key = "com.galreto.app882657";
            }
            tracker.a(category, action, key, value);
        }
    }

    public final void setOptOut(final boolean optOut) {
        if (trackerManager != null) {
            trackerManager.b(optOut);
        }
    }

    public final void sendScreen(final String screenName) {
        if (tracker != null && trackingEnabled && !dryRun) {
            tracker.c(screenName);
        }
    }

    public final void sendDefaultEvent() {
        if (!dryRun) {
            sendEvent("", "", "", Long.valueOf(0L));
        }
    }

}
