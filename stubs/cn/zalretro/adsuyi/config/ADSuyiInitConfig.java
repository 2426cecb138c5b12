// Stand-in for the ADSuyi mediation SDK core: what the app allows and which ad platforms it uses.
package cn.zalretro.adsuyi.config;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

import java.util.Arrays;
import java.util.List;

public class ADSuyiInitConfig {

    private final boolean canUsePhoneState;
    private final boolean canUseLocation;
    private final List<ADSuyiPlatform> platforms;

    public ADSuyiInitConfig(boolean canUsePhoneState, boolean canUseLocation, ADSuyiPlatform... platforms) {
        this.canUsePhoneState = canUsePhoneState;
        this.canUseLocation = canUseLocation;
        this.platforms = Arrays.asList(platforms);
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public List<ADSuyiPlatform> getPlatforms() {
        return platforms;
    }
}
