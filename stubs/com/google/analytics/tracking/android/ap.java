// Stand-in for Google Analytics' entry point (trackers and the app-wide opt-out), under the name
// that the app's obfuscated build calls; no registry serves these names. Nothing is sent anywhere.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ap {

    private static final ap INSTANCE = new ap();

    private final Map<String, bn> trackers = new HashMap<String, bn>();

    /**
     * While set, trackers drop every hit.
     */
    volatile boolean optedOut;

    public static ap a(final Context context) {
        return INSTANCE;
    }

    /**
     * The tracker for a tracking id, made on the first call.
     */
    public synchronized bn a(final String trackingId) {
        bn tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new bn(this, trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void b(final boolean optOut) {
        optedOut = optOut;
    }

    public void a(final as callback) {
        callback.a(optedOut);
    }
}
