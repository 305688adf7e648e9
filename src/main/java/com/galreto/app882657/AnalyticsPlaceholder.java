/*
 * A stateless marker whose single shared instance lives in AnalyticsPlaceholderHolder.
 */
package com.galreto.app882657;

public final class AnalyticsPlaceholder {

	private AnalyticsPlaceholder() {
	}

	AnalyticsPlaceholder(final byte unused) {
		this();
	}

}
