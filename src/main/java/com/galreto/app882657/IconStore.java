package com.galreto.app882657;

import android.graphics.drawable.Drawable;

/**
 * Drawable cache keyed by an int id.
 */
public abstract interface IconStore {

    public abstract Drawable getDrawable(final int paramInt);

    public abstract boolean containsDrawable(final int paramInt);

    public abstract void putDrawable(final int paramInt, final Drawable paramDrawable);

}
