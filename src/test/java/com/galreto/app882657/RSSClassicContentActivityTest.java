/*
 * Tests RSSClassicContentActivity, which pages through entries in a ViewPager starting at the
 * entry whose id is in the intent. Before each test, entries A, B and C are inserted through the
 * content provider. open sets contentOptions on the not-yet-created activity before setup, so the
 * chosen ContentAction is in place from the start. Pages are reached through the pager adapter's
 * fragments, and the WebView shadow records what each page loaded. The tests cover titles and
 * neighbouring pages, how the WebView client handles links, the progress view, and the two
 * link-opening actions.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest {

    private static final String PUB = "Mon, 06 Jan 2020 10:00:00 GMT";
    private static final String URL = "http://127.0.0.1/";

    /**
     * Each started intent is popped once with getNextStartedActivity, and null means none are
     * left.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * The id of B, the entry every test opens.
     */
    private long secondId;

    /** Listed newest first: C (content ""), B, A (no content). */
    @Before
    public void insertEntries() {
        insert("A", null);
        secondId = insert("B", "<p>B body</p>");
        insert("C", "");
    }

    private static long insert(final String title, final String content) {
        final ContentValues values = new ContentValues();
        values.put("channel_id", 1);
        values.put("title", title);
        values.put("link", URL + title);
        values.put("summary", title + " summary");
        values.put("content", content);
        values.put("pubdate", PUB);
        // The new row's id is read from the URI that insert returns.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(EntriesContract.ENTRIES_URI, values));
    }

    private ActivityController<RSSClassicContentActivity> open(final ContentAction action) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, secondId);
        final ActivityController<RSSClassicContentActivity> controller = Robolectric
                .buildActivity(RSSClassicContentActivity.class, intent);
        // Set before setup runs the lifecycle, so the action is in place when the activity first
        // reads it.
        controller.get().contentOptions = action;
        return controller.setup();
    }

    private static ViewPager pager(final ActivityController<RSSClassicContentActivity> controller) {
        return (ViewPager) controller.get().findViewById(R.id.entry_pager);
    }

    private static View page(final ActivityController<RSSClassicContentActivity> controller, final int position) {
        final ViewPager pager = pager(controller);
        // Returns the root view of the fragment the adapter holds at that position.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(final View page, final int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static ShadowWebView web(final View page) {
        return shadowOf((WebView) page.findViewById(R.id.page_web_view));
    }

    @Test
    public void secondEntryOpensWithItsNeighboursAndBackReturnsToTheList() {
        final ActivityController<RSSClassicContentActivity> controller = open(ContentAction.SHOW_RSS_CONTENT);
        // B opens at position 1, between C at 0 and A at 2.
        assertEquals(1, pager(controller).getCurrentItem());
        final View page = page(controller, 1);
        assertEquals("B", text(page, R.id.page_title));
        final Date date = DateFormatter.parseDate(PUB);
        // The expected text uses the same formatting as the page, or empty when PUB cannot be
        // parsed.
        assertEquals((date == null) ? "" : DateFormatter.getRelativeDate(date, new Date()), text(page, R.id.page_date));
        // B has content, so the content is what the WebView loads.
        assertEquals("<p>B body</p>", web(page).getLastLoadDataWithBaseURL().data);

        // A has null content and C has empty content, and both pages load their summary instead.
        for (final int position : new int[] { 2, 0 }) {
            pager(controller).setCurrentItem(position, false);
            final View neighbour = page(controller, position);
            final String title = text(neighbour, R.id.page_title);
            assertEquals(title + " summary", web(neighbour).getLastLoadDataWithBaseURL().data);
        }
        assertEquals("C", text(page(controller, 0), R.id.page_title));

        // Back finishes the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void linksInAPageOpenTheAppForTheirKind() {
        final WebView view = (WebView) page(open(ContentAction.SHOW_RSS_CONTENT), 1).findViewById(R.id.page_web_view);
        final WebViewClient client = shadowOf(view).getWebViewClient();
        // A tel: URL starts a dial intent, and a mailto: URL starts an activity whose data is that
        // URL.
        client.shouldOverrideUrlLoading(view, "tel:123");
        assertEquals(Intent.ACTION_DIAL, app.getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(view, "mailto:a@b.c");
        assertEquals("mailto:a@b.c", app.getNextStartedActivity().getDataString());
        // Not tapped (a redirect): stays in the page.
        client.shouldOverrideUrlLoading(view, URL + "r");
        assertNull(app.getNextStartedActivity());
        assertEquals(URL + "r", shadowOf(view).getLastLoadedUrl());

        // The hit-test result marks the next http URL as a tapped anchor, so it opens in another
        // activity.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, URL));
        client.shouldOverrideUrlLoading(view, URL + "t");
        assertEquals(URL + "t", app.getNextStartedActivity().getDataString());
        // An android_asset URL stays in the page even when tapped.
        client.shouldOverrideUrlLoading(view, "file:///android_asset/a.html");
        assertNull(app.getNextStartedActivity());
        assertEquals("file:///android_asset/a.html", shadowOf(view).getLastLoadedUrl());
        // With checkActivities on, Robolectric throws for an intent that no activity resolves, and
        // the client then loads the URL in the page.
        app.checkActivities(true);
        client.shouldOverrideUrlLoading(view, URL + "n");
        assertNull(app.getNextStartedActivity());
        assertEquals(URL + "n", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void progressShowsWhileThePageLoads() {
        final View page = page(open(ContentAction.SHOW_RSS_CONTENT), 1);
        final WebView view = (WebView) page.findViewById(R.id.page_web_view);
        final View progress = page.findViewById(R.id.page_progress);
        // The progress view shows when a page starts loading and goes away when it finishes.
        shadowOf(view).getWebViewClient().onPageStarted(view, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(view).getWebViewClient().onPageFinished(view, URL);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void linkOpensInThePageOrInTheBrowserForTheShownEntryOnly() {
        // OPEN_LINK_IN_APP loads B's link in the page's WebView.
        assertEquals(URL + "B", web(page(open(ContentAction.OPEN_LINK_IN_APP), 1)).getLastLoadedUrl());

        final ActivityController<RSSClassicContentActivity> controller = open(ContentAction.OPEN_LINK_IN_BROWSER);
        // OPEN_LINK_IN_BROWSER starts one view intent for B's link. Neither the extra poll nor
        // pause and resume yields a second one. Moving to A at position 2 starts A's link.
        assertEquals(Uri.parse(URL + "B"), app.getNextStartedActivity().getData());
        assertNull(app.getNextStartedActivity());
        controller.pause().resume();
        assertNull(app.getNextStartedActivity());
        pager(controller).setCurrentItem(2, false);
        assertEquals(Uri.parse(URL + "A"), app.getNextStartedActivity().getData());
    }
}
