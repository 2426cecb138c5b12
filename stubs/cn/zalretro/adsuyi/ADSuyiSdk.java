// Stand-in for the ADSuyi mediation SDK core: it loads and initialises the platform adapters
// and hands ad requests to them. No ADSuyi server is contacted.
package cn.zalretro.adsuyi;

import android.content.Context;
import android.content.res.Configuration;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class ADSuyiSdk {

    /** The core version that an adapter must list as supported. */
    public static final String VERSION = "3.3.2.08201";

    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    private Context context;
    private ADSuyiInitConfig config;
    private final Map<ADSuyiPlatform, ADSuyiAdapterIniter> adapterIniters = new LinkedHashMap<>();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Finds the adapter of each configured platform by its fixed class name
     * cn.zalretro.adsuyi.adapter.&lt;platform&gt;.ADSuyiIniter and initialises it.
     *
     * @throws IllegalStateException if an adapter is missing, does not support this core or does
     *                               not initialise
     */
    public void init(Context context, ADSuyiInitConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        adapterIniters.clear();
        for (ADSuyiPlatform platform : config.getPlatforms()) {
            ADSuyiAdapterIniter initer;
            try {
                initer = (ADSuyiAdapterIniter) Class.forName("cn.zalretro.adsuyi.adapter."
                        + platform.getName() + ".ADSuyiIniter").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no adapter for " + platform.getName(), e);
            }
            if (!initer.getSupportADSuyiSdkVersions().contains(VERSION)) {
                throw new IllegalStateException(platform.getName() + " adapter does not support " + VERSION);
            }
            initer.init(platform, new ADSuyiAdapterIniterExtParams());
            if (!initer.inited()) {
                throw new IllegalStateException(platform.getName() + " adapter did not initialise");
            }
            adapterIniters.put(platform, initer);
        }
    }

    /** The initialised adapters, in the configured order. */
    public Map<ADSuyiPlatform, ADSuyiAdapterIniter> getAdapterIniters() {
        return adapterIniters;
    }

    public Context getContext() {
        return context;
    }

    public ADSuyiInitConfig getConfig() {
        return config;
    }

    public boolean isDarkMode() {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
