/*
 * Shared base for Baidu ad info objects. It fixes the platform key and icon passed to
 * ADSuyiBaseAdInfo, so subclasses supply only a position id. It gives release and the three click
 * hooks empty bodies, so subclasses override only the ones they need.
 */
package cn.zalretro.adsuyi.adapter.baidu.ad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.adapter.baidu.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.baidu.R;

/**
 * 百度平台广告信息的基类
 */
public class BaiduBaseAdInfo<T extends ADSuyiAdListener, E> extends ADSuyiBaseAdInfo<T, E> {

    public BaiduBaseAdInfo(String posId) {
        super(ADSuyiIniter.PLATFORM, posId, R.drawable.adsuyi_baidu_platform_icon);
    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public void onAdContainerClick(View view) {

    }

    @Override
    public void onActionClick(ViewGroup container, View view) {

    }

    @Override
    public void onCloseClick(View view) {

    }
}
