package com.galreto.app882657;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the screens' action bar and handles the app-wide items: home goes up to the dashboard,
 * the preferences item opens the preferences screen.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * The support action bar of a Sherlock activity, else null.
     */
    static ActionBar getActionBar(final Activity activity) {
        // Each Sherlock base class has its own getSupportActionBar, so the cast must match the
        // activity's class; a plain Activity gets null.
        if (activity instanceof SherlockActivity) {
            return ((SherlockActivity) activity).getSupportActionBar();
        }
        if (activity instanceof SherlockFragmentActivity) {
            return ((SherlockFragmentActivity) activity).getSupportActionBar();
        }
        if (activity instanceof SherlockPreferenceActivity) {
            return ((SherlockPreferenceActivity) activity).getSupportActionBar();
        }
        return null;
    }

    /**
     * The app navigates through its dashboard, so every screen uses the standard mode.
     */
    static int getNavigationMode(final Activity activity) {
        return ActionBar.NAVIGATION_MODE_STANDARD;
    }

    /**
     * Both flags go to the bar as given; unlike updateNavigationMode, this does not check for a
     * null bar.
     */
    static void setupHomeButton(final ActionBar bar, final boolean useLogo, final boolean homeAsUp) {
        bar.setDisplayUseLogoEnabled(useLogo);
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    static void applyNavigationMode(final ActionBar bar, final int mode) {
        bar.setNavigationMode(mode);
    }

    /**
     * Sets the mode again on each start; a screen without an action bar is left alone.
     */
    static void updateNavigationMode(final ActionBar bar, final int mode) {
        if (bar != null) {
            applyNavigationMode(bar, mode);
        }
    }

    static void addMenuItems(final MenuInflater inflater, final Menu menu) {
        // Inflates app_menu into the menu. Call it from onCreateOptionsMenu so that handleMenuItem
        // gets those item ids.
        inflater.inflate(R.menu.app_menu, menu);
    }

    /**
     * Returns false for an item that is not one of the app-wide items.
     */
    static boolean handleMenuItem(final Activity activity, final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // Goes back to the dashboard already on the stack, closing every screen above it.
            final Intent intent = new Intent(activity, DashboardActivity.class);
            // SINGLE_TOP keeps the dashboard instance already on the stack; CLEAR_TOP alone would
            // finish it and create a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            return true;
        }
        if (id == R.id.preferences) {
            // No flags are set, so each tap starts another preferences screen on top of the
            // current one.
            activity.startActivity(new Intent(activity, PreferencesActivity.class));
            return true;
        }
        // On false, callers fall back to their own handling, as RSSClassicActivity does.
        return false;
    }
}
