/*
 * Holds a Baidu banner AdView inside a fixed-aspect-ratio container. The constructor computes the
 * ratio, then creates the AdView with a BannerAdapter that forwards its events to the caller's
 * listener and centres it in this view. release detaches the views, destroys the AdView and
 * releases the adapter.
 */
package cn.zalretro.adsuyi.adapter.baidu.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.zalretro.adsuyi.ad.widget.ADSuyiAspectRatioContainer;
import cn.zalretro.adsuyi.adapter.baidu.listener.BannerAdapter;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.baidu.mobads.sdk.api.AdSize;
import com.baidu.mobads.sdk.api.AdView;

/**
 * 百度的横幅
 */
public class BaiduBannerView extends ADSuyiAspectRatioContainer implements IBaseRelease {

    private AdView adView;
    private BannerAdapter adListener;

    public BaiduBannerView(Context context, ADSuyiAdSize adSize, boolean needRefresh, String platformPosId, ADSuyiBannerAdListener adapterAdListener) {
        // The ratio is height over width; for 640 by 100 it is 100 / 640 = 0.15625, which is also
        // the value used when the size is null or its width is zero or negative, so the width is
        // never a divisor unless it is positive.
        super(context, adSize == null || adSize.getWidth() <= 0 ? 0.15625f : ((float) adSize.getHeight()) / ((float) adSize.getWidth()));
        initAdView(context, needRefresh, platformPosId, adapterAdListener);
    }

    private void initAdView(Context context, boolean needRefresh, String platformPosId, ADSuyiBannerAdListener adapterAdListener) {
        // 实例化横幅视图
        adView = new AdView(context, null, needRefresh, AdSize.Banner,platformPosId);
        // The adapter receives this view as well as the caller's listener.
        adListener = new BannerAdapter(this, platformPosId, adapterAdListener);
        adView.setListener(adListener);
        // 将横幅视图添加到容器中
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(adView, layoutParams);
    }

    @Override
    public void release() {
        // Views are detached before destroy; destroy errors are logged and swallowed so the
        // adapter is still released.
        ADSuyiViewUtil.removeSelfFromParent(this, adView);
        if(null != adView){
            try {
                adView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
            adView = null;
        }
        if (adListener != null){
            adListener.release();
            adListener = null;
        }
    }
}
