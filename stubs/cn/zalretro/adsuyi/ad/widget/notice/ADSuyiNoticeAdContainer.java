// Stand-in for the ADSuyi mediation SDK core: content of the in-app notice dialog.
package cn.zalretro.adsuyi.ad.widget.notice;

import android.content.Context;
import android.widget.LinearLayout;

public class ADSuyiNoticeAdContainer extends LinearLayout {

    public ADSuyiNoticeAdContainer(Context context) {
        super(context);
    }
}
