package com.galreto.app882657;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 * Builds the screens' dialog 0, an indeterminate progress dialog.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Each call builds a new dialog. prepareDialog casts to ProgressDialog, so it expects a dialog
     * made here.
     */
    static Dialog createDialog(final Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        // Indeterminate, so no progress value is shown.
        dialog.setIndeterminate(true);
        dialog.setMessage(activity.getString(R.string.loading));
        return dialog;
    }

    /**
     * Resets the dialog before it is shown again.
     */
    static void prepareDialog(final Dialog dialog) {
        ((ProgressDialog) dialog).setProgress(0);
    }
}
