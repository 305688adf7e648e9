package com.galreto.app882657;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the channel's RSS 2.0 document off the UI thread and stores its new items, then ends the
 * refresh of the pull-to-refresh view. A document that cannot be fetched or parsed stores nothing.
 */
final class FeedLoader extends AsyncTask<Void, Void, Void> {

    private static final String CONTENT_NS = "http://purl.org/rss/1.0/modules/content/";
    private static final String MEDIA_NS = "http://search.yahoo.com/mrss/";
    /**
     * Applies to connecting and again to each read, not to the whole download.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final ContentResolver resolver;
    private final Refreshable view;

    FeedLoader(final ContentResolver resolver, final Refreshable view) {
        this.resolver = resolver;
        this.view = view;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        try {
            // IO and parse errors are only logged; the task still returns, so onPostExecute runs.
            load(resolver);
        } catch (final IOException | XmlPullParserException e) {
            Log.w("FeedLoader", "Feed not loaded: " + e);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(final Void result) {
        // Runs on the UI thread whether or not any items were stored, so the header leaves the
        // refreshing state.
        view.onRefreshComplete();
    }

    /**
     * Fetches the document at the url of the (first) channel and stores its items; items already
     * stored (the same link) are left out by the provider.
     */
    static void load(final ContentResolver resolver) throws IOException, XmlPullParserException {
        // Sorted by id, so the channel with the lowest id is the one loaded.
        final Cursor channel = resolver.query(ChannelsContract.CHANNELS_URI, new String[] { ChannelsContract._ID, "url" },
                null, null, ChannelsContract._ID + " ASC");
        final long channelId;
        final String url;
        try {
            if (!channel.moveToFirst()) {
                // With no channel, nothing is fetched and nothing is stored.
                return;
            }
            channelId = channel.getLong(0);
            url = channel.getString(1);
        } finally {
            // Closed before the download starts, so the cursor is not held during network work.
            channel.close();
        }

        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        final List<ContentValues> items;
        try {
            // Throws an IOException for an HTTP error status; doInBackground logs it.
            final InputStream in = connection.getInputStream();
            try {
                items = parse(in, channelId);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // One insert, and only after the whole document has parsed, so a failure midway stores no
        // items.
        resolver.bulkInsert(EntriesContract.ENTRIES_URI, items.toArray(new ContentValues[items.size()]));
    }

    /**
     * The items of an RSS 2.0 document as entry rows, oldest first: a feed lists its newest item
     * first, and the list shows the highest row id on top. An item without a link is keyed by its
     * guid; one with neither is left out, as nothing would tell it apart on the next load.
     */
    static List<ContentValues> parse(final InputStream in, final long channelId) throws XmlPullParserException, IOException {
        final XmlPullParser parser = Xml.newPullParser();
        // With namespaces on, content:encoded and media: tags are told apart by namespace, and
        // plain RSS tags have the namespace "".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(in, null);

        final List<ContentValues> items = new ArrayList<ContentValues>();
        ContentValues item = null;
        String guid = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Both are null for text events. The checks below call equals on the constants, so a
            // null never throws.
            final String name = parser.getName();
            final String ns = parser.getNamespace();
            // Outside an item, only an item start tag matters, so the channel's own title and link
            // are skipped.
            if ((event == XmlPullParser.START_TAG) && (item == null)) {
                if ("".equals(ns) && "item".equals(name)) {
                    item = new ContentValues();
                    item.put("channel_id", channelId);
                    // Reset for each item, so one item's guid never stands in for another item's
                    // link.
                    guid = null;
                }
            } else if (event == XmlPullParser.START_TAG) {
                if ("".equals(ns)) {
                    if ("title".equals(name)) {
                        // nextText moves the parser to the element's end tag, so the loop never
                        // sees the END_TAG of these inner elements.
                        item.put("title", parser.nextText().trim());
                    } else if ("link".equals(name)) {
                        item.put("link", parser.nextText().trim());
                    } else if ("guid".equals(name)) {
                        guid = parser.nextText().trim();
                    } else if ("description".equals(name)) {
                        item.put("summary", parser.nextText().trim());
                    } else if ("pubDate".equals(name)) {
                        item.put("pubdate", parser.nextText().trim());
                    } else if ("enclosure".equals(name) && !item.containsKey("thumb")) {
                        final String type = parser.getAttributeValue(null, "type");
                        if ((type != null) && type.startsWith("image/")) {
                            item.put("thumb", parser.getAttributeValue(null, "url"));
                        }
                    }
                } else if (CONTENT_NS.equals(ns) && "encoded".equals(name)) {
                    item.put("content", parser.nextText().trim());
                } else if (MEDIA_NS.equals(ns) && "thumbnail".equals(name)) {
                    // Wins over an image enclosure.
                    item.put("thumb", parser.getAttributeValue(null, "url"));
                } else if (MEDIA_NS.equals(ns) && "content".equals(name) && !item.containsKey("media_link")) {
                    // Only the first media:content url is kept.
                    item.put("media_link", parser.getAttributeValue(null, "url"));
                }
            } else if ((event == XmlPullParser.END_TAG) && (item != null) && "".equals(ns) && "item".equals(name)) {
                // The guid is used only when the link is missing or empty.
                if (TextUtils.isEmpty(item.getAsString("link"))) {
                    item.put("link", guid);
                }
                if (!TextUtils.isEmpty(item.getAsString("link"))) {
                    // Inserting at 0 reverses the order: feed items C, B, A are stored as A, B, C,
                    // so C gets the highest id.
                    items.add(0, item);
                }
                // Back to skipping tags until the next item.
                item = null;
            }
        }
        return items;
    }
}
