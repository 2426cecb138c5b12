package com.draralio.sdk.ui.configs;

/**
 * The host's listener of third-party ad events, or none.
 */
public class AdSdkConfig {
    private static final AdSdkConfig instance = new AdSdkConfig();
    /**
     * May be null. Check for a listener before reporting an ad event.
     */
    private AdListener adListener;

    public interface AdListener {
        void onAdShow(String slotId, String reqId, int alliance);

        void onAdClick(String slotId, String reqId, int alliance);

        void onError(String slotId, String reqId, int alliance, String message);
    }

    public static AdSdkConfig getInstance() {
        return instance;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
