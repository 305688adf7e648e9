package com.galreto.app882657;
// PLACEHOLDER (section 6)
public final class RSSClassicContentActivity extends com.actionbarsherlock.app.SherlockFragmentActivity {
    /** The _id (long) of the entry to open first. */
    static final String EXTRA_ENTRY_ID = "com.galreto.app882657.ENTRY_ID";
    ContentAction contentOptions = ContentAction.SHOW_RSS_CONTENT;
    static String getEntryContent(final android.database.Cursor cursor) {
        return null;
    }
}
