package com.galreto.app882657;

import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the refresh spinner from the page progress and answers geolocation prompts.
 */
final class Website227226ChromeClient extends WebChromeClient {

    final Website227226 activity;

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    Website227226ChromeClient(final Website227226 owner, final byte ignored) {
        activity = owner;
    }

    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Below SDK 11 the spinner shows while the progress is under 100.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // The spinner hides at 100; from SDK 11 on, this callback leaves the spinner and
            // showProgress untouched.
            activity.showProgress = newProgress < 100;
            if (activity.showProgress) {
                activity.showRefreshProgress();
            } else {
                activity.hideRefreshProgress();
            }
        }
    }

    /**
     * Grants or denies as geolocationEnabled says, without retaining the choice.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // The last argument, false, means the answer is not retained: the prompt comes back for
        // the same origin, and geolocationEnabled is read afresh each time.
        callback.invoke(origin, activity.geolocationEnabled, false);
    }
}
