package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dradetix.android.ui.widget.text.NoUnderlineClickableSpan;
import com.dradetix.android.ui.widget.text.SpanUtils;
import com.dradetix.baseproject.base.BaseDialog;
import com.collecting.audiohelper.R;

/**
 * Consent dialog shown before any SDK starts: the two document titles open their pages, and the
 * buttons report agree or decline. It cannot be dismissed any other way.
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Activity activity, AgreementListener listener) {
        super(activity, R.layout.dialog_agreement, false);
        // Together with the false passed to super, neither back nor an outside touch closes it.
        // Only the buttons lead on.
        getDialog().setCancelable(false);
        int color = activity.getResources().getColor(R.color.colorPrimary);
        String text = "欢迎使用收款提示器！请您仔细阅读《用户协议》和《隐私政策》，同意后即可开始使用。";
        // The first call creates the spannable; the second adds its span to that same content.
        SpannableString content = SpanUtils.clickableText(text, "《用户协议》", color, new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onAgreementClick();
            }
        });
        SpanUtils.buildSpan(content, text, "《隐私政策》", color, new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onPrivacyClick();
            }
        });
        TextView tvContent = (TextView) findView(R.id.tv_content);
        tvContent.setText(content);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog is passed along, so the listener decides whether and when to dismiss it.
        findView(R.id.bt_agree).setOnClickListener(view -> listener.onAgreementResult(this, true));
        findView(R.id.bt_disagree).setOnClickListener(view -> listener.onAgreementResult(this, false));
    }

    public interface AgreementListener {
        void onAgreementResult(AgreementDialog dialog, boolean result);

        void onPrivacyClick();

        void onAgreementClick();
    }
}
