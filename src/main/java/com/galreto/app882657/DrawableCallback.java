/*
 * A callback that receives a drawable once it has been loaded.
 */
package com.galreto.app882657;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

	void onDrawableLoaded(Drawable result);

}
