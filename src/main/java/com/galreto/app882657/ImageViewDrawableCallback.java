/*
 * Delivers a loaded drawable to an ImageView only if that view still carries an Integer tag equal
 * to the request id, so a view reused for another id ignores stale results. The view is held
 * through a soft reference.
 */
package com.galreto.app882657;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements DrawableCallback {

    private final SoftReference viewRef;

    private final int requestId;

    public ImageViewDrawableCallback(final ImageView owner, final int id) {
        viewRef = new SoftReference<ImageView>(owner);
        requestId = id;
    }

    @Override
    public final void onDrawableLoaded(final Drawable result) {
        final ImageView v = (ImageView) viewRef.get();
        if (v != null) {
            final Object tag = v.getTag();
            if ((tag != null) && (tag instanceof Integer)) {
                final int id = (Integer) tag;
                if (id == requestId) {
                    // The tag is cleared before the image is set, so a repeated delivery for the
                    // same id fails the tag check and is ignored.
                    v.setTag(null);
                    v.setImageDrawable(result);
                }
            }
        }
    }
}
