// Stand-in for the ADSuyi mediation SDK core: the view a splash ad is shown in.
package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

public class ADSuyiSplashAdContainer extends FrameLayout {

    public ADSuyiSplashAdContainer(Context context) {
        super(context);
    }

    /** A real core tells this listener of its own skip button's events; the stand-in has none, so none are kept. */
    public void setSplashAdListener(ADSuyiSplashAdListener splashAdListener) {
    }
}
