package com.galreto.app882657;

import android.graphics.drawable.Drawable;

/**
 * Drawable cache keyed by an int id.
 */
public abstract interface IconStore {

    public abstract Drawable getDrawable(final int id);

    public abstract boolean containsDrawable(final int id);

    public abstract void putDrawable(final int id, final Drawable drawable);

}
