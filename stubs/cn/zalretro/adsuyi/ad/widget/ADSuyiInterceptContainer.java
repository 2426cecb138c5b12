// Stand-in for the ADSuyi mediation SDK core: holds the view of a platform-rendered native ad.
package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ADSuyiInterceptContainer extends FrameLayout {

    public ADSuyiInterceptContainer(Context context) {
        super(context);
    }

    /** Adds the view that takes the ad's clicks. */
    public void addResponseClickView(View view) {
        addView(view);
    }
}
