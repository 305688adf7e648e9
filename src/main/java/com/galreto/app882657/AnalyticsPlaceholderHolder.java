/*
 * Holds the shared AnalyticsPlaceholder, created when this class is first initialized.
 */
package com.galreto.app882657;

final class AnalyticsPlaceholderHolder {

        public static final AnalyticsPlaceholder INSTANCE = new AnalyticsPlaceholder((byte) 0);

}
