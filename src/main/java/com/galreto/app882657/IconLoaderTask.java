package com.galreto.app882657;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Runs on the cache's loaderThread: reads the icon array into the cache's store and hands each icon
 * that has a callback in the cache's callbacks list (index = position) to it on the UI thread,
 * through the cache's handler.
 */
final class IconLoaderTask implements Runnable {

    private final ActivityIconCache cache;

    /**
     * Made while the cache is still being constructed, so the cache's fields are read only in run.
     */
    IconLoaderTask(final ActivityIconCache iconCache, final byte ignored) {
        cache = iconCache;
    }

    @Override
    public final void run() {
        final TypedArray icons = (TypedArray) cache.iconArrayRef.get();
        // The array is held only weakly; once it has been collected there is nothing to load.
        if (icons == null) {
            return;
        }
        for (int position = 0; position < icons.length(); position++) {
            final Drawable drawable;
            // Icons already in the store are reused, so a second run decodes none of them again.
            if (cache.store.containsDrawable(position)) {
                drawable = cache.store.getDrawable(position);
            } else {
                drawable = icons.getDrawable(position);
                cache.store.putDrawable(position, drawable);
            }
            // An icon at a position past the end of the callbacks list is stored but not
            // delivered.
            if (position < cache.callbacks.size()) {
                final DrawableCallback callback = (DrawableCallback) cache.callbacks.get(position);
                // The drawable and callback are captured now; the Runnable runs later on the
                // handler's thread.
                cache.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDrawableLoaded(drawable);
                    }
                });
            }
        }
    }
}
