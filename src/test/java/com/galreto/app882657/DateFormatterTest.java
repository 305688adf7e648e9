/*
 * Checks DateFormatter.parseDate on RFC 822 and ISO 8601 input, including rejected forms. It also
 * checks that getRelativeDate gives the age in whole units one millisecond on either side of each
 * unit boundary.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

    /** 2006-01-02T15:04:05Z */
    private static final long TIME = 1136214245000L;

    @Test
    public void readsWholeRfc822AndIso8601Dates() {
        // All six strings name 15:04:05 UTC. 16:04 at +0100 and 10:04 EST at UTC−5 both land
        // there. The ISO form with .250 at +02:00 is still expected to equal TIME, so the fraction
        // is not kept.
        for (final String date : new String[] { "Mon, 02 Jan 2006 15:04:05 GMT", "2 Jan 2006 16:04:05 +0100",
                "Mon, 02 Jan 2006 10:04:05 EST", "Mon, 02 Jan 2006 15:04:05 UT", "2006-01-02T15:04:05Z",
                "2006-01-02T17:04:05.250+02:00" }) {
            assertEquals(date, TIME, DateFormatter.parseDate(date).getTime());
        }
        // With no seconds field the time reads as 15:04:00, which is 5000 ms before TIME.
        assertEquals(TIME - 5000, DateFormatter.parseDate("02 Jan 2006 15:04 GMT").getTime());
        // A bare date reads as midnight UTC. 15:04:05 is 54245 s into the day, so the result is
        // TIME − 54245000.
        assertEquals(TIME - 54245000, DateFormatter.parseDate("2006-01-02").getTime());
        // Null input, free text, day 32 and trailing text after a valid date each give null rather
        // than a partial result.
        for (final String date : new String[] { null, "sometime soon", "32 Jan 2006 15:04:05 GMT",
                "2006-01-02T15:04:05Z later" }) {
            assertNull(date, DateFormatter.parseDate(date));
        }
    }

    @Test
    public void tellsTheAgeInWholeUnitsUpToAWeekThenTheDate() {
        final long minute = 60000;
        final long day = 1440 * minute;
        final String[] expected = { "just now", "just now", "1 minute ago", "59 minutes ago", "1 hour ago",
                "23 hours ago", "1 day ago", "6 days ago", "26 Dec 2005" };
        // Each age sits just below or exactly on a unit boundary. A negative age (a future date)
        // still reads "just now", and counts are cut down to whole units, so 60 minutes less 1 ms
        // is "59 minutes ago".
        final long[] ages = { -minute, minute - 1, minute, 60 * minute - 1, 60 * minute, day - 1, day, 7 * day - 1,
                7 * day };
        // Noon UTC, so the date a week before is the same in most time zones.
        final Date now = new Date(1136203200000L);
        for (int i = 0; i < ages.length; i++) {
            // At exactly 7 days the output switches to the date. Noon on 2 Jan 2006 less a week
            // gives 26 Dec 2005.
            assertEquals(expected[i], DateFormatter.getRelativeDate(new Date(now.getTime() - ages[i]), now));
        }
    }
}
