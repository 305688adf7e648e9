package com.galreto.app882657;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page loading for the fragment and sends special URL schemes to other apps.
 */
final class ContentWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    private ContentWebViewClient(final RSSContentFragment contentFragment) {
        fragment = contentFragment;
    }

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    ContentWebViewClient(final RSSContentFragment contentFragment, final byte ignored) {
        this(contentFragment);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        fragment.pageLoading = false;
        fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        fragment.pageLoading = true;
        fragment.onPageLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // tel: opens the dialer without placing a call.
        if (url.startsWith("tel:")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (final Exception e) {
                // Something was wrong with the url string, try to open in WebView
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (final Exception e) {
                // Something was wrong with the url string, try to open in WebView
                view.loadUrl(url);
            }
        } else {
            /**
             * Safety Check, if we havent clicked on anything and this override is called, the url is loaded in the WebView
             */
            final WebView.HitTestResult hitTestResult = view.getHitTestResult();

            // An unknown hit type means no tapped link, so for example a redirect stays in the
            // WebView.
            boolean shouldOpenLinkExternal = (hitTestResult != null) && (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE);
            if (shouldOpenLinkExternal) {
                try {
                    // Asset URLs always stay inside the WebView.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            LinkLauncher.openLink(view.getContext(), url);
                        } catch (final ActivityNotFoundException anfe) {
                            // No activity can handle the url, try to open in WebView
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (final Exception e) {
                    // Something was wrong with the url string, try to open in WebView
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Always returns true: every URL is either loaded explicitly here or handed off to another
        // app.
        return true;
    }
}
