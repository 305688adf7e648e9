package com.galreto.app882657;

import android.app.Activity;

/**
 * Decides once whether the home button of an activity should act as up navigation.
 */
public final class HomeAsUpDecider {

    private boolean homeAsUp;
    private boolean initialized;

    public HomeAsUpDecider() {
    }

    /**
     * Decides only on the first call; later calls return that result even for other arguments.
     */
    public final boolean shouldUseHomeAsUp(final Activity activity, final String id) {
        if (!initialized) {
            // Any id other than "none" gives home-as-up; "none" still gives it when an action bar
            // exists.
            if (!"none".equals(id) || (ActionBarHelper.getActionBar(activity) != null)) {
                homeAsUp = true;
            } else {
                homeAsUp = false;
            }

            initialized = true;
        }

        return homeAsUp;

    }

}
