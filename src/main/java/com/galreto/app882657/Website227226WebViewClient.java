package com.galreto.app882657;

import android.webkit.WebViewClient;

/**
 * Keeps the pages that the screen opens inside its WebView.
 */
final class Website227226WebViewClient extends WebViewClient {

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    Website227226WebViewClient(final Website227226 owner, final byte ignored) {
    }
}
