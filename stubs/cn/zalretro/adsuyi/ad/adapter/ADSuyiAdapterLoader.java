// Stand-in for the ADSuyi mediation SDK core: loads one kind of ad on one platform.
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterLoader<C, L> {

    void loadAd(C container, ADSuyiAdapterParams params, L listener);

    void onPaused();

    void onResumed();

    void release();
}
