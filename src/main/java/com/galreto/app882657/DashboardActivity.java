package com.galreto.app882657;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid of buttons, one per screen, each with its icon and title; a tap opens that
 * screen. The icons load off the UI thread through ActivityIconCache.
 */
public final class DashboardActivity extends SherlockActivity implements View.OnClickListener {

    /**
     * The screens, in the order of the arrays activity_000_icons and activity_000_titles.
     */
    private static final Class<?>[] SCREENS = {
        Website227192.class, Website227194.class, Website227205.class, Website227207.class,
        Website227222.class, Website227226.class, Website233205.class, Website233208.class,
        RSSClassicActivity.class
    };

    /**
     * Buttons per table row; the nine screens make three full rows.
     */
    private static final int COLUMNS = 3;

    ActivityIconCache iconCache;

    /**
     * The cache holds the icon array only weakly; this keeps it until onDestroy recycles it.
     */
    private TypedArray iconArray;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);

        iconCache = new ActivityIconCache(new DrawableCache(), this);
        // Taken right after the cache is built, while the cache's weak reference still holds the
        // array.
        iconArray = (TypedArray) iconCache.iconArrayRef.get();

        // titles needs at least SCREENS.length entries, or titles[position] throws.
        final String[] titles = getResources().getStringArray(R.array.activity_000_titles);
        final ViewGroup grid = (ViewGroup) findViewById(R.id.dashboard_grid);
        final LayoutInflater inflater = getLayoutInflater();
        TableRow row = null;
        for (int position = 0; position < SCREENS.length; position++) {
            // A new row starts at positions 0, 3 and 6.
            if (position % COLUMNS == 0) {
                row = new TableRow(this);
                grid.addView(row);
            }
            // The row is passed for its layout params but the button is not attached; row.addView
            // below attaches it.
            final View button = inflater.inflate(R.layout.dashboard_button, row, false);
            // onClick reads this tag back as the index into SCREENS.
            button.setTag(position);
            button.setOnClickListener(this);
            ((TextView) button.findViewById(R.id.dashboard_title)).setText(titles[position]);

            // The icon arrives later, for the view still tagged with its position.
            final ImageView icon = (ImageView) button.findViewById(R.id.dashboard_icon);
            icon.setTag(position);
            // The callback's index in the list must equal its position, because IconLoaderTask
            // looks callbacks up by index.
            iconCache.callbacks.add(new ImageViewDrawableCallback(icon, position));
            row.addView(button);
        }
        // Started only after every callback is in the list; the loader delivers no icon to a
        // position without one.
        iconCache.loaderThread.start();
    }

    @Override
    public void onClick(final View button) {
        startActivity(new Intent(this, SCREENS[(Integer) button.getTag()]));
    }

    @Override
    protected void onDestroy() {
        // The loader reads the icon array, so it must be done before the array is recycled.
        try {
            iconCache.loaderThread.join();
        } catch (final InterruptedException e) {
            // Keeps the interrupt status; the icons are still recycled afterwards.
            Thread.currentThread().interrupt();
        }
        iconCache.recycleIcons();
        iconArray = null;
        super.onDestroy();
    }
}
