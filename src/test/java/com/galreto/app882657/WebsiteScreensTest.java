/*
 * Robolectric tests drive the app's website screens as a user would and check what each screen
 * loads, starts and keeps. open builds an activity from an explicit intent, with an optional
 * navigation-page extra. web reaches the screen's WebView through its shadow, where tests read
 * loaded URLs and call counts. followLink writes two entries into that shadow history, which back
 * and recreation then depend on. SCREENS feeds the page and failed-download checks, and VARIANTS
 * feeds the behaviour checks.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteScreensTest {

    /**
     * Every screen is expected to ship a folder of assets named after its simple class name.
     */
    private static final Class<?>[] SCREENS = { Website227192.class, Website227194.class, Website227205.class,
            Website227207.class, Website227222.class, Website227226.class, Website233205.class, Website233208.class };

    /** One screen of each variant. */
    private static final Class<?>[] VARIANTS = { Website227205.class, Website233205.class };

    private static ShadowWebView web(final Activity activity) {
        // Each screen's layout must contain R.id.webView1, because every test reads the page
        // through this lookup.
        return shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    private static Activity open(final Class<?> screen, final String page) {
        // The extra is only added for a non-null page, so passing "" still sends an empty extra,
        // which the default-page test needs.
        final Intent intent = new Intent().setClassName("com.galreto.app882657", screen.getName());
        if (page != null) {
            intent.putExtra("com.galreto.app882657.NAVIGATION_PAGE", page);
        }
        // setup() runs the activity through create, start and resume, so the first page has been
        // loaded before any assertion.
        return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    /** What a WebView records when the user follows a link to another page. */
    private static String followLink(final Activity activity, final Class<?> screen) {
        final String page = "file:///android_asset/" + screen.getSimpleName() + "/two.html";
        // The current URL is pushed first and the new page last, so the history holds two entries
        // with two.html current; this is what makes canGoBack true.
        web(activity).pushEntryToHistory(web(activity).getLastLoadedUrl());
        web(activity).pushEntryToHistory(page);
        return page;
    }

    private static boolean back(final Activity activity) {
        // Only the key-down result is returned; the key-up is sent as well, so the activity sees a
        // full press.
        final boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    @Test
    public void eachScreenOpensItsOwnShippedPage() throws Exception {
        for (final Class<?> screen : SCREENS) {
            final Activity activity = open(screen, null);
            final String folder = screen.getSimpleName();
            assertEquals("file:///android_asset/" + folder + "/index.html", web(activity).getLastLoadedUrl());
            // Opening the asset throws if the page is not packaged, so this line fails the test
            // for a screen without its index.html.
            activity.getAssets().open(folder + "/index.html").close();
        }
    }

    @Test
    public void navigationPageExtraOpensThatAssetAndAnEmptyOneTheDefault() {
        for (final Class<?> screen : VARIANTS) {
            final String folder = "file:///android_asset/" + screen.getSimpleName();
            // The extra is appended to the screen's asset folder, so "/two.html" keeps its leading
            // slash to give ".../two.html".
            assertEquals(folder + "/two.html", web(open(screen, "/two.html")).getLastLoadedUrl());
            assertEquals(folder + "/index.html", web(open(screen, "")).getLastLoadedUrl());
        }
    }

    @Test
    public void refreshBackAndDownloadWorkAsAUserExpects() {
        for (final Class<?> screen : VARIANTS) {
            final Activity activity = open(screen, null);
            shadowOf(activity).clickMenuItem(R.id.refresh);
            assertEquals(1, web(activity).getReloadInvocations());

            followLink(activity, screen);
            // With two history entries, the first back goes back inside the WebView and leaves the
            // activity open; the second back then finishes it.
            assertTrue(back(activity));
            assertEquals(1, web(activity).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            back(activity);
            assertTrue(activity.isFinishing());

            // The arguments are URL, user agent, content disposition, MIME type and length; the
            // screen is expected to hand the URL to a viewer.
            web(activity).getDownloadListener().onDownloadStart("http://127.0.0.1/file.pdf", "", "", "application/pdf", 1);
            final Intent viewer = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals("http://127.0.0.1/file.pdf", viewer.getDataString());
        }
    }

    @Test
    public void downloadThatNoAppCanViewLeavesTheScreenOpen() {
        // With activity checking on, startActivity throws when nothing resolves the intent, so the
        // screen must absorb that failure and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (final Class<?> screen : SCREENS) {
            final Activity activity = open(screen, null);
            web(activity).getDownloadListener().onDownloadStart("http://127.0.0.1/file.pdf", "", "", "application/pdf", 1);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void recreatingRestoresTheHistory() {
        for (final Class<?> screen : VARIANTS) {
            // No intent is given here, so the screen starts without a navigation extra.
            final ActivityController<? extends Activity> controller = Robolectric
                    .buildActivity(screen.asSubclass(Activity.class)).setup();
            final String second = followLink(controller.get(), screen);
            // recreate saves instance state and rebuilds the activity, so the followed page and
            // its back history must survive that round trip.
            controller.recreate();
            final WebView restored = (WebView) controller.get().findViewById(R.id.webView1);
            assertEquals(second, restored.getUrl());
            assertTrue(restored.canGoBack());
        }
    }

    @Test
    public void actionBarItemsLeadToTheDashboardAndPreferences() {
        for (final Class<?> screen : VARIANTS) {
            final Activity activity = open(screen, null);
            assertTrue((ActionBarHelper.getActionBar(activity).getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            shadowOf(activity).clickMenuItem(android.R.id.home);
            final Intent up = shadowOf(activity).getNextStartedActivity();
            assertEquals(DashboardActivity.class.getName(), up.getComponent().getClassName());
            // The flags are compared exactly, so adding any other flag to the up intent fails this
            // test.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, up.getFlags());

            shadowOf(activity).clickMenuItem(R.id.preferences);
            assertEquals(PreferencesActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dialogZeroIsTheLoadingDialog() {
        for (final Class<?> screen : VARIANTS) {
            open(screen, null).showDialog(0);
            final ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(dialog.isIndeterminate());
            // The message is compared as a literal that ends in a single ellipsis character.
            assertEquals("Loading…", shadowOf(dialog).getMessage().toString());
        }
    }
}
