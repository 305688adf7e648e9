package com.galreto.app882657;

import android.graphics.drawable.Drawable;

/**
 * Receives a drawable when its load completes.
 */
public abstract interface DrawableCallback {

	public abstract void onDrawableLoaded(final Drawable result);

}
