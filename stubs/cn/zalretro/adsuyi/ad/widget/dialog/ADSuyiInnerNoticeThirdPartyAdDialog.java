// Stand-in for the ADSuyi mediation SDK core: dialog that shows an in-app notice ad: image,
// title, text and platform icon. Tapping the image or the notice is a click, a cancel is a manual
// dismiss, and it closes itself after a few seconds.
package cn.zalretro.adsuyi.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer;

import com.bumptech.glide.Glide;

public class ADSuyiInnerNoticeThirdPartyAdDialog extends Dialog {

    private static final long AUTO_DISMISS_MILLIS = 5000;

    private final ADSuyiNoticeAdContainer container;
    private final ImageView imageView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private ADSuyiNoticeListener listener;

    public ADSuyiInnerNoticeThirdPartyAdDialog(Activity activity) {
        super(activity);
        container = new ADSuyiNoticeAdContainer(activity);
        imageView = new ImageView(activity);
        iconView = new ImageView(activity);
        titleView = new TextView(activity);
        descView = new TextView(activity);
        container.addView(imageView);
        container.addView(titleView);
        container.addView(descView);
        container.addView(iconView);
        setContentView(container);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(true);
            }
        });
        container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(false);
            }
        });
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onManuallyDismiss();
            }
        });
    }

    public ADSuyiNoticeAdContainer getNoticeAdContainer() {
        return container;
    }

    public void setNotificationListener(ADSuyiNoticeListener listener) {
        this.listener = listener;
    }

    public void render(String imageUrl, String title, String desc, int platformIcon) {
        Glide.with(getContext()).load(imageUrl).into(imageView);
        iconView.setImageResource(platformIcon);
        titleView.setText(title);
        descView.setText(desc);
    }

    @Override
    public void show() {
        super.show();
        container.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
                if (listener != null) {
                    listener.onAutoDismiss();
                }
            }
        }, AUTO_DISMISS_MILLIS);
    }
}
