// Stand-in for the ADSuyi mediation SDK core: base of the ad requests the app makes. A request
// goes to the first initialised platform that has a position for the ADSuyi position id.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

import java.util.Map;

public abstract class ADSuyiAd<L extends ADSuyiAdListener> implements IBaseRelease {

    public static final int ERROR_NO_PLATFORM = -1;

    private final Activity activity;
    private final String posType;
    private L listener;
    private ADSuyiAdapterLoader adapterLoader;
    private final long timeout = 5000;
    private boolean released;

    protected ADSuyiAd(Activity activity, String posType) {
        this.activity = activity;
        this.posType = posType;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Load timeout in milliseconds. */
    public long getTimeout() {
        return timeout;
    }

    @SuppressWarnings("unchecked")
    public void loadAd(String posId) {
        for (Map.Entry<ADSuyiPlatform, ADSuyiAdapterIniter> entry : ADSuyiSdk.getInstance().getAdapterIniters().entrySet()) {
            ADSuyiPlatformPosId platformPosId = entry.getKey().getPlatformPosId(posId);
            ADSuyiAdapterLoader loader = platformPosId == null ? null : entry.getValue().getSuyiAdapterLoader(posType);
            if (loader != null) {
                adapterLoader = loader;
                loader.loadAd(this, new ADSuyiAdapterParams(entry.getKey(), posId, platformPosId, 1), listener);
                return;
            }
        }
        if (listener != null) {
            listener.onAdFailed(new ADSuyiError(ERROR_NO_PLATFORM, "no platform serves " + posType + " " + posId));
        }
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
        if (adapterLoader != null) {
            adapterLoader.release();
            adapterLoader = null;
        }
        listener = null;
    }
}
