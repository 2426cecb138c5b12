/*
 * Stand-in for MVPArms (com.jess.arms): the image loader under its shrunk name, with the shrunk
 * member names its callers use; it loads and clears images with Glide.
 */
package com.jess.arms.c.e;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.h_2;

public class c_2 extends ImageLoader {
    public void b(Context context, h_2 config) {
        Glide.with(context).load(config.getUrl()).into(config.getImageView());
    }

    public void a(Context context, h_2 config) {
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
