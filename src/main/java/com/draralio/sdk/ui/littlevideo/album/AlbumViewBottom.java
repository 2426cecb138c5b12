package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * Album (合集) bar under a video: the album icon and its display title.
 */
public class AlbumViewBottom extends LinearLayout {
    /**
     * Public so subclasses can style the title directly, as AlbumView does with its colour.
     */
    public TextView albumTitle;
    private ImageView albumIcon;

    public AlbumViewBottom(Context context) {
        this(context, null);
    }

    public AlbumViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp of padding around the bar, also used on both sides of the title.
        int padding = FSScreen.dip2px(context, 8);
        setPadding(padding, padding, padding, padding);
        albumIcon = new ImageView(context);
        int size = FSScreen.dip2px(context, 20);
        // The icon is a fixed 20dp square.
        addView(albumIcon, new LayoutParams(size, size));
        albumTitle = new TextView(context);
        albumTitle.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the title fill the width the other children leave.
        addView(albumTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setAlbumTitle(String title) {
        albumTitle.setText(title);
    }

    public void loadIcon(String url) {
        ImageLoader.load(albumIcon, url);
    }
}
