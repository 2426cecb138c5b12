// Stand-in for the GDT (Tencent) ad SDK: a native express ad view. The stand-in never serves one,
// so nothing creates it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {

    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();
}
