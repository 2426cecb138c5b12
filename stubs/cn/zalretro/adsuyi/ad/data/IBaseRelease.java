// Stand-in for the ADSuyi mediation SDK core: something that frees its resources.
package cn.zalretro.adsuyi.ad.data;

public interface IBaseRelease {
    void release();
}
