/*
 * Stand-in for MVPArms (com.jess.arms): loads and clears images with Glide.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.glide.h_2;

public class ImageLoader {
    public void loadImage(Context context, h_2 config) {
        Glide.with(context).load(config.getUrl()).into(config.getImageView());
    }

    public void clear(Context context, h_2 config) {
        if (config.getImageView() != null) {
            Glide.with(context).clear(config.getImageView());
        }
        if (config.getImageViews() != null) {
            for (ImageView view : config.getImageViews()) {
                Glide.with(context).clear(view);
            }
        }
    }
}
