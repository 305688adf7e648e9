/*
 * Content URIs for the feed provider's entries. RssEntryAdapter appends an entry id to ENTRIES_URI
 * to form per-entry URIs; ENTRIES_LIST_URI is a second provider path.
 */
package com.galreto.app882657;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns {

    public static final Uri ENTRIES_URI = Uri.parse("content://com.galreto.app882657.provider.RSSFeed/entries");

    public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.galreto.app882657.provider.RSSFeed/entrieslist");
}
