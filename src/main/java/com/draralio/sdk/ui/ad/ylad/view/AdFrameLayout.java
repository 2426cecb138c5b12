/*
 * Keeps the screen and view coordinates and the wall-clock time of the latest gesture's first
 * touch-down and final lift inside this FrameLayout, and serves them through the AdContainerView
 * getters along with the view's current size. dispatchTouchEvent writes the fields and then hands
 * the event to the normal FrameLayout dispatch, so the children still receive it; the getters only
 * read what that path last wrote.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class AdFrameLayout extends FrameLayout implements AdContainerView{
    public AdFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw values are relative to the screen and view values to this layout's top-left; all stay 0
     * until the first gesture and each new gesture overwrites them.
     */
    float dScreenX, dScreenY, uScreenX, uScreenY;
    float dViewX, dViewY, uViewX, uViewY;
    /**
     * Taken with System.currentTimeMillis, so upTime minus downTime is the press length, e.g. 1180
     * - 1000 = 180 ms.
     */
    long downTime, upTime;

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A second finger's down or up, moves and ACTION_CANCEL all fall to default, so after a
        // cancelled gesture the up fields still hold the earlier gesture's values.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dScreenX = ev.getRawX();
                dScreenY = ev.getRawY();
                dViewX = ev.getX();
                dViewY = ev.getY();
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
        // Recording comes first, so the sample is kept even when a child consumes the event.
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
        // Returns 0 until the layout has been measured and laid out.
        return getWidth();
    }

    @Override
    public int getAdHeight() {
        return getHeight();
    }
}
