// Stand-in for the ADSuyi mediation SDK core: view helpers.
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ADSuyiViewUtil {

    private ADSuyiViewUtil() {
    }

    public static void removeSelfFromParent(ViewGroup parent, View view) {
        if (parent != null && view != null) {
            parent.removeView(view);
        }
    }

    public static void releaseClickTouchListener(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.setOnClickListener(null);
            viewGroup.setOnTouchListener(null);
        }
    }

    public static ImageView getDefaultCloseView(Context context) {
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        return closeView;
    }

    /** Puts the close icon in the top right corner of the container. */
    public static void addDefaultCloseIcon(ImageView closeView, RelativeLayout container) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(closeView, params);
    }
}
