package com.galreto.app882657;

import android.app.Activity;

/**
 * Runs the app's startup triggers when a screen is created.
 */
public final class StartupHelper {

    /**
     * Order matters: an earlier trigger wins over a later one.
     */
    private static final ActionHandler[] TRIGGERS = { new NullTriggerCheck(), new NullRefreshTrigger() };

    private StartupHelper() {
    }

    /**
     * The first trigger that can handle the activity and is ready is reset; the others are left.
     */
    static void checkStartupDialogs(final Activity activity) {
        // At most one trigger is reset per call, and none when none qualifies.
        for (final ActionHandler trigger : TRIGGERS) {
            if (trigger.canHandle(activity) && trigger.isReady()) {
                trigger.reset();
                return;
            }
        }
    }
}
