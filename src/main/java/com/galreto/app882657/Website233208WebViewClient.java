package com.galreto.app882657;

import android.webkit.WebViewClient;

/**
 * Keeps the pages that the screen opens inside its WebView.
 */
final class Website233208WebViewClient extends WebViewClient {

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    Website233208WebViewClient(final Website233208 owner, final byte ignored) {
    }
}
