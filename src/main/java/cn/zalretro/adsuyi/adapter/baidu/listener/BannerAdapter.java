/*
 * Bridges Baidu banner AdView callbacks to an ADSuyi banner listener. Each show event releases the
 * previous BaiduBaseAdInfo, builds a fresh one and reports it as both received and exposed. Click
 * and close events then refer to that current info. The first show also gives the container a
 * default close icon that reports a close. release drops the container and the current info.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.adapter.baidu.ad.BaiduBaseAdInfo;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

public class BannerAdapter extends AdapterBase<ADSuyiBannerAdListener> implements AdViewListener {

    /**
     * Null before the first show; replaced on every show, so clicks and closes are reported
     * against the newest info.
     */
    private BaiduBaseAdInfo info;
    private RelativeLayout container;
    /**
     * Cleared on the first show so the container is decorated only once per adapter.
     */
    private boolean firstShow = true;
    public BannerAdapter(RelativeLayout container, String platformPosId, ADSuyiBannerAdListener adListener) {
        super(platformPosId, adListener);
        this.container = container;
    }

    @Override
    public void onAdReady(AdView o) {

    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        if(null != getAdListener() && null != info) {
            getAdListener().onAdClick(info);
        }
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        if(null != getAdListener()) {

            // 首次展示时给容器加白色背景和默认关闭按钮
            if(firstShow) {
                firstShow = false;
                if(null != container && null != getAdListener()) {
                    container.setBackgroundColor(Color.WHITE);
                    ImageView closeView = ADSuyiViewUtil.getDefaultCloseView(container.getContext());
                    closeView.setOnClickListener(new ADSuyiSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            // Checked at click time because info may have been released or
                            // replaced since the icon was added.
                            if(null != getAdListener() && null != info) {
                                getAdListener().onAdClose(info);
                            }
                        }
                    });
                    ADSuyiViewUtil.addDefaultCloseIcon(closeView, container);
                }
            }

            // Three show events therefore produce three infos, each released when the next one
            // arrives, and each gets its own receive and expose pair.
            releaseInfo();

            if(null != getAdListener()) {
                info = new BaiduBaseAdInfo(getPlatformPosId());
                getAdListener().onAdReceive(info);
                getAdListener().onAdExpose(info);
            }
        }
    }

    @Override
    public void onAdSwitch() {

    }

    @Override
    public void onAdFailed(String s) {
        // The SDK gives only a message here, so -1 is used as the error code.
        onAdFailed(-1, s);
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        if(null != getAdListener() && null != info) {
            getAdListener().onAdClose(info);
        }
    }

    @Override
    public void release() {
        super.release();
        container = null;
        releaseInfo();
    }

    private void releaseInfo() {
        if(null != info) {
            info.release();
            info = null;
        }
    }
}
