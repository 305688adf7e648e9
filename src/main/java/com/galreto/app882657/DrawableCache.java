/*
 * Keeps the icons the dashboard has loaded in memory, keyed by grid position, so the icon loader
 * reuses a drawable it already holds instead of reading it again.
 */
package com.galreto.app882657;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * The dashboard's IconStore: the loaded icons in memory, keyed by position.
 */
final class DrawableCache implements IconStore {

    private final SparseArray<Drawable> drawables = new SparseArray<Drawable>();

    @Override
    public final Drawable getDrawable(final int position) {
        return drawables.get(position);
    }

    @Override
    public final boolean containsDrawable(final int position) {
        // Checks the key rather than testing get for null, so a position stored with a null
        // drawable still counts as loaded.
        return drawables.indexOfKey(position) >= 0;
    }

    @Override
    public final void putDrawable(final int position, final Drawable drawable) {
        drawables.put(position, drawable);
    }
}
