/*
 * Opens a cursor over the stored entries in onCreate, hands it to the list's adapter, and closes
 * it in onDestroy, so it lives as long as the screen. A feed load starts at creation and on each
 * pull, and each load ends the header's refresh state when it finishes.
 */
package com.galreto.app882657;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed screen: the stored entries, newest first, in a pull-to-refresh list. The feed loads
 * when the screen opens and on each pull; a tapped entry opens in the entry pager.
 */
public final class RSSClassicActivity extends SherlockActivity {

    private Cursor cursor;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_classic);

        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // No logo; home shows as up, which handleMenuItem turns into a return to the
            // dashboard.
            ActionBarHelper.setupHomeButton(bar, false, true);
        }

        final PullToRefreshListView pullView = (PullToRefreshListView) findViewById(R.id.rss_list);
        // Moves the empty view into the list's frame, where the list shows it while there are no
        // rows.
        pullView.setEmptyView(findViewById(R.id.rss_empty));
        final ListView list = pullView.getRefreshableView();
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        list.setAdapter(new RssEntryAdapter(this, cursor, list, R.layout.rss_entry_row, (byte) 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                final Intent intent = new Intent(RSSClassicActivity.this, RSSClassicContentActivity.class);
                intent.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id);
                startActivity(intent);
            }
        });

        pullView.setOnRefreshListener(new OnPullListener() {
            @Override
            public void onRefresh() {
                // A new task for each pull, since an AsyncTask runs only once; it ends the refresh
                // even when the feed fails to load.
                new FeedLoader(getContentResolver(), pullView).execute();
            }
        });
        // Shows the header as refreshing before the first load, so onRefreshComplete has a state
        // to leave and scrolls the header away.
        pullView.setRefreshing();
        new FeedLoader(getContentResolver(), pullView).execute();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor opened in onCreate.
        cursor.close();
        super.onDestroy();
    }
}
