/*
 * Captures the touch-down and touch-up points and times of the latest gesture on this
 * LinearLayout, then makes them and the layout's size readable through the AdContainerView
 * getters. dispatchTouchEvent samples the event before passing it to the standard LinearLayout
 * dispatch, which keeps child views and click handling unaffected.
 */
package com.draralio.sdk.ui.ad.ylad.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class AdLinearLayout extends LinearLayout implements AdContainerView{
    public AdLinearLayout(Context context) {
        super(context);
    }

    public AdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Package-visible, so other classes in this package can read them directly; each is 0 until a
     * matching event arrives.
     */
    float dScreenX, dScreenY, uScreenX, uScreenY;
    float dViewX, dViewY, uViewX, uViewY;
    /**
     * Milliseconds from System.currentTimeMillis; a tap pressed at 2000 and released at 2090 gives
     * 90 ms between them.
     */
    long downTime, upTime;

    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pointer, move and cancel actions do not equal ACTION_DOWN or ACTION_UP and fall to
        // default, so a cancelled gesture updates only the down fields.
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
        // Sampling happens before this call, so it records the touch even when a child handles it.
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
        // Follows getWidth(), which is 0 until the view has been laid out.
        return getWidth();
    }

    @Override
    public int getAdHeight() {
        return getHeight();
    }
}
