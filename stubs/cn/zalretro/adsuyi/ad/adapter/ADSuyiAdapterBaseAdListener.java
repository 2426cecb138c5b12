// Stand-in for the ADSuyi mediation SDK core: base of an adapter's SDK listener; it reports
// failures and load timeouts to the app's listener.
package cn.zalretro.adsuyi.ad.adapter;

import android.os.Handler;
import android.os.Looper;

import cn.zalretro.adsuyi.ad.data.IBaseRelease;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public abstract class ADSuyiAdapterBaseAdListener<T extends ADSuyiAdListener> implements IBaseRelease {

    public static final int ERROR_TIMEOUT = -2;

    private final String platformPosId;
    private T adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = () -> onAdFailed(ERROR_TIMEOUT, "timeout");

    public ADSuyiAdapterBaseAdListener(String platformPosId, T adListener) {
        this.platformPosId = platformPosId;
        this.adListener = adListener;
    }

    public abstract String getPlatform();

    public T getAdListener() {
        return adListener;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    /** Reports the failure once the load is over, so a pending timeout is dropped. */
    public void onAdFailed(int code, String message) {
        stopTimeoutRunnable();
        if (adListener != null) {
            adListener.onAdFailed(ADSuyiError.createErrorDesc(getPlatform(), platformPosId, code, message));
        }
    }

    public void startTimeoutRunnable(long timeoutMillis) {
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    public void stopTimeoutRunnable() {
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void release() {
        stopTimeoutRunnable();
        adListener = null;
    }
}
