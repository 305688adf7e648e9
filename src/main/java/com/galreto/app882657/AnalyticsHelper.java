/*
 * Routes analytics calls to up to three backends chosen by static switches: the Google Analytics
 * library, the app's AnalyticsTracker singleton and a placeholder. With the values set here, only
 * the Google Analytics switch is on. initTracking runs once, then startActivityTracking and
 * stopActivityTracking bracket each activity. The user's choice lives in the default
 * SharedPreferences under enable_analytics; isAnalyticsEnabled reads it, setAnalyticsEnabled
 * writes it, and setupAnalyticsPrefs shows it as a checkbox.
 */
package com.galreto.app882657;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public final class AnalyticsHelper {

    /**
     * None of the three switches is assigned anywhere else in this class. Each helper checks its
     * own switch before it touches that backend.
     */
    private static boolean enableGoogleAnalytics = true;

    private static boolean enableCustomTracker = false;

    private static boolean enableLegacyTracker = false;

    static void stopActivityTracking(final Activity activity) {

        if (enableGoogleAnalytics) {
            com.google.analytics.tracking.android.n.a().b(activity);
        }

        if (enableCustomTracker) {
            AnalyticsTracker.getInstance().sendDefaultEvent();
        }

        if (enableLegacyTracker) {
            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
        }
    }

    static void startActivityTracking(final Activity activity, final String pageName) {

        if (enableGoogleAnalytics) {
            com.google.analytics.tracking.android.n.a().a(activity);
        }

        if (enableCustomTracker) {
            AnalyticsTracker.getInstance().trackScreen(pageName);
        }

        if (enableLegacyTracker) {
            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
        }
    }

    static void initTracking(final Context appContext) {
        if (enableGoogleAnalytics) {
            com.google.analytics.tracking.android.n.a().a(appContext);
            // The stored choice from the preferences screen takes effect here.
            com.google.analytics.tracking.android.ap.a(appContext).b(!isAnalyticsEnabled(appContext));
        }
        if (enableCustomTracker) {
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.init(appContext);
        }
        if (enableLegacyTracker) {
            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
        }
    }

    /**
     * Writes synchronously with commit(). A null context or a null preferences object leaves
     * storage unchanged.
     */
    static void setAnalyticsEnabled(final Context context, final boolean state) {
        if (context != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                final SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_analytics", state);
                editor.commit();
            }
        }
    }

    /**
     * Adds the analytics screen only when at least one switch is on. The custom-tracker branch
     * takes priority, so the legacy listener is installed only when the custom tracker is off and
     * the legacy switch is on.
     */
    static void setupAnalyticsPrefs(final SherlockPreferenceActivity prefsActivity) {
        if (isTrackingEnabled()) {
            prefsActivity.addPreferencesFromResource(R.xml.analytics_prefs);
            // If the inflated XML has no checkbox with this key, none of the listener wiring below
            // happens.
            final CheckBoxPreference togglePref = (CheckBoxPreference) prefsActivity.findPreference("enable_analytics");
            if (togglePref != null) {
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(prefsActivity);
                if (prefs != null) {
                    final PrefsAnalyticsListener listener = new PrefsAnalyticsListener(prefs, togglePref);
                    if (enableCustomTracker) {
                        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        tracker.setListener(listener);
                        togglePref.setOnPreferenceChangeListener(new AnalyticsPrefToggleListener());
                    } else {
                        if (enableLegacyTracker) {
                            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
                            togglePref.setOnPreferenceChangeListener(new LegacyAnalyticsPrefListener());
                        }
                    }
                }
            }
        }
    }

    static void trackScreen(final String screenName) {
        if (enableGoogleAnalytics) {
            com.google.analytics.tracking.android.n.a();
            com.google.analytics.tracking.android.n.b().c(screenName);
        }
    }

    static void trackEvent(final String category, final String action) {
        if (enableGoogleAnalytics) {
            com.google.analytics.tracking.android.n.a();
            com.google.analytics.tracking.android.n.b().a(category, action, null, null);
        }
    }

	/**
	 * True when any switch is on. With the values set here it is true because the Google Analytics
	 * switch is on.
	 */
	static boolean isTrackingEnabled() {
		return enableGoogleAnalytics || enableCustomTracker || enableLegacyTracker;
	}

    static void touchLegacyTracker() {
        if (enableLegacyTracker) {
            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
        }
    }

    static void trackPage(final String pageName) {
        if (enableCustomTracker) {
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.sendScreen(pageName);
        }
    }

    /**
     * Also suppressed while the tracker reports dry-run mode, so both the custom switch and
     * isDryRun() must allow the event.
     */
    static void trackAdEvent(final String category, final String action) {
        if (enableCustomTracker) {
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            if (!tracker.isDryRun()) {
                tracker.sendEvent(category, action, null, null);
            }
        }
    }

    /**
     * Returns true when the key was never written, because of the default. Returns false when the
     * context or the preferences object is null.
     */
    static boolean isAnalyticsEnabled(final Context appContext) {
        boolean enabled = false;
        if (appContext != null) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
            if (prefs != null) {
                enabled = prefs.getBoolean("enable_analytics", true);
            }
        }
        return enabled;
    }

    static void initLegacyTracker() {
        if (enableLegacyTracker) {
            final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
        }
    }

    /**
     * Sends one event to each backend, and each callee checks its own switch. With only the Google
     * Analytics switch on, trackEvent is the only call that sends anything.
     */
    static void trackEventEverywhere(final String category, final String action) {
        trackEvent(category, action);
        trackAdEvent(category, action);
        initLegacyTracker();
    }

    /**
     * The three AdMob helpers use the same category, AdMob, and differ only in the action string.
     */
    static void trackAdMobClick() {
        trackEventEverywhere("AdMob", "Clicked");
    }

    static void trackAdMobReceived() {
        trackEventEverywhere("AdMob", "Received");
    }

    static void trackAdMobFailure() {
        trackEventEverywhere("AdMob", "Failed (Nothing Received)");
    }

}
