package com.galreto.app882657;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Wrapper for all views that are used within the list of items
 */
public final class RssViewHolder {
    /**
     * Zero until the first bind sets it.
     */
    int entryId = 0;
    TextView date = null;
    ImageView thumbnail = null;
    TextView summary = null;
    TextView title = null;

    protected RssViewHolder() {
    }
}
