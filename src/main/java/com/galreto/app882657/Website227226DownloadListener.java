package com.galreto.app882657;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Downloads are not saved here: the URL is handed to any app that can view it.
 */
final class Website227226DownloadListener implements DownloadListener {

    final Website227226 activity;

    Website227226DownloadListener(final Website227226 owner) {
        activity = owner;
    }

    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
            final String mimetype, final long contentLength) {
        try {
            // Only the URL is passed on; the mime type, size and user agent are dropped, so the
            // receiving app fetches and types the file itself.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException e) {
            // No installed app can view it: the download is dropped.
        }
    }
}
