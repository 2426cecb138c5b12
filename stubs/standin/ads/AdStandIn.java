package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.LongConsumer;

/**
 * Shared part of the ad network stand-ins (GDT, Pangle, Kuaishou, Baidu), whose services can't be
 * had: no network and no real ad. Every non-empty position id is served; an ad shows as a plain
 * placeholder box and answers the caller's listener on the main thread, in the order of a real ad's
 * life.
 */
public final class AdStandIn {

    /** How long a timed ad (a splash, a video) runs before it ends by itself. */
    public static final long AD_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** An empty position id is refused; the stand-in serves every other one. */
    public static boolean refuses(String posId) {
        return posId == null || posId.isEmpty();
    }

    /** Runs the steps on the main thread, in order, after the caller's current work. */
    public void post(Runnable... steps) {
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    public void after(long millis, Runnable step) {
        handler.postDelayed(step, millis);
    }

    /** Ticks the time left each second down to 0, then ends. */
    public void countdown(LongConsumer tick, Runnable end) {
        for (long left = AD_MILLIS; left >= 0; left -= 1000) {
            long millisLeft = left;
            handler.postDelayed(() -> tick.accept(millisLeft), AD_MILLIS - left);
        }
        handler.postDelayed(end, AD_MILLIS);
    }

    /** Drops every step not yet run. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The ad's placeholder: a grey box reading "AD"; a click on it runs onClick. */
    public static TextView placeholder(Context context, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(onClick);
        return view;
    }

    /** Runs onShow once, when the view first reaches a window: the ad is exposed. */
    public static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Shows the ad's view in a dialog; dismissing the dialog runs onClose. */
    public static void dialog(Activity activity, View content, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
