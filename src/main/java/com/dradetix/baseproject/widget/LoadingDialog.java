package com.dradetix.baseproject.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The blocking loading dialog of the base screens.
 */
public class LoadingDialog {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(String message, boolean cancelable) {
        // The dialog is created on the first show, so a holder can build this before its context
        // is ready; it is reused afterwards.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when no dialog was made or none is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
