// Stand-in for the ADSuyi mediation SDK core: an ad platform, its app id and the platform position
// that stands for each ADSuyi position id (a real core gets these from its server).
package cn.zalretro.adsuyi.ad.data;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ADSuyiPlatform {

    private final String name;
    private final String appId;
    private final Map<String, ADSuyiPlatformPosId> platformPosIds = new HashMap<>();

    public ADSuyiPlatform(String name, String appId) {
        this.name = name;
        this.appId = appId;
    }

    public ADSuyiPlatform addPosId(String posId, ADSuyiPlatformPosId platformPosId) {
        platformPosIds.put(posId, platformPosId);
        return this;
    }

    public ADSuyiPlatformPosId getPlatformPosId(String posId) {
        return platformPosIds.get(posId);
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public boolean check() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(appId);
    }
}
