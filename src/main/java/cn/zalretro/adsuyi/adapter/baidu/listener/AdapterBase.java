/*
 * Shared base for the Baidu listener adapters: it fixes the platform name to "baidu" and passes
 * the position id and listener on to the parent class.
 */
package cn.zalretro.adsuyi.adapter.baidu.listener;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterBaseAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public class AdapterBase<T extends ADSuyiAdListener> extends ADSuyiAdapterBaseAdListener<T> {
    public AdapterBase(String posId, T adListener) {
        super(posId, adListener);
    }

    @Override
    public String getPlatform() {
        return "baidu";
    }
}
