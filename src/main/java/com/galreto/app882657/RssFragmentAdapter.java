/*
 * Builds one content fragment per cursor row, passing the row's title, link, content and a
 * relative date, plus the owning activity's content options. The content text comes from a static
 * helper on RSSClassicContentActivity. The date is computed against the current time when the
 * fragment is created.
 */
package com.galreto.app882657;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssFragmentAdapter extends FragmentCursorAdapter {

    final RSSClassicContentActivity activity;

    public RssFragmentAdapter(RSSClassicContentActivity activity, final Context context, final FragmentManager fragmentManager, final Cursor c) {
        super(context, fragmentManager, c);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(final Cursor cursor) {
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String content = RSSClassicContentActivity.getEntryContent(cursor);
        final String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        String relativeDate = "";
        // An empty or unparsable pubdate yields an empty date string, never null.
        if ((pubDate != null) && !pubDate.equals("")) {
            final Date date = DateFormatter.parseDate(pubDate);
            final Date now = new Date();
            relativeDate = (date != null) ? DateFormatter.getRelativeDate(date, now) : "";
        }
        return RSSContentFragment.newInstance(title, link, content, relativeDate, activity.contentOptions);
    }
}
