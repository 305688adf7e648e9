/*
 * Keeps an icon TypedArray obtained from a resource array, held only through a weak reference,
 * next to a weak reference to the creating context, a handler, a loader task with its thread, an
 * IconStore and a callback list. reloadIcons recycles the current array before obtaining a new one
 * from the stored resource id, so iconArrayRef never points at more than one array obtained here.
 */
package com.galreto.app882657;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityIconCache {

    final Handler handler = new Handler();

    final IconLoaderTask loaderTask = new IconLoaderTask(this, (byte) 0);

    WeakReference contextRef = null;

    WeakReference iconArrayRef = null;

    private int iconArrayResId = 0;

    final IconStore store;

    Thread loaderThread;

    final ArrayList callbacks;

    ActivityIconCache(final IconStore iconStore, final Context context) {
        loaderThread = new Thread(loaderTask);
        store = iconStore;
        callbacks = new ArrayList();
        iconArrayResId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(context);
        final Resources res = context.getResources();
        if (res != null) {
            // Skipped when getResources() returns null, which leaves iconArrayRef null so
            // recycleIcons has nothing to release.
            iconArrayRef = new WeakReference<TypedArray>(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleIcons() {
        if (iconArrayRef != null) {
            final TypedArray iconArray = (TypedArray) iconArrayRef.get();
            if (iconArray != null) {
                iconArray.recycle();
            }
            // Cleared even when the weak reference had already lost its array, so a second call
            // does nothing and never recycles the same array twice.
            iconArrayRef = null;
        }
    }

    public final void reloadIcons(final Resources res) {
        recycleIcons();
        if (res != null) {
            // Uses the stored iconArrayResId, so the constructor and this method read the same
            // array.
            iconArrayRef = new WeakReference<TypedArray>(res.obtainTypedArray(iconArrayResId));
        }
    }
}
