// Stand-in for the ADSuyi mediation SDK core: the entry point that each platform adapter provides.
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;

import java.util.List;

public interface ADSuyiAdapterIniter {

    List<String> getSupportADSuyiSdkVersions();

    /** The loader for a position type ("splashad", "banner", ...), or null if unsupported. */
    ADSuyiAdapterLoader getSuyiAdapterLoader(String posType);

    void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams);

    boolean inited();

    String getAdapterVersion();
}
