// Stand-in for Google Analytics' crash reporter, under the name that the app's obfuscated build
// calls; no registry serves these names. It records the crash, then hands it on.
package com.google.analytics.tracking.android;

import android.content.Context;

public class s implements Thread.UncaughtExceptionHandler {

    private final bn tracker;

    private final v dispatcher;

    private final Thread.UncaughtExceptionHandler previous;

    public s(final bn crashTracker, final v serviceManager, final Thread.UncaughtExceptionHandler previousHandler,
            final Context context) {
        tracker = crashTracker;
        dispatcher = serviceManager;
        previous = previousHandler;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        tracker.send("exception " + throwable + " in " + thread.getName());
        dispatcher.c();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
