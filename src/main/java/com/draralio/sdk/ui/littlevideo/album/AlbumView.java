package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Album bar shown over a little video; adds an arrow that tells whether the album list is open
 * (state 1) or closed (any other state).
 */
public class AlbumView extends AlbumViewBottom {
    private TextView stateView;

    public AlbumView(Context context) {
        this(context, null);
    }

    public AlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A translucent black background (alpha 0x66) behind white text.
        setBackgroundColor(0x66000000);
        albumTitle.setTextColor(0xFFFFFFFF);
        stateView = new TextView(context);
        stateView.setTextColor(0xFFFFFFFF);
        // Added after the title, which takes the remaining width, so the arrow sits at the right
        // end.
        addView(stateView);
    }

    public void setState(int state) {
        // Only 1 shows the open arrow.
        stateView.setText(state == 1 ? "▼" : "▶");
    }
}
