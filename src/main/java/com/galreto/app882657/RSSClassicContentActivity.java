package com.galreto.app882657;
// PLACEHOLDER (section 6)
public final class RSSClassicContentActivity extends com.actionbarsherlock.app.SherlockFragmentActivity {
    ContentAction contentOptions = ContentAction.SHOW_RSS_CONTENT;
    static String getEntryContent(final android.database.Cursor cursor) {
        return null;
    }
}
