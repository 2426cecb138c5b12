package com.dradetix.baseproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing one layout across the screen width, at the centre unless setGravity2 says
 * otherwise.
 */
public class BaseDialog {
    protected final Activity activity;
    private final Dialog dialog;

    public BaseDialog(Activity activity, int layoutId, boolean dismissWhenTouchOutside) {
        this.activity = activity;
        // Built in the constructor, so findView works before the dialog is shown.
        this.dialog = new Dialog(activity);
        // Must come before setContentView, or Android throws on the feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(dismissWhenTouchOutside);
        Window window = dialog.getWindow();
        // The transparent background lets the layout's own shape show. With MATCH_PARENT width,
        // the dialog spans the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View findView(int id) {
        return dialog.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setGravity2(int gravity) {
        dialog.getWindow().setGravity(gravity);
    }

    /**
     * Shows the dialog unless its activity is finishing.
     */
    public void show2() {
        // Skipped over a finishing activity, whose window may already be going away.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void display() {
        show2();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
