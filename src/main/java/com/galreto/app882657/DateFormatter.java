package com.galreto.app882657;
// PLACEHOLDER (section 5)
public final class DateFormatter {
    static java.util.Date parseDate(final String date) {
        return null;
    }
    static String getRelativeDate(final java.util.Date date, final java.util.Date now) {
        return "";
    }
}
