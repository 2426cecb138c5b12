package cn.zalretro.adsuyi.adapter.baidu.ad;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * 百度渠道 原生自渲染广告
 */
public class NativeAdInfo extends BaiduBaseAdInfo<ADSuyiNativeAdListener, NativeResponse> implements ADSuyiNativeAdInfo {

    /**
     * videoFlag is accepted but not stored, as in NativeExpressAdInfo.
     */
    public NativeAdInfo(String platformPosId, boolean videoFlag) {
        // Only platformPosId is passed on, so nothing in this object records whether video was
        // asked for.
        super(platformPosId);
    }
}
