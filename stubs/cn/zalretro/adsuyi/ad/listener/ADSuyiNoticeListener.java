// Stand-in for the ADSuyi mediation SDK core: events of the in-app notice dialog.
package cn.zalretro.adsuyi.ad.listener;

public interface ADSuyiNoticeListener {

    void onManuallyDismiss();

    void onAutoDismiss();

    void onClick(boolean isClickImage);
}
