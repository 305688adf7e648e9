/*
 * Binds rows of a feed-entries cursor to list item views, and keeps the list on the same top entry
 * when the data changes. newView inflates the chosen layout and stores an RssViewHolder in the
 * view's tag. bindView fills that holder from the cursor using column indices read once in the
 * constructor. Thumbnails come from a static soft-reference cache keyed by entry URI, or else from
 * a BitmapLoadTask that fills the cache later. onContentChanged remembers the top visible entry's
 * id before the requery and scrolls back to it afterwards.
 */
package com.galreto.app882657;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The adapter used to show the feed entries of a list
 */
public final class RssEntryAdapter extends CursorAdapter {

    /**
     * Static and shared by every adapter; it makes img tags inside HTML titles render as the
     * transparent placeholder.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

    protected Context context;
    protected int descriptionViewId;
    protected int idColumn;
    protected final LayoutInflater inflater;
    /**
     * When true, the media_link column is tried before thumb. Neither constructor sets it.
     */
    protected boolean useMediaLink = false;
    protected boolean showThumbnails = false;
    /**
     * Set when the list shows a header row above the entries, so onContentChanged can subtract one
     * from list positions to get cursor rows.
     */
    protected boolean hasHeaderView;
    /**
     * Makes newView hide the date view and drop it from the holder, so bindView skips dates
     * entirely.
     */
    protected boolean hideDate;
    protected int layoutResId;

    // Caches the column indices
    protected int linkColumn;
    protected ListView listView;
    protected int pubDateColumn;
    protected int summaryColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;
    protected int contentColumn;
    protected int titleColumn;

    // Caches the view ids
    protected int dateViewId;
    protected int titleViewId;
    protected int thumbnailViewId;

