/*
 * An Html image getter that answers every img source with the adapter's shared transparent
 * drawable. As a result, images embedded in titles render as that placeholder.
 */
package com.galreto.app882657;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(final String source) {
        return RssEntryAdapter.placeholderDrawable;
    }
}
