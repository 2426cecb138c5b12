package com.draralio.sdk.common.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming less than half a second after the last one.
 */
public abstract class OnTimeClickListener implements View.OnClickListener {
    private static final long MIN_SPACE = 500;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so clock changes cannot block clicks. A dropped click does
        // not move lastClick.
        if (now - lastClick >= MIN_SPACE) {
            lastClick = now;
            onTimeClick(v);
        }
    }

    public abstract void onTimeClick(View v);
}
