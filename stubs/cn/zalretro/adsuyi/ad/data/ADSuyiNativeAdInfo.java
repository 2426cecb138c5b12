// Stand-in for the ADSuyi mediation SDK core: a native (feed) ad.
package cn.zalretro.adsuyi.ad.data;

public interface ADSuyiNativeAdInfo extends IBaseRelease {
}
