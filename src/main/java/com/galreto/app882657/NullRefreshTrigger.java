/*
 * An ActionHandler that never handles any activity and is never ready; reset does nothing.
 */
package com.galreto.app882657;

import android.app.Activity;

public final class NullRefreshTrigger extends ActionHandler {

    @Override
    protected final boolean canHandle(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final void reset() {
    }

}
