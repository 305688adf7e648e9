package com.galreto.app882657;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkLauncher {

    private LinkLauncher() {
    }

    /**
     * Opens the URL in another app.
     *
     * @throws ActivityNotFoundException when no app can open it
     */
    static void openLink(final Context context, final String url) {
        // Uri.parse accepts any text, so a malformed URL shows up only as no app being able to
        // open it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
