// Stand-in for the GDT (Tencent) ad SDK: a native express ad view, which renders a placeholder and is
// exposed when it first reaches a window (see standin.ads.AdStandIn).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.AdStandIn;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdStandIn ads = new AdStandIn();

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        addView(AdStandIn.placeholder(getContext(), v -> listener.onADClicked(this)));
        AdStandIn.onFirstAttach(this, () -> listener.onADExposure(this));
        ads.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
        ads.stop();
        removeAllViews();
    }
}
