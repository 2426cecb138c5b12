/*
 * Records where and when a touch gesture starts and ends on this image view, and exposes those
 * samples and the view's size through the AdContainerView getters. Each dispatched event is
 * inspected for its action, the matching fields are overwritten, and the event then goes on to
 * AppCompatImageView unchanged. The getters therefore report only the most recent gesture, or
 * zeros before any touch.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AdImageView extends AppCompatImageView implements AdContainerView{
    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Down and up samples, each in screen space (raw) and in this view's own space; getX() can
     * leave the view's bounds on ACTION_UP if the finger slid off.
     */
    float dScreenX, dScreenY, uScreenX, uScreenY;
    float dViewX, dViewY, uViewX, uViewY;
    long downTime, upTime;

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger's ACTION_DOWN and the last finger's ACTION_UP match; other
        // actions, including ACTION_CANCEL, leave every field as it was.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dScreenX = ev.getRawX();
                dScreenY = ev.getRawY();
                dViewX = ev.getX();
                dViewY = ev.getY();
                // Wall-clock time, not the event's uptime-based timestamp, so it is comparable
                // only with upTime from this same view.
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                uScreenX = ev.getRawX();
                uScreenY = ev.getRawY();
                uViewX = ev.getX();
                uViewY = ev.getY();
                upTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        // The result and all touch handling stay those of the superclass.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public float getDScreenX() {
        return dScreenX;
    }

    @Override
    public float getDScreenY() {
        return dScreenY;
    }

    @Override
    public float getUScreenX() {
        return uScreenX;
    }

    @Override
    public float getUScreenY() {
        return uScreenY;
    }

    @Override
    public float getDViewX() {
        return dViewX;
    }

    @Override
    public float getDViewY() {
        return dViewY;
    }

    @Override
    public float getUViewX() {
        return uViewX;
    }

    @Override
    public float getUViewY() {
        return uViewY;
    }

    @Override
    public long getDownTime() {
        return downTime;
    }

    @Override
    public long getUpTime() {
        return upTime;
    }

    @Override
    public int getAdWith() {
        // Same as getWidth(), so 0 before layout.
        return getWidth();
    }

    @Override
    public int getAdHeight() {
        return getHeight();
    }
}
