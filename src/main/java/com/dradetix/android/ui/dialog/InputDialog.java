/*
 * Shows a dialog with one text field and a confirm button, anchored to the bottom by default, that
 * passes the typed text to a listener. Both constructors run setupViews, which wires the button
 * and a text watcher. The watcher keeps the button enabled only while the field is non-empty. Each
 * show2 clears the field, applies the stored hint and brings up the keyboard. Pressing confirm
 * hides the keyboard, dismisses the dialog and then calls onConfirm.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.base.BaseDialog;
import com.collecting.audiohelper.R;

public class InputDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    private OnInputConfirmListener listener;
    /**
     * The hint is only applied inside show2, so a new value set through setHint2 appears at the
     * next showing.
     */
    private String hint = "";


    public InputDialog(Activity activity, boolean dismissWhenTouchOutside) {
        super(activity, R.layout.dialog_edittext, dismissWhenTouchOutside);
        setupViews();
    }


    public InputDialog(Activity activity, int layoutId, boolean dismissWhenTouchOutside) {
        super(activity, layoutId, dismissWhenTouchOutside);
        setupViews();
    }

    /**
     * Both constructors run this, so the gravity, keyboard mode and listeners are set once per
     * instance.
     */
    private void setupViews() {
        // getGravity is called during construction, so a subclass override runs before that
        // subclass's own field initializers have run.
        setGravity2(getGravity());
        // ADJUST_RESIZE lets the window shrink when the keyboard opens, so a bottom-anchored input
        // stays above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findView(R.id.bt_confirm).setOnClickListener(this);
        ((EditText) findView(R.id.et_input)).addTextChangedListener(this);
    }

    /**
     * Hook that subclasses may override to place the dialog somewhere other than the bottom of the
     * screen.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setListener(OnInputConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated after every edit: for example, deleting the last character disables
        // confirm, and typing one character enables it again.
        findView(R.id.bt_confirm).setEnabled(!TextUtils.isEmpty(((EditText) findView(R.id.et_input))
                .getText().toString()));
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden before the base dismiss so that it does not stay open after the
        // dialog's window has gone.
        AppHelper.hideSoftKeyboard(findView(R.id.et_input));
        super.dismiss();
    }

    @Override
    public void show2() {
        // After the base show, clearing the text runs afterTextChanged, so confirm starts out
        // disabled on every showing. Focus is requested first, and the keyboard call is posted to
        // run after the view is laid out and focused.
        super.show2();
        ((EditText) findView(R.id.et_input)).setText("");
        ((EditText) findView(R.id.et_input)).setHint(hint);

        ((EditText) findView(R.id.et_input)).requestFocus();
        ((EditText) findView(R.id.et_input)).post(() -> AppHelper.showSoftKeyboard(findView(R.id.et_input)));
    }

    public EditText getInputView() {
        return (EditText) findView(R.id.et_input);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        // The text is read after dismiss; dismiss only hides the keyboard and closes the dialog,
        // so the typed value is still there.
        dismiss();
        listener.onConfirm(((EditText) findView(R.id.et_input))
                .getText().toString());
    }

    /*输入框提示文字*/
    public void setHint2(String hint) {
        this.hint = hint;
    }


    /**
     * Receives the non-empty text from the field when confirm is pressed.
     */
    public interface OnInputConfirmListener {
        void onConfirm(String text);
    }
}
