package com.galreto.app882657;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates that feeds carry and tells how long ago they were.
 */
public final class DateFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long WEEK = 7 * DAY;

    /**
     * RFC 822 after its optional day name is cut off; "Z" also reads zone names such as GMT or EST.
     */
    private static final String[] RFC_822 = { "d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm Z" };

    /**
     * ISO 8601 once the fraction of a second is cut off and the zone is written as +hhmm; a date
     * alone is midnight UTC.
     */
    private static final String[] ISO_8601 = { "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ", "yyyy-MM-dd" };

    private DateFormatter() {
    }

    /**
     * The date of an RSS date (RFC 822, e.g. "Mon, 02 Jan 2006 15:04:05 GMT") or of an ISO 8601
     * one (e.g. "2006-01-02T15:04:05Z"), or null when it is neither.
     */
    static Date parseDate(final String date) {
        if (date == null) {
            return null;
        }
        final String text = date.trim();
        // Only a leading yyyy-MM-dd selects the ISO patterns; any other text is tried as RFC 822.
        if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            // "2006-01-02T15:04:05.123+01:00" becomes "2006-01-02T15:04:05+0100", and a trailing
            // "Z" becomes "+0000".
            return parse(text.replaceFirst("(:\\d{2})\\.\\d+", "$1").replaceFirst("Z$", "+0000")
                    .replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2"), ISO_8601);
        }
        // RFC 822 names universal time "UT" or "Z", which the formats do not know.
        return parse(text.replaceFirst("^[A-Za-z]+,\\s*", "").replaceFirst(" (UT|Z)$", " GMT"), RFC_822);
    }

    /**
     * The whole text must match one of the patterns.
     */
    private static Date parse(final String text, final String[] patterns) {
        for (final String pattern : patterns) {
            // A new format for each pattern and call, since a SimpleDateFormat keeps state and is
            // not thread-safe.
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Not lenient, so an out-of-range field such as day 32 fails instead of rolling over.
            format.setLenient(false);
            // The zone only matters for text without one, the yyyy-MM-dd form.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            final ParsePosition position = new ParsePosition(0);
            final Date parsed = format.parse(text, position);
            // A parse that stops before the end counts as a failure, so trailing text is never
            // ignored.
            if ((parsed != null) && (position.getIndex() == text.length())) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * "just now" under a minute (and for a date in the future), then whole minutes, hours or days
     * ago ("1 hour ago", "3 days ago"); from a week on, the date itself, e.g. "2 Jan 2006".
     */
    static String getRelativeDate(final Date date, final Date now) {
        final long age = now.getTime() - date.getTime();
        if (age < MINUTE) {
            return "just now";
        }
        if (age < HOUR) {
            // Integer division rounds down: 119 seconds gives "1 minute ago".
            return ago(age / MINUTE, "minute");
        }
        if (age < DAY) {
            return ago(age / HOUR, "hour");
        }
        if (age < WEEK) {
            return ago(age / DAY, "day");
        }
        // Uses the device's default zone, while parsing uses UTC.
        return new SimpleDateFormat("d MMM yyyy", Locale.US).format(date);
    }

    private static String ago(final long count, final String unit) {
        return count + " " + unit + ((count == 1) ? "" : "s") + " ago";
    }
}
