// Stand-in for the ADSuyi mediation SDK core: a layout whose height is its width times a ratio.
package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class ADSuyiAspectRatioContainer extends RelativeLayout {

    private final float ratio;

    public ADSuyiAspectRatioContainer(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
