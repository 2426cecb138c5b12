package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dradetix.android.entity.WithdrawItemBean;
import com.collecting.audiohelper.R;

import java.util.Locale;

/**
 * Asks for the Alipay real name before a withdrawal, showing the amount being withdrawn.
 */
public class RealNameDialog extends InputDialog {

    public RealNameDialog(Activity activity, WithdrawItemBean item) {
        // item.num counts hundredths of a yuan: 150 shows as "提现1.50元".
        super(activity, R.layout.dialog_real_name, true);
        ((TextView) findView(R.id.tv_num)).setText(String.format(Locale.getDefault(), "提现%.2f元", item.num / 100f));
    }
}
