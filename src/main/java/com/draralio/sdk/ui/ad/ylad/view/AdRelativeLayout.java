/*
 * Stores the screen and in-view coordinates plus the wall-clock times of each gesture's first down
 * and final up on this RelativeLayout, and returns them and the layout's size through the
 * AdContainerView getters. Touch samples are written in dispatchTouchEvent before the usual
 * RelativeLayout dispatch runs, so later gestures overwrite earlier ones and the getters read
 * whatever was last written.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AdRelativeLayout extends RelativeLayout implements AdContainerView{
    public AdRelativeLayout(Context context) {
        super(context);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw coordinates are screen-based and plain ones are relative to this layout, so the two
     * differ by the layout's on-screen offset.
     */
    float dScreenX, dScreenY, uScreenX, uScreenY;
    float dViewX, dViewY, uViewX, uViewY;
    /**
     * Both stay 0 until the matching event, so an upTime of 0 means no lift has been seen yet.
     */
    long downTime, upTime;

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Anything other than the first ACTION_DOWN or the last ACTION_UP, such as ACTION_CANCEL,
        // leaves the stored values as they were.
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
        // Called on every path so dispatch to children and the return value stay unchanged.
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
        // 0 before layout, like getWidth().
        return getWidth();
    }

    @Override
    public int getAdHeight() {
        return getHeight();
    }
}
