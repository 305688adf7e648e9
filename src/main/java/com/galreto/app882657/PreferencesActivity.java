package com.galreto.app882657;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The preferences screen, opened from the action bar: the analytics opt-out.
 */
public final class PreferencesActivity extends SherlockPreferenceActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All preference setup is left to AnalyticsHelper; this screen adds nothing of its own.
        AnalyticsHelper.setupAnalyticsPrefs(this);
    }
}
