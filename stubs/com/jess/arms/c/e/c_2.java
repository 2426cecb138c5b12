/*
 * Stand-in for MVPArms (com.jess.arms): the image loader under its shrunk name, with the shrunk
 * member names its callers use.
 */
package com.jess.arms.c.e;

import android.content.Context;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.h_2;

public class c_2 extends ImageLoader {
    public void b(Context context, h_2 config) {
        loadImage(context, config);
    }

    public void a(Context context, h_2 config) {
        clear(context, config);
    }
}
