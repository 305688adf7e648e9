/*
 * Exercises the dashboard's grid of nine icon buttons and the callback that hands a loaded icon to
 * its ImageView. The first test waits for the icon cache's loader thread and drains the main
 * looper. It then flattens the grid's rows into one list in row order and checks each title
 * against activity_000_titles, that all nine icons are distinct, and which activities two of the
 * buttons start. It also checks that destroying the activity recycles the cached icon TypedArray.
 * The second test calls ImageViewDrawableCallback directly to show that the view's tag decides
 * whether a delivered icon is applied.
 */
package com.galreto.app882657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void showsNineIconButtonsThatOpenTheirScreens() throws Exception {
        final ActivityController<DashboardActivity> controller =
                Robolectric.buildActivity(DashboardActivity.class).setup();
        final DashboardActivity dashboard = controller.get();
        // Waits at most 10 s for the loader thread, then runs whatever is queued on the main
        // looper, so the drawables read below are already set.
        dashboard.iconCache.loaderThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        final List<View> buttons = new ArrayList<View>();
        final ViewGroup grid = (ViewGroup) dashboard.findViewById(R.id.dashboard_grid);
        // The grid holds rows, and each row holds buttons. Collecting them row by row keeps button
        // i aligned with titles[i].
        for (int r = 0; r < grid.getChildCount(); r++) {
            final ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                buttons.add(row.getChildAt(c));
            }
        }
        assertEquals(9, buttons.size());
        final String[] titles = dashboard.getResources().getStringArray(R.array.activity_000_titles);
        final Set<Integer> iconIds = new HashSet<Integer>();
        for (int i = 0; i < 9; i++) {
            final View button = buttons.get(i);
            assertEquals(titles[i], ((TextView) button.findViewById(R.id.dashboard_title)).getText().toString());
            final Drawable icon = ((ImageView) button.findViewById(R.id.dashboard_icon)).getDrawable();
            iconIds.add(shadowOf(icon).getCreatedFromResId());
        }
        // Nine distinct resource ids mean no two buttons share an icon.
        assertEquals(9, iconIds.size());
        assertTrue(iconIds.contains(R.drawable.activity_000_icon_8));

        // Index 2, the third button, starts Website227205, and index 8, the ninth, starts
        // RSSClassicActivity. Each started intent is taken off the shadow's queue as it is read.
        buttons.get(2).performClick();
        assertEquals(Website227205.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        buttons.get(8).performClick();
        assertEquals(RSSClassicActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // The array is fetched before destroy. After destroy, reading from it throws, which is how
        // the test sees that the array was recycled.
        final TypedArray icons = (TypedArray) dashboard.iconCache.iconArrayRef.get();
        controller.pause().stop().destroy();
        assertThrows(RuntimeException.class, () -> icons.getDrawable(0));
        // A later release of the same array is no second recycle.
        dashboard.iconCache.reloadIcons(null);
    }

    @Test
    public void iconGoesOnlyToTheViewStillTaggedWithItsRequest() {
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        final Drawable old = new ColorDrawable(1);
        view.setImageDrawable(old);
        view.setTag(5);
        // Built for request 3 while the view is tagged 5, so the tags differ and the old drawable
        // stays.
        new ImageViewDrawableCallback(view, 3).onDrawableLoaded(new ColorDrawable(2));
        assertSame(old, view.getDrawable());

        final Drawable loaded = new ColorDrawable(3);
        final ImageViewDrawableCallback callback = new ImageViewDrawableCallback(view, 5);
        // The tag matches, so the drawable is applied and the tag is cleared.
        callback.onDrawableLoaded(loaded);
        assertSame(loaded, view.getDrawable());
        assertNull(view.getTag());
        // The tag is now null, so a second delivery from the same callback no longer matches and
        // changes nothing.
        callback.onDrawableLoaded(new ColorDrawable(4));
        assertSame(loaded, view.getDrawable());
    }
}
