// Stand-in for the ADSuyi mediation SDK core: base of the ad infos handed to the app's listeners.
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

import java.util.HashMap;
import java.util.Map;

public abstract class ADSuyiBaseAdInfo<T extends ADSuyiAdListener, E> implements IBaseRelease {

    private final Map<String, Object> extInfo = new HashMap<>();
    private T adListener;
    private E adapterAdInfo;
    private boolean released;

    /** The platform, its position and icon describe the ad to a real core; the stand-in shows none. */
    public ADSuyiBaseAdInfo(String platform, String platformPosId, int platformIcon) {
    }

    public Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public T getAdListener() {
        return adListener;
    }

    public void setAdListener(T adListener) {
        this.adListener = adListener;
    }

    /** The platform SDK's own ad object. */
    public E getAdapterAdInfo() {
        return adapterAdInfo;
    }

    public void setAdapterAdInfo(E adapterAdInfo) {
        this.adapterAdInfo = adapterAdInfo;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
        releaseAdapter();
        adListener = null;
    }

    /** Frees what the adapter holds; called once from release. */
    public abstract void releaseAdapter();

    public abstract void onAdContainerClick(View view);

    public abstract void onActionClick(ViewGroup container, View view);

    public abstract void onCloseClick(View view);
}
