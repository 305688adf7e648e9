package com.galreto.app882657;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages the rows of a cursor, one fragment per row.
 */
public abstract class FragmentCursorAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter never closes the cursor; whoever passed it in closes it.
     */
    private final Cursor cursor;

    /**
     * The context is not kept.
     */
    public FragmentCursorAdapter(final Context context, final FragmentManager fragmentManager, final Cursor c) {
        super(fragmentManager);
        cursor = c;
    }

    /**
     * Builds the page of the row the cursor is on.
     */
    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public final Fragment getItem(final int position) {
        // createFragment must read the row right away, because the next getItem moves the cursor.
        cursor.moveToPosition(position);
        return createFragment(cursor);
    }

    @Override
    public final int getCount() {
        // The page count follows the cursor; a changed cursor shows only after
        // notifyDataSetChanged.
        return cursor.getCount();
    }
}
