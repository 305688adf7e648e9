// Stand-in for a Google Analytics tracker, under the name that the app's obfuscated build calls; no
// registry serves these names. It keeps its hits in memory and logs them, and drops them while the
// app is opted out.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class bn {

    private final ap analytics;

    private final String trackingId;

    private final List<String> hits = new ArrayList<String>();

    private boolean anonymizeIp;

    private String appVersion;

    bn(final ap owner, final String id) {
        analytics = owner;
        trackingId = id;
    }

    /**
     * A screen view.
     */
    public void c(final String screenName) {
        send("screen " + screenName);
    }

    public void a(final String category, final String action, final String label, final Long value) {
        send("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public void a(final boolean anonymize) {
        anonymizeIp = anonymize;
    }

    public void b(final String version) {
        appVersion = version;
    }

    synchronized void send(final String hit) {
        if (analytics.optedOut) {
            Log.i("GAStandIn", "dropped, opted out: " + hit);
            return;
        }
        hits.add(hit);
        Log.i("GAStandIn", "hit " + trackingId + " (version " + appVersion + ", anonymize " + anonymizeIp + "): " + hit);
    }
}
