/*
 * Shows a reminder dialog whose button stores the current time in milliseconds under
 * "sp_ignore_wx_remind_date" and then closes it.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;

import com.dradetix.baseproject.base.BaseDialog;
import com.dradetix.baseproject.util.ContextPrefs;
import com.collecting.audiohelper.R;

public class WxPageDialog extends BaseDialog {

    public WxPageDialog(Activity activity, boolean dismissWhenTouchOutside) {
        super(activity, R.layout.dialog_wx_page, dismissWhenTouchOutside);
        findView(R.id.bt_no_alarm).setOnClickListener(view -> {
            // Stores epoch milliseconds, so a reader of this key can compare it with the current
            // time.
            ContextPrefs.getInstance(activity).put("sp_ignore_wx_remind_date", System.currentTimeMillis());
            dismiss();
        });
    }


}
