/*
 * Holds the single AnalyticsTracker that AnalyticsTracker.getInstance returns.
 */
package com.galreto.app882657;

final class TrackerHolder {

	public static final AnalyticsTracker INSTANCE = new AnalyticsTracker((byte) 0);

}
