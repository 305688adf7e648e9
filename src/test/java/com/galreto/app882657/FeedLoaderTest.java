/*
 * Passes FeedLoader.parse a small RSS document as UTF-8 bytes with channel id 7 and checks the
 * rows it returns. One test covers how items are ordered, which ones are kept, what fills the link
 * column and where the thumbnail, content and media link come from. The other test shows that a
 * document that ends early fails with XmlPullParserException instead of returning the items read
 * so far.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {

    @Test
    public void givesItemsOldestFirstKeyedByLinkOrGuidWithTheirPictures() throws Exception {
        // The Media RSS and content module namespaces are bound to the short prefixes m and c. The
        // first item has an audio enclosure before its image enclosure.
        final List<ContentValues> rows = parse("<rss xmlns:m=\"http://search.yahoo.com/mrss/\""
                + " xmlns:c=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Feed</title>"
                + "<item><title>New</title><link>http://h/new</link><enclosure url=\"http://h/a.mp3\" type=\"audio/mpeg\"/>"
                + "<enclosure url=\"http://h/e.png\" type=\"image/png\"/><c:encoded><![CDATA[<p>Body</p>]]></c:encoded>"
                + "<m:content url=\"http://h/v.mp4\"/></item>"
                + "<item><title>Old</title><guid>urn:old</guid><enclosure url=\"http://h/e.jpg\" type=\"image/jpeg\"/>"
                + "<m:thumbnail url=\"http://h/t.png\"/></item>"
                + "<item><title>Neither link nor guid</title></item></channel></rss>");
        // Three items give two rows: the item with neither link nor guid is dropped. The two kept
        // rows come back in reverse document order, so "Old", which appears later in the document,
        // is row 0.
        assertEquals(2, rows.size());
        final ContentValues old = rows.get(0);
        assertEquals("Old", old.getAsString("title"));
        // Old has no link, so its guid fills the link column.
        assertEquals("urn:old", old.getAsString("link"));
        // Old's thumb comes from m:thumbnail, not from its jpeg enclosure.
        assertEquals("http://h/t.png", old.getAsString("thumb"));
        assertEquals(Long.valueOf(7), old.getAsLong("channel_id"));
        final ContentValues newer = rows.get(1);
        // New's thumb is the png enclosure, not the audio one listed before it. Its content is the
        // CDATA text of c:encoded, and media_link comes from m:content.
        assertEquals("http://h/e.png", newer.getAsString("thumb"));
        assertEquals("<p>Body</p>", newer.getAsString("content"));
        assertEquals("http://h/v.mp4", newer.getAsString("media_link"));
    }

    @Test(expected = XmlPullParserException.class)
    public void rejectsADocumentCutShort() throws Exception {
        // The input stops inside the second item's title, and the whole call fails even though the
        // first item was complete.
        parse("<rss><channel><item><title>A</title><link>http://h/a</link></item><item><title>B");
    }

    private static List<ContentValues> parse(final String document) throws Exception {
        // Every row is parsed with channel id 7, which the first test reads back as channel_id.
        return FeedLoader.parse(new ByteArrayInputStream(document.getBytes("UTF-8")), 7);
    }
}
