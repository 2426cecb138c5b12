// Stand-in for the ADSuyi mediation SDK core: a position on one ad platform.
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;

public class ADSuyiPlatformPosId {

    private final String platformPosId;
    private final int renderType;
    private final ADSuyiAdSize adSize;

    public ADSuyiPlatformPosId(String platformPosId, int renderType, ADSuyiAdSize adSize) {
        this.platformPosId = platformPosId;
        this.renderType = renderType;
        this.adSize = adSize;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public int getRenderType() {
        return renderType;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }
}
