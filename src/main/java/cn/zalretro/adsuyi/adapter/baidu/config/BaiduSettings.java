/*
 * Lazy singleton facade over SettingsStore for the Baidu adapter's flags; the holder class creates
 * the single instance on the first getInstance call, under JVM class-initialization rules.
 */
package cn.zalretro.adsuyi.adapter.baidu.config;

public class BaiduSettings {
    private BaiduSettings() {}

    public static final BaiduSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final BaiduSettings INSTANCE = new BaiduSettings();
    }

    /**
     * Delegates to SettingsStore, so the first call needs ADSuyiSdk to already hold a context.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        return SettingsStore.getInstance().getBoolean(name, defaultValue);
    }
}
