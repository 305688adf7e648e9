// Stand-in for Google Analytics' opt-out callback, under the name that the app's obfuscated build
// calls; no registry serves these names.
package com.google.analytics.tracking.android;

public interface as {

    /**
     * Receives whether the app is opted out.
     */
    void a(boolean optedOut);
}
