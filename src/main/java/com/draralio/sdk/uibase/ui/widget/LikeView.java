package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.draralio.sdk.ui.R;

/**
 * Layer over a video that tells single taps from double taps; a double tap also shows a heart
 * where the finger was.
 */
public class LikeView extends FrameLayout {
    private final GestureDetector detector;
    private OnGestureListener onGestureListener;

    public interface OnGestureListener {
        void onSingleClick();

        void onDoubleClick();
    }

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event must be claimed; otherwise the detector never sees the rest of
                // the gesture and no tap is reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureListener != null) {
                    onGestureListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap never also reports a single click.
                showHeart(e.getX(), e.getY());
                if (onGestureListener != null) {
                    onGestureListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        onGestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed here, so views beneath this layer get none.
        return detector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_heart_red);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // measure(0, 0) is unspecified, so it gives the drawable's natural size before layout.
        // That lets the heart be centred on the touch point at once.
        heart.measure(0, 0);
        heart.setX(x - heart.getMeasuredWidth() / 2f);
        heart.setY(y - heart.getMeasuredHeight() / 2f);
        // Each double tap adds its own heart view, which is removed when its 600 ms grow-and-fade
        // ends.
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }
}
