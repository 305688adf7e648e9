/*
 * Checks that opening an entry's URI for reading through the ContentResolver yields the entry's
 * thumbnail bytes. Entries are inserted with only a channel, a link and a thumb. A local
 * HttpServer counts how often the thumbnail is fetched. A second read after the server has stopped
 * must still succeed, with the count at one. An entry with no thumb, or with one that cannot be
 * reached, throws FileNotFoundException when opened.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedProviderTest {

    private static Uri entry(final ContentResolver resolver, final String link, final String thumb) {
        final ContentValues values = new ContentValues();
        values.put("channel_id", 1);
        values.put("link", link);
        values.put("thumb", thumb);
        // Returns the new entry's URI, which is then opened directly as a file.
        return resolver.insert(EntriesContract.ENTRIES_URI, values);
    }

    private static byte[] read(final ContentResolver resolver, final Uri uri) throws Exception {
        final InputStream in = resolver.openInputStream(uri);
        try {
            return in.readAllBytes();
        } finally {
            // Closes the stream even when reading fails.
            in.close();
        }
    }

    @Test
    public void thumbnailIsFetchedOnceThenServedFromTheCache() throws Exception {
        final byte[] image = { 1, 2, 3, 4 };
        final AtomicInteger fetches = new AtomicInteger();
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t.png", exchange -> {
            fetches.incrementAndGet();
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final Uri uri;
        try {
            uri = entry(resolver, "a", "http://127.0.0.1:" + server.getAddress().getPort() + "/t.png");
            assertArrayEquals(image, read(resolver, uri));
        } finally {
            // The server stops before the second read, so that read can only be served from the
            // cache.
            server.stop(0);
        }
        assertArrayEquals(image, read(resolver, uri));
        // Two reads, one fetch.
        assertEquals(1, fetches.get());
    }

    @Test
    public void entryWithoutThumbnailOrUnreachableOneHasNoFile() throws Exception {
        final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Port 1 on loopback is expected to refuse the connection. The link differs per case, so
        // the two inserts stay separate rows.
        for (final String thumb : new String[] { null, "http://127.0.0.1:1/gone.png" }) {
            try {
                read(resolver, entry(resolver, "link " + thumb, thumb));
                // Reaching here means open returned a stream, which fails the case.
                fail("no thumbnail expected for " + thumb);
            } catch (final FileNotFoundException expected) {
            }
        }
    }
}
