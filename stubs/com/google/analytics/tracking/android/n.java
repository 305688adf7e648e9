// Stand-in for Google Analytics' activity tracker, under the name that the app's obfuscated build
// calls; no registry serves these names. A started activity records a screen hit.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class n {

    private static final n INSTANCE = new n();

    private static final String TRACKING_ID = "UA-00000000-0";

    private bn tracker;

    public static n a() {
        return INSTANCE;
    }

    /**
     * The app's tracker, made on the first call.
     */
    public static synchronized bn b() {
        if (INSTANCE.tracker == null) {
            INSTANCE.tracker = ap.a((Context) null).a(TRACKING_ID);
        }
        return INSTANCE.tracker;
    }

    public void a(final Context context) {
        b();
    }

    public void a(final Activity activity) {
        b().c(activity.getClass().getCanonicalName());
    }

    public void b(final Activity activity) {
        v.a().c();
    }
}
