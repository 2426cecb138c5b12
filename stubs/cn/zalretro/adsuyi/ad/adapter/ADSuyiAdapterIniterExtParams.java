// Stand-in for the ADSuyi mediation SDK core: extra start-up parameters for an adapter (none yet).
package cn.zalretro.adsuyi.ad.adapter;

public class ADSuyiAdapterIniterExtParams {
}
