/*
 * Collects a Wi-Fi name and password, each typed twice, and passes them to a listener after they
 * are checked. The first fields are prefilled from a WifiBean saved under "sp_wifi_config", so a
 * returning user retypes only the confirmation fields. The checks run in order: empty name fields,
 * then name mismatch, then password mismatch. Only the first failing check shows a toast.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dradetix.android.mvp.model.entity.WifiBean;
import com.dradetix.baseproject.base.BaseDialog;
import com.dradetix.baseproject.util.ContextPrefs;
import com.collecting.audiohelper.R;

public class WifiConfigDialog extends BaseDialog {
    private EditText nameInput;
    private EditText nameConfirmInput;
    private EditText pwdInput;
    private EditText pwdConfirmInput;

    private OnConfirmListener listener;

    public WifiConfigDialog(@NonNull Activity context, OnConfirmListener listener) {
        super(context, R.layout.dialog_confirm_wifi, true);
        this.listener = listener;

        nameInput = (EditText) findView(R.id.et_name);
        nameConfirmInput = (EditText) findView(R.id.et_name_again);
        pwdInput = (EditText) findView(R.id.et_pwd);
        pwdConfirmInput = (EditText) findView(R.id.et_pwd_again);

        // Only the first name and password fields are filled from the saved bean; the confirmation
        // fields start empty.
        WifiBean wifiBean = ContextPrefs.getInstance(context).getObject("sp_wifi_config", WifiBean.class);
        if (wifiBean != null) {
            nameInput.setText(wifiBean.getSsid());
            pwdInput.setText(wifiBean.getPassword());
        }
        findView(R.id.bt_confirm).setOnClickListener(view -> {
            String name = nameInput.getText().toString();
            String nameConfirm = nameConfirmInput.getText().toString();
            String pwd = pwdInput.getText().toString();
            String pwdConfirm = pwdConfirmInput.getText().toString();
            // Only the name fields must be non-empty; an empty password passes when both password
            // fields are empty.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(nameConfirm)) {
                Toast.makeText(context, "", Toast.LENGTH_LONG).show();
            } else if (!name.equals(nameConfirm)) {
                // The toasts here and below say, in Chinese, that the two name or password entries
                // differ.
                Toast.makeText(context, "两次名称输入不一致！", Toast.LENGTH_LONG).show();
            } else if (!pwd.equals(pwdConfirm)) {
                Toast.makeText(context, "两次密码输入不一致！", Toast.LENGTH_LONG).show();
            } else {
                // With no listener, valid input leaves the dialog open and nothing is reported.
                if (this.listener != null) {
                    dismiss();
                    this.listener.onConfirm(name, pwd);
                }
            }

        });
    }

    public interface OnConfirmListener {
        void onConfirm(String name, String pwd);
    }

}
