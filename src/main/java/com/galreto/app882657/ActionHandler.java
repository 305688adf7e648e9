package com.galreto.app882657;

import android.app.Activity;

/**
 * A startup trigger that StartupHelper asks when a screen is created.
 */
public abstract class ActionHandler {

    /**
     * All three are abstract; each subclass decides what they mean.
     */
    protected abstract boolean canHandle(Activity activity);

    protected abstract boolean isReady();

    protected abstract void reset();
}
