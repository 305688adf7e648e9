/*
 * Handles a change to the analytics checkbox for the legacy backend. It sends a disabled event
 * when the box is unchecked and an enabled event when it is checked. The placeholder is only read,
 * and the method always returns true.
 */
package com.galreto.app882657;

import android.preference.Preference;

final class LegacyAnalyticsPrefListener implements Preference.OnPreferenceChangeListener {

	LegacyAnalyticsPrefListener() {}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final boolean enabled = (Boolean) newValue;
		final boolean optedOut = !enabled;
		if (optedOut) {
			AnalyticsHelper.trackEventEverywhere("Analytics", "Disabled in Prefs");
			com.google.analytics.tracking.android.v.a().c();
		}
		final AnalyticsPlaceholder placeholder = AnalyticsPlaceholderHolder.INSTANCE;
		if (enabled) {
			AnalyticsHelper.trackEventEverywhere("Analytics", "Enabled in Prefs");
		}
		return true;
	}

}