    /**
     * newView resizes the thumbnail and its selector layer only when both sizes are nonzero; 0
     * keeps the layout's own size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER;

    /**
     * Static across all adapters and keyed by entry URI string. Values are SoftReference<Bitmap>,
     * so the system may clear a bitmap under memory pressure. bindView removes entries found
     * cleared.
     */
    protected final static ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);

    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);

    /**
     * Sets up an adapter for rows without thumbnails: showThumbnails stays false and
     * thumbnailViewId is left unset. getColumnIndexOrThrow throws if the cursor lacks any of the
     * eight columns, so the query must project them all. Passing true to super turns on
     * auto-requery, which drives onContentChanged.
     */
    public RssEntryAdapter(final Context context, final Cursor c, final ListView lv, final int layoutRes) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutResId = layoutRes;

        // Caches the column indices
        idColumn = c.getColumnIndexOrThrow(EntriesContract._ID);
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        // Caches the view ids
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        listView = lv;
        hasHeaderView = false;
        hideDate = false;
    }

    /**
     * Same setup with thumbnails enabled. The byte argument is never read; it only selects this
     * overload.
     */
    public RssEntryAdapter(final Context context, final Cursor c, final ListView lv, final int layoutRes, final byte thumb) {
        super(context, c, true);
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutResId = layoutRes;

        // Caches the column indices
        idColumn = c.getColumnIndexOrThrow(EntriesContract._ID);
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");

        // Caches the view ids
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;

        listView = lv;
        hasHeaderView = false;
        hideDate = false;
    }

    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        if ((view != null) && (cursor != null)) {
            final RssViewHolder holder = (RssViewHolder) view.getTag();

            if (holder != null) {
                // Recorded so onContentChanged can tell which entry sits at the top of the list.
                holder.entryId = cursor.getInt(idColumn);

                if (showThumbnails) {
                    /**
                     * This shouldn't happen unless we are setting up a new view
                     */
                    if (holder.thumbnail != null) {
                        final ImageView imageView = holder.thumbnail;
                        if ((imageView == null) || (cursor == null)) {
                            return;
                        }

                        // Clear the tag, marks the holder as in-use
                        imageView.setTag(null);

                        try {
                            // Grab the image URI
                            final Uri uri = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, cursor.getInt(idColumn));
                            if (uri != null) {
                                // Check the bitmap cache
                                final String uriString = uri.toString();
                                final SoftReference<Bitmap> bitmapRef = (SoftReference<Bitmap>) bitmapCache.get(uriString);
                                Bitmap bitmap = null;
                                if (bitmapRef != null) {
                                    bitmap = bitmapRef.get();
                                    if (bitmap == null) {
                                        // Soft reference was evicted, remove the entry from the cache
                                        bitmapCache.remove(uriString);
                                    }
                                }

                                if (bitmap != null) {
                                    // If the bitmap was in the cache, use it
                                    imageView.setImageBitmap(bitmap);
                                    // Clear the tag, marks the holder as used
                                    imageView.setTag(null);
                                } else {
                                    String thumbnailUrl = null;

                                    // If media_link is null or empty, the thumb column is used
                                    // instead; for example, useMediaLink on with an empty
                                    // media_link still loads from thumb.
                                    if (useMediaLink) {
                                        thumbnailUrl = cursor.getString(mediaLinkColumn);
                                    }

                                    if ((thumbnailUrl == null) || thumbnailUrl.equals("")) {
                                        thumbnailUrl = cursor.getString(thumbColumn);
                                    }

                                    if ((thumbnailUrl != null) && !thumbnailUrl.equals("")) {
                                        // The image is blanked so a recycled row does not show the
                                        // previous entry's picture while loading. The view is then
                                        // tagged with the new task before it runs, so an older
                                        // task for this view fails its tag check in onPostExecute.
                                        // With no URL in either column, no task is started and the
                                        // default icon is shown.
                                        imageView.setImageBitmap(null);
                                        // Set up the task
                                        final BitmapLoadTask task = new BitmapLoadTask(this, imageView);
                                        // Update the view holder
                                        imageView.setTag(task);
                                        // Start the task
                                        task.execute(new Uri[] { uri });
                                    } else {
                                        imageView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (final Exception e) {
                        }
                    }
                }

                if (holder.title != null) {
                    final String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // Titles are treated as HTML; a null title becomes empty text rather than
                        // keeping the recycled row's old title.
                        holder.title.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.title.setText("");
                    }
                }

                if (holder.summary != null) {
                    final String description = cursor.getString(summaryColumn);
                    if (description != null) {
                        // The summary is hidden when it repeats the title or is empty, so such an
                        // entry shows one line. Otherwise, leading whitespace is stripped by the
                        // ^\s+ pattern.
                        if (description.equals(cursor.getString(titleColumn)) || description.equals("")) {
                            holder.summary.setVisibility(View.GONE);
                        } else {
                            holder.summary.setText(description.replaceAll("^\\s+", ""));

                            // Needed because a recycled view may have been hidden while showing an
                            // earlier entry.
                            if (holder.summary.getVisibility() != View.VISIBLE) {
                                holder.summary.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.summary.setVisibility(View.GONE);
                    }
                }

                if (holder.date != null) {
                    final String pubDate = cursor.getString(pubDateColumn);
                    if ((pubDate != null) && !pubDate.equals("")) {
                        // A null parse result blanks the text; the view is only made visible when
                        // a relative date could be formed.
                        final Date date = DateFormatter.parseDate(pubDate);
                        final Date now = new Date();

                        if (date != null) {
                            holder.date.setText(DateFormatter.getRelativeDate(date, now));
                            holder.date.setVisibility(View.VISIBLE);
                        } else {
                            holder.date.setText("");
                        }
                    } else {
                        holder.date.setText("");
                    }
                }
            }
        }
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final View view = inflater.inflate(layoutResId, parent, false);
        if (view != null) {
            final RssViewHolder holder = new RssViewHolder();
            holder.title = (TextView) view.findViewById(titleViewId);
            holder.summary = (TextView) view.findViewById(descriptionViewId);
            holder.date = (TextView) view.findViewById(dateViewId);

            // Nulling the holder field is what makes bindView skip the date; hiding the view alone
            // would not stop it.
            if (hideDate) {
                if (holder.date != null) {
                    holder.date.setVisibility(View.GONE);
                }
                holder.date = null;
            }

            if (showThumbnails) {
                holder.thumbnail = (ImageView) view.findViewById(thumbnailViewId);
            } else {
                holder.thumbnail = null;
            }

            // The new size is applied through FrameLayout layout params, centred, which assumes
            // both the thumbnail and the selector layer sit in a FrameLayout.
            if ((thumbWidth != 0) && (thumbHeight != 0) && (holder.thumbnail != null)) {
                holder.thumbnail.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                final ImageView thumbLayer = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (thumbLayer != null) {
                    thumbLayer.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }

            view.setTag(holder);
        }

        return view;
    }

    @Override
    protected final void onContentChanged() {
        // -1 means no anchor was found; in that case only the default requery runs.
        int topEntryIdOfPreviousDataSet = -1;
        int oldPositionCount = 0;

        if (listView != null) {
            // Converted to a cursor row index. For example, first visible position 5 with a header
            // gives row 4.
            oldPositionCount = listView.getFirstVisiblePosition();

            if (hasHeaderView) {
                oldPositionCount--;
            }

            // The value is negative when the header itself is the top row (0 - 1 = -1). Then no
            // anchor is kept and the position is left alone.
            if (oldPositionCount >= 0) {
                View listItem = listView.getChildAt(0);
                if (listItem != null) {
                    // Child 0 is the topmost visible row; its holder's entryId was set in
                    // bindView.
                    RssViewHolder holder = (RssViewHolder) listItem.getTag();

                    if (holder != null) {
                        topEntryIdOfPreviousDataSet = holder.entryId;
                    }
                }
            }
        }

        // Must run after the top entry is read. The default implementation requeries the cursor,
        // and the row views are rebound to the new data afterwards.
        super.onContentChanged();

        if (topEntryIdOfPreviousDataSet != -1) {
            if (listView != null) {
                Cursor cursor = getCursor();

                if ((cursor != null) && !cursor.isClosed() && cursor.moveToFirst()) {
                    int newCount = 0;

                    // Linear scan of the new cursor; newCount ends as the matching entry's new row
                    // index.
                    do {
                        if (cursor.getInt(idColumn) == topEntryIdOfPreviousDataSet) {
                            if (newCount != oldPositionCount) {
                                // Worked example: the top entry was row 4 (oldPositionCount 4) and
                                // new items now put it at row 7. Then 7 - 4 = 3, plus first
                                // visible position 5 (header present), gives 8, which is row 7
                                // after the header. The top offset of child 0 keeps the same pixel
                                // position.
                                newCount = newCount - oldPositionCount;
                                newCount = newCount + listView.getFirstVisiblePosition();
                                View listItem = listView.getChildAt(0);
                                final int diff = (listItem != null) ? listItem.getTop() : 0;

                                listView.setSelectionFromTop(newCount, diff);
                            }

                            // The scan stops at the first match. If the id is no longer present,
                            // the loop simply ends and the scroll is unchanged.
                            return;
                        }

                        newCount = newCount + 1;
                    } while (cursor.moveToNext());
                }
            }
        }
    }
}
