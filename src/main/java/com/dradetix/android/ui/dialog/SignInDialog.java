package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dradetix.android.entity.SignInfo;
import com.dradetix.baseproject.base.BaseDialog;
import com.collecting.audiohelper.R;

/**
 * Result of today's sign-in: the coins gained and the run of consecutive days.
 */
public class SignInDialog extends BaseDialog {

    public SignInDialog(Activity activity, SignInfo signInfo) {
        // An outside touch dismisses it. A signCon of 3 shows "已连续签到3天"; 5 coins show "+5金币".
        super(activity, R.layout.dialog_sign_in, true);
        ((TextView) findView(R.id.tv_coin)).setText("+" + signInfo.coin + "金币");
        ((TextView) findView(R.id.tv_content)).setText("已连续签到" + signInfo.signCon + "天");
        findView(R.id.bt_confirm).setOnClickListener(view -> dismiss());
    }
}
