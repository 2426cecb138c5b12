// Stand-in for the ADSuyi mediation SDK core: video events of a native ad (none are sent yet).
package cn.zalretro.adsuyi.ad.listener;

public interface ADSuyiNativeVideoListener {
}
