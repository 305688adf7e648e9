/*
 * Handles a change to the analytics checkbox. The disabled event is sent before setOptOut is
 * called, and the enabled event after it. newValue must be a non-null Boolean, because it is
 * unboxed. The method always returns true, so the checkbox keeps the new value.
 */
package com.galreto.app882657;

import android.preference.Preference;

final class AnalyticsPrefToggleListener implements Preference.OnPreferenceChangeListener {

	AnalyticsPrefToggleListener() {}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final boolean enabled = (Boolean) newValue;
		final boolean optedOut = !enabled;
		if (optedOut) {
			AnalyticsHelper.trackEventEverywhere("Analytics", "Disabled in Prefs");
			com.google.analytics.tracking.android.v.a().c();
		}
		final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		tracker.setOptOut(optedOut);
		if (enabled) {
			AnalyticsHelper.trackEventEverywhere("Analytics", "Enabled in Prefs");
		}
		return true;
	}

}
