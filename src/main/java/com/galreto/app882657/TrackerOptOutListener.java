/*
 * Stores the inverse of each opt-out callback as the enable_analytics preference, using the owning
 * tracker's application context. If that context is still null, nothing is written.
 */
package com.galreto.app882657;

import android.content.Context;

final class TrackerOptOutListener implements com.google.analytics.tracking.android.as {

	final AnalyticsTracker owner;

	TrackerOptOutListener(final AnalyticsTracker tracker) {
		owner = tracker;
	}

	@Override
	public final void a(final boolean optedOut) {
		final boolean analyticsEnabled = !optedOut;
		final Context appContext = owner.appContext;
		AnalyticsHelper.setAnalyticsEnabled(appContext, analyticsEnabled);
	}

}
