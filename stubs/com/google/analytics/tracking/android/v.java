// Stand-in for Google Analytics' dispatcher, under the name that the app's obfuscated build calls;
// no registry serves these names. There is no server to dispatch to: the hits stay with the trackers.
package com.google.analytics.tracking.android;

import android.util.Log;

public class v {

    private static final v INSTANCE = new v();

    private int dispatchPeriod = 1800;

    public static v a() {
        return INSTANCE;
    }

    public void a(final int seconds) {
        dispatchPeriod = seconds;
    }

    public void c() {
        Log.i("GAStandIn", "dispatch (period " + dispatchPeriod + " s)");
    }
}
