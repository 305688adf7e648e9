/*
 * Maps integer ids to drawables, with lookup, presence check and store.
 */
package com.galreto.app882657;

import android.graphics.drawable.Drawable;

public interface IconStore {

    Drawable getDrawable(int id);

    boolean containsDrawable(int id);

    void putDrawable(int id, Drawable drawable);

}
