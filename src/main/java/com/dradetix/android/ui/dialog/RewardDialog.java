package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dradetix.baseproject.base.BaseDialog;
import com.collecting.audiohelper.R;

/**
 * Shows the coins just earned, from an invite code or a reward video.
 */
public class RewardDialog extends BaseDialog {

    /**
     * The caller decides whether an outside touch dismisses it. Confirm always does; 30 coins show
     * as "+30金币".
     */
    public RewardDialog(Activity activity, int coin, boolean dismissWhenTouchOutside) {
        super(activity, R.layout.dialog_reward, dismissWhenTouchOutside);
        ((TextView) findView(R.id.tv_coin)).setText("+" + coin + "金币");
        findView(R.id.bt_confirm).setOnClickListener(view -> dismiss());
    }
}
