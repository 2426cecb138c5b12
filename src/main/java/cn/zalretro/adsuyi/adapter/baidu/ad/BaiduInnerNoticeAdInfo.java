/*
 * Shows a Baidu native ad as a floating notice inside the app. showInnerNoticeAd builds a notice
 * dialog and renders the NativeResponse image, title and description into it. It then registers
 * the dialog's container so Baidu can track impressions and clicks, and shows the dialog. Baidu's
 * interaction callbacks arrive through the AdInteractionListener methods and are reposted to the
 * main thread before they reach the host listener. The dialog's own dismiss and click callbacks
 * call the listener directly. releaseAdapter removes pending posts and drops the handler, so Baidu
 * callbacks after release are ignored.
 */
package cn.zalretro.adsuyi.adapter.baidu.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeThirdPartyAdDialog;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer;
import cn.zalretro.adsuyi.adapter.baidu.R;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度浮窗广告
 */
public class BaiduInnerNoticeAdInfo extends BaiduBaseAdInfo<ADSuyiInnerNoticeAdListener, NativeResponse>
        implements ADSuyiInnerNoticeAdInfo, NativeResponse.AdInteractionListener {

    /**
     * Main-looper handler, so listener calls run on the UI thread whatever thread Baidu calls
     * from; releaseAdapter sets it to null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set before the dialog is built, so a second show call returns early even if rendering the
     * first one throws.
     */
    private boolean shown;
    private ADSuyiInnerNoticeThirdPartyAdDialog noticeDialog;
    private ADSuyiNoticeAdContainer noticeContainer;

    public BaiduInnerNoticeAdInfo(String posId) {
        super(posId);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void onADExposed() {
        // The null check drops callbacks that arrive after releaseAdapter.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null) {
                        getAdListener().onAdExpose(BaiduInnerNoticeAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onADExposureFailed(int errorCode) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 曝光失败
                    if (getAdListener() != null) {
                        // The errorCode from Baidu is passed through unchanged as the ADSuyiError
                        // code.
                        getAdListener().onAdFailed(new ADSuyiError(errorCode, "\u6d6e\u7a97\u5e7f\u544a\u6e32\u67d3\u5931\u8d25"));
                    }
                }
            });
        }
    }

    @Override
    public void onAdClick() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null) {
                        getAdListener().onAdClick(BaiduInnerNoticeAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onAdUnionClick() {
        // Union clicks are reported with the same onAdClick call, so the host listener sees no
        // difference from a regular click.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getAdListener() != null) {
                        getAdListener().onAdClick(BaiduInnerNoticeAdInfo.this);
                    }
                }
            });
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public boolean hasExpired() {
        // Expiry is not tracked here, so the expiry guard in showInnerNoticeAd never blocks.
        return false;
    }

    @Override
    public void releaseAdapter() {
        // Order: the base release runs first; then pending posts are removed and the handler is
        // dropped so no queued callback runs afterwards; then any shown dialog is dismissed.
        super.releaseAdapter();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    @Override
    public boolean isReady() {
        // Readiness here rests on the separate non-null check of getAdapterAdInfo in
        // showInnerNoticeAd.
        return true;
    }

    @Override
    public void showInnerNoticeAd(@NonNull Activity activity) {
        // Each guard returns silently without calling the listener: null activity, released, not
        // ready, already shown, expired, or no Baidu response.
        if (activity == null) {
            return;
        }
        if (isReleased()) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (hasShown()) {
            return;
        }
        if (hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        shown = true;
        noticeDialog = new ADSuyiInnerNoticeThirdPartyAdDialog(activity);
        noticeContainer = noticeDialog.getNoticeAdContainer();
        noticeDialog.setNotificationListener(new ADSuyiNoticeListener() {
            @Override
            public void onManuallyDismiss() {
                if (getAdListener() != null) {
                    // A user dismissal is reported as a skip followed by a close, while an
                    // automatic dismissal reports only the close.
                    getAdListener().onAdSkip(BaiduInnerNoticeAdInfo.this);
                    getAdListener().onAdClose(BaiduInnerNoticeAdInfo.this);
                }
            }

            @Override
            public void onAutoDismiss() {
                if (getAdListener() != null) {
                    getAdListener().onAdClose(BaiduInnerNoticeAdInfo.this);
                }
            }

            @Override
            public void onClick(boolean isClickImage) {
                if (isClickImage) {
                    // A click on the image records sp_click = 1 in the ext info map; other clicks
                    // leave the map unchanged.
                    getExtInfo().put("sp_click", 1);
                }
                // Passes the notice container to Baidu's handleClick before the host listener is
                // told of the click.
                getAdapterAdInfo().handleClick(noticeContainer);
                if (getAdListener() != null) {
                    getAdListener().onAdClick(BaiduInnerNoticeAdInfo.this);
                }
            }
        });
        // 对视图进行渲染
        noticeDialog.render(
                getAdapterAdInfo().getImageUrl(),
                getAdapterAdInfo().getTitle(),
                getAdapterAdInfo().getDesc(),
                ADSuyiSdk.getInstance().isDarkMode() ? R.drawable.adsuyi_baidu_platform_icon : R.drawable.adsuyi_baidu_platform_icon);

        // 注册点击事件
        if (noticeContainer != null)
            getAdapterAdInfo().registerViewForInteraction(noticeContainer, this);

        // 显示dialog
        noticeDialog.show();
    }
}
