/*
 * Runs RSSClassicActivity end to end against a local HttpServer that serves the feed and one
 * thumbnail. The channel's url is pointed at the server, and the /feed handler waits on a latch,
 * so the empty view can be checked before any data arrives. The handler reads the items field at
 * each request, so changing that field changes what the next refresh receives. The test waits on
 * the main looper for rows and drives pull-to-refresh with synthetic touch events. It repeats the
 * pull against a missing URL, then taps a row and checks which activity starts.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h320dp") // a list too short for four rows
public class RSSClassicActivityTest {

    /**
     * Counted down once, after the empty state has been checked. The handler waits at most 10 s
     * and then answers anyway.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * volatile because the server thread reads it while the test thread replaces it between
     * refreshes.
     */
    private volatile String items;
    private HttpServer server;

    @After
    public void stopServer() {
        // Stops with no delay for open exchanges. Port 0 at creation lets the system pick a free
        // port.
        server.stop(0);
    }

    @Test
    public void listsTheFeedRefreshesOnPullAndOpensATappedEntry() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed", exchange -> {
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (final InterruptedException e) {
                throw new IOException(e);
            }
            send(exchange, ("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Feed</title>"
                    + items + "</channel></rss>").getBytes("UTF-8"));
        });
        // The PNG is read from the source tree by a relative path, so the test has to run from the
        // module's root directory.
        server.createContext("/thumb.png",
                exchange -> send(exchange, Files.readAllBytes(Paths.get("src/main/res/drawable/ic_menu_refresh.png"))));
        server.start();
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final ContentValues channel = new ContentValues();
        channel.put("url", base + "/feed");
        // Points the channel at this server's /feed before the activity starts loading.
        resolver.update(ChannelsContract.CHANNELS_URI, channel, null, null);
        final long now = new Date().getTime();
        // The title is escaped twice. XML parsing leaves "Tom &amp; <b>Jerry</b>", which the row
        // shows as "Tom & Jerry", while the stored title keeps that markup. The third item's date
        // cannot be parsed.
        items = item("Tom &amp;amp; &lt;b&gt;Jerry&lt;/b&gt;", "First", rfc(now - 5 * 60000),
                "<media:thumbnail url=\"" + base + "/thumb.png\"/>")
                + item("Second", "Second", rfc(now - 2 * 3600000), "")
                + item("Third", "Third text", "sometime soon", "");

        final RSSClassicActivity activity = Robolectric.setupActivity(RSSClassicActivity.class);
        final PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.rss_list);
        final ListView list = pull.getRefreshableView();
        final TextView label = pull.findViewById(R.id.pull_to_refresh_text);
        final String pullLabel = activity.getString(R.string.pull_to_refresh_pull_label);
        // The request is still held at the gate, so no rows exist yet and the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rss_empty).getVisibility());

        gate.countDown();
        // Ready once three rows are laid out, the first thumbnail's tag has been cleared because
        // its image was delivered, and the header is back to its pull label.
        waitFor(() -> (list.getChildCount() == 3) && (thumb(list, 0).getTag() == null)
                && label.getText().toString().equals(pullLabel));
        assertEquals(View.GONE, activity.findViewById(R.id.rss_empty).getVisibility());
        assertRow(list, 0, "Tom & Jerry", "First", "5 minutes ago");
        // Second's description equals its title, and the row hides the summary in that case.
        assertRow(list, 1, "Second", null, "2 hours ago");
        // An unparseable pubDate gives an empty date text.
        assertRow(list, 2, "Third", "Third text", "");
        // ic_menu_refresh.png is 32 px wide, rss_feed_default 48.
        assertEquals(32, ((BitmapDrawable) thumb(list, 0).getDrawable()).getBitmap().getWidth());
        // Rows with no thumbnail element show the rss_feed_default drawable.
        for (int row = 1; row < 3; row++) {
            assertEquals(R.drawable.rss_feed_default, shadowOf(thumb(list, row).getDrawable()).getCreatedFromResId());
        }

        // Puts a newer item first, so the next refresh returns four items.
        items = item("Fourth", "New", rfc(now), "") + items;
        drag(pull);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        // A negative scrollY means the header has been pulled into view.
        assertTrue(pull.getScrollY() < 0);
        // Releasing after the pull switches the header to its refreshing label.
        touch(pull, MotionEvent.ACTION_UP, 400);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        waitFor(() -> label.getText().toString().equals(pullLabel) && (pull.getScrollY() == 0));
        assertEquals(Arrays.asList("Fourth", "Tom &amp; <b>Jerry</b>", "Second", "Third"), titles(list));
        // The previous top entry stays at the top, the new one above it.
        assertEquals(1, list.getFirstVisiblePosition());

        // A feed that cannot be fetched leaves the rows as they were.
        channel.put("url", base + "/missing");
        // No context matches /missing, so HttpServer answers it with a 404.
        resolver.update(ChannelsContract.CHANNELS_URI, channel, null, null);
        // Scrolls back to the top so the drag below starts with the first row at the top of the
        // list.
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        drag(pull);
        touch(pull, MotionEvent.ACTION_UP, 400);
        waitFor(() -> label.getText().toString().equals(pullLabel) && (pull.getScrollY() == 0));
        assertEquals(4, titles(list).size());

        // First-load rows are stored oldest first (Third, Second, Tom) as ids 1 to 3, and Fourth
        // is 4. Position 1 in the list is Tom, so the extra is 3.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3L, started.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, -1));
    }

    private static String item(final String title, final String description, final String date, final String extra) {
        // The link is built from the description, which differs for each item, so each item gets
        // its own key.
        return "<item><title>" + title + "</title><link>http://example.com/" + description
                + "</link><description>" + description + "</description><pubDate>" + date + "</pubDate>" + extra
                + "</item>";
    }

    private static String rfc(final long time) {
        // Locale.US keeps the day and month names in English whatever the default locale is.
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(time));
    }

    private static void send(final HttpExchange exchange, final byte[] body) throws IOException {
        // The exact body length is sent up front, and close ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /**
     * Down on the list, then down past the touch slop and the header's height.
     */
    private static void drag(final View view) {
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 120);
        touch(view, MotionEvent.ACTION_MOVE, 400);
    }

    private static void touch(final View view, final int action, final float y) {
        final long time = SystemClock.uptimeMillis();
        // Each event uses x = 100 and the current uptime for both its down time and its event
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, y, 0));
    }

    /**
     * Idles the main looper until the background work has shown its result, for at most 10 s.
     */
    private static void waitFor(final BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds. Each round sleeps 20 ms of real time, so the server and loader threads
        // can progress, then advances the main looper by 20 ms.
        for (int i = 0; (i < 500) && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // If the condition never held, the test fails here.
        assertTrue(done.getAsBoolean());
    }

    private static ImageView thumb(final ListView list, final int row) {
        return list.getChildAt(row).findViewById(R.id.thumbnail);
    }

    private static void assertRow(final ListView list, final int row, final String title, final String summary,
            final String date) {
        final View view = list.getChildAt(row);
        assertEquals(title, ((TextView) view.findViewById(R.id.entry_title)).getText().toString());
        final TextView summaryView = view.findViewById(R.id.entry_description);
        assertEquals(summary != null, summaryView.getVisibility() == View.VISIBLE);
        if (summary != null) {
            assertEquals(summary, summaryView.getText().toString());
        }
        assertEquals(date, ((TextView) view.findViewById(R.id.entry_date)).getText().toString());
    }

    private static List<String> titles(final ListView list) {
        final List<String> titles = new ArrayList<String>();
        // getItem(0) gives the adapter's Cursor. Walking the whole cursor lists every row,
        // including rows the short list does not lay out.
        final Cursor cursor = (Cursor) list.getAdapter().getItem(0);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            titles.add(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        }
        return titles;
    }
}
