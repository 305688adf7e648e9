package com.galreto.app882657;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through the feed's entries in the list's order, starting at the entry the list opened.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity {

    /** The _id (long) of the entry to open first. */
    static final String EXTRA_ENTRY_ID = "com.galreto.app882657.ENTRY_ID";

    ContentAction contentOptions = ContentAction.SHOW_RSS_CONTENT;

    private Cursor cursor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);
        ActionBarHelper.setupHomeButton(getSupportActionBar(), false, true);
        // No sort order is given, so the provider's newest-first order applies; the pager's
        // positions only line up with the list's rows while both use that same order.
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        final ViewPager pager = (ViewPager) findViewById(R.id.entry_pager);
        pager.setAdapter(new RssFragmentAdapter(this, this, getSupportFragmentManager(), cursor));
        // Without the extra the id is -1, which no AUTOINCREMENT row has, so the pager opens at
        // row 0.
        pager.setCurrentItem(positionOf(cursor, getIntent().getLongExtra(EXTRA_ENTRY_ID, -1)), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter was given this cursor, so it is closed only when the activity goes.
        cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        ActionBarHelper.addMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * The content column, or the summary when the entry has no content.
     */
    static String getEntryContent(final Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // An empty string counts as no content, the same as null.
        if ((content == null) || content.equals("")) {
            return cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    /**
     * The row of the entry with that id; the first row when there is none.
     */
    private static int positionOf(final Cursor cursor, final long id) {
        final int column = cursor.getColumnIndexOrThrow(EntriesContract._ID);
        // This moves the shared cursor: it is left on the match, or after the last row.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            if (cursor.getLong(column) == id) {
                return cursor.getPosition();
            }
        }
        // This is also the result for an empty cursor, where moveToFirst fails and isAfterLast is
        // already true.
        return 0;
    }
}
