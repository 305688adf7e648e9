/*
 * Checks that the enable_analytics check box turns screen hits for Website227222 off and then back
 * on. The test opens that screen through Robolectric and counts matching entries logged under the
 * GAStandIn tag. It toggles the option by clicking the first row of the preferences list, then
 * opens the screen again after each toggle. The count covers every opening in this test, so it
 * adds up rather than restarting.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsOptOutTest {

    private static long screenHits() {
        // Matches only entries that start with "hit " and end with ": screen " plus the full class
        // name, so hits for other screens are not counted.
        return ShadowLog.getLogsForTag("GAStandIn").stream()
                .filter(log -> log.msg.startsWith("hit ") && log.msg.endsWith(": screen " + Website227222.class.getName()))
                .count();
    }

    private static void openScreen() {
        Robolectric.buildActivity(Website227222.class).setup();
    }

    @Test
    public void uncheckingTheOptionStopsScreenHitsUntilCheckedAgain() {
        openScreen();
        assertEquals(1, screenHits());

        final PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        final CheckBoxPreference option = (CheckBoxPreference) prefs.findPreference("enable_analytics");
        assertTrue(option.isChecked());

        // Position 0 is assumed to be the enable_analytics row. The count stays at 1 after
        // reopening because no hit was logged while the option was off.
        prefs.getListView().performItemClick(null, 0, 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(prefs).getBoolean("enable_analytics", true));
        openScreen();
        assertEquals(1, screenHits());

        // The second click checks the box again, and the count moving from 1 to 2 shows that the
        // third opening is the only new hit.
        prefs.getListView().performItemClick(null, 0, 0);
        assertTrue(option.isChecked());
        openScreen();
        assertEquals(2, screenHits());
    }
}
