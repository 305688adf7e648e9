/*
 * Serves two SQLite tables, channels and entries, through content URIs: the matcher turns each URI
 * into a code, table() picks the table from it, and for an item URI where() and whereArgs() put an
 * _id filter from the last path segment ahead of the caller's selection. Every write notifies one
 * URI per table, which each query's cursor also watches. openFile reads an entry's thumb column,
 * downloads that image once into the cache and serves it from there. DatabaseHelper builds both
 * tables and the first channel.
 */
package com.galreto.app882657;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The app's feed store: the channels and their entries. Opening an entry as a file gives its
 * thumbnail image, fetched once from the entry's thumb URL and then kept in the cache folder.
 */
public final class RSSFeedProvider extends ContentProvider {

    /**
     * Every URI the matcher accepts begins with this authority, and getType builds its MIME types
     * from it.
     */
    static final String AUTHORITY = "com.galreto.app882657.provider.RSSFeed";

    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRY_ID = 4;
    private static final int ENTRIES_LIST = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The # wildcard matches only digits, so a URI such as entries/abc gives NO_MATCH and
        // table() throws.
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
        MATCHER.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY_ID);
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    /**
     * Created in onCreate; each call then asks it for the database, which opens on first use, so
     * the tables are built only when the first query or write arrives.
     */
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(final Uri uri) {
        switch (MATCHER.match(uri)) {
        case CHANNELS:
            return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".channel";
        case CHANNEL_ID:
            return "vnd.android.cursor.item/vnd." + AUTHORITY + ".channel";
        case ENTRIES:
        case ENTRIES_LIST:
            return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".entry";
        case ENTRY_ID:
            return "vnd.android.cursor.item/vnd." + AUTHORITY + ".entry";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Entries come newest first unless another order is asked for: a feed is stored oldest item
     * first, so the newest has the highest id.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
            final String sortOrder) {
        // For entries/5 with selection channel_id = ? and args [2], the table is entries, the
        // clause _id = ? AND (channel_id = ?) and the args [5, 2].
        final Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, (sortOrder == null) ? EntriesContract._ID + " DESC" : sortOrder);
        // The cursor watches the table-wide URI, so a write through any URI of the same table
        // reaches it.
        cursor.setNotificationUri(getContext().getContentResolver(), notificationUri(uri));
        return cursor;
    }

    /**
     * An entry that the channel already holds (the same link) is not stored again; its URI is
     * null then.
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // With CONFLICT_IGNORE a row that breaks a constraint is skipped and -1 comes back instead
        // of an exception.
        final long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(notificationUri(uri), null);
        // The new id is appended to the caller's URI: an insert into entries that gets id 12
        // returns entries/12.
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Stores all rows in one transaction and tells the observers once.
     */
    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        final SQLiteDatabase db = helper.getWritableDatabase();
        int inserted = 0;
        // If a row throws for a reason other than a conflict, endTransaction runs without the
        // success mark, the whole batch is rolled back and nothing is notified.
        db.beginTransaction();
        try {
            for (final ContentValues row : values) {
                if (db.insertWithOnConflict(table(uri), null, row, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                    // Duplicates are not counted: three rows of which one is already stored return
                    // 2.
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // A batch made only of duplicates changes nothing, so observers are not woken.
        if (inserted > 0) {
            getContext().getContentResolver().notifyChange(notificationUri(uri), null);
        }
        return inserted;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection),
                whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(notificationUri(uri), null);
        return count;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(notificationUri(uri), null);
        return count;
    }

    /**
     * The thumbnail of entries/&lt;id&gt;, read-only.
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // Only entries/<id> has a file; any other URI ends in FileNotFoundException, the one
        // checked exception openFile declares.
        if (MATCHER.match(uri) != ENTRY_ID) {
            throw new FileNotFoundException("No file for " + uri);
        }
        // The cache file is named by the entry id alone, so entries/7 maps to thumbs/7 in the
        // cache folder.
        final File file = new File(new File(getContext().getCacheDir(), "thumbs"), uri.getLastPathSegment());
        // A cached file is served as it stands; a changed thumb URL is not fetched again while the
        // file is there.
        if (!file.exists()) {
            // The fetch runs on the calling thread and returns only once the whole image is
            // written.
            download(thumbUrl(uri), file);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String thumbUrl(final Uri uri) throws FileNotFoundException {
        // Reads the row directly by id, without where(), since only the thumb column is needed.
        final Cursor cursor = helper.getReadableDatabase().query("entries", new String[] { "thumb" }, "_id = ?",
                new String[] { uri.getLastPathSegment() }, null, null, null);
        try {
            if (cursor.moveToFirst() && (cursor.getString(0) != null) && !cursor.getString(0).equals("")) {
                return cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        // Reached both when no entry has that id and when its thumb is null or empty.
        throw new FileNotFoundException("No thumbnail for " + uri);
    }

    /**
     * Writes to a temporary file first, so a failed download leaves nothing in the cache.
     */
    private static void download(final String url, final File file) throws FileNotFoundException {
        file.getParentFile().mkdirs();
        final File part = new File(file.getPath() + ".part");
        try {
            // Any IOException from opening, reading or writing is caught below, since openFile may
            // throw only FileNotFoundException.
            final InputStream in = new URL(url).openStream();
            try {
                final OutputStream out = new FileOutputStream(part);
                try {
                    final byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            part.delete();
            throw new FileNotFoundException("Cannot fetch " + url + ": " + e);
        }
        // Until this rename the final name does not exist, so the exists() check in openFile
        // cannot pick up a copy still in progress.
        part.renameTo(file);
    }

    private static String table(final Uri uri) {
        switch (MATCHER.match(uri)) {
        case CHANNELS:
        case CHANNEL_ID:
            return "channels";
        case ENTRIES:
        case ENTRY_ID:
        case ENTRIES_LIST:
            return "entries";
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private static boolean isItem(final Uri uri) {
        final int match = MATCHER.match(uri);
        return (match == CHANNEL_ID) || (match == ENTRY_ID);
    }

    /**
     * The caller's selection is wrapped in parentheses so that an OR inside it stays under the id
     * filter: a OR b becomes _id = ? AND (a OR b).
     */
    private static String where(final Uri uri, final String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return (selection == null) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    /**
     * The id goes first because _id = ? is the first placeholder of the clause where() builds;
     * with null args for entries/5 the result is just [5].
     */
    private static String[] whereArgs(final Uri uri, final String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        final int count = (selectionArgs == null) ? 0 : selectionArgs.length;
        final String[] args = new String[count + 1];
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    /**
     * Every entry URI is watched through ENTRIES_URI, so the list hears of each change.
     */
    private static Uri notificationUri(final Uri uri) {
        return table(uri).equals("entries") ? EntriesContract.ENTRIES_URI : ChannelsContract.CHANNELS_URI;
    }

    /**
     * Creates the tables and seeds the channel with the feed address from the resources.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {

        private final Context context;

        DatabaseHelper(final Context appContext) {
            super(appContext, "rssfeed.db", null, 1);
            context = appContext;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL)");
            // UNIQUE (channel_id, link) is the constraint insert and bulkInsert ignore on: the
            // same link may appear once per channel, and SQLite lets rows with a null link repeat.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER NOT NULL,"
                    + " title TEXT, summary TEXT, link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT,"
                    + " UNIQUE (channel_id, link))");
            final ContentValues channel = new ContentValues();
            channel.put("title", context.getString(R.string.rss_feed_title));
            channel.put("url", context.getString(R.string.rss_feed_url));
            db.insert("channels", null, channel);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }
    }
}
