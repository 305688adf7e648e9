package com.galreto.app882657;

import android.webkit.WebViewClient;

/**
 * Keeps the pages that the screen opens inside its WebView.
 */
final class Website227222WebViewClient extends WebViewClient {

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    Website227222WebViewClient(final Website227222 owner, final byte ignored) {
    }
}
