/*
 * Keeps the stored enable_analytics flag and the on-screen checkbox in step with the opt-out
 * callback. AnalyticsHelper.setupAnalyticsPrefs registers this listener.
 */
package com.galreto.app882657;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class PrefsAnalyticsListener implements com.google.analytics.tracking.android.as {

    final SharedPreferences preferences;

    final CheckBoxPreference preference;

    PrefsAnalyticsListener(final SharedPreferences sharedPrefs, final CheckBoxPreference pref) {
        preferences = sharedPrefs;
        preference = pref;
    }

    @Override
    public final void a(boolean optedOut) {
        // The callback reports the opt-out state, so the stored flag and checkbox hold its
        // opposite.
        final boolean newValue = !optedOut;
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("enable_analytics", newValue);
        // commit writes synchronously before the checkbox is updated, so the stored value and the
        // shown value match once this method returns.
        editor.commit();
        preference.setChecked(newValue);
    }

}
