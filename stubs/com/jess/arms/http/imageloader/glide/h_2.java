/*
 * Stand-in for MVPArms (com.jess.arms): the Glide image request (url and target views) under its
 * shrunk name, with its builder.
 */
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

public class h_2 {
    final String url;
    final ImageView imageView;
    final ImageView[] imageViews;

    private h_2(b_2 builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.imageViews = builder.imageViews;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView[] getImageViews() {
        return imageViews;
    }

    public static b_2 r() {
        return new b_2();
    }

    public static final class b_2 {
        private String url;
        private ImageView imageView;
        private ImageView[] imageViews;

        public b_2 a(String url) {
            this.url = url;
            return this;
        }

        public b_2 a(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * The views whose requests a clear call cancels.
         */
        public b_2 a(ImageView[] imageViews) {
            this.imageViews = imageViews;
            return this;
        }

        public h_2 a() {
            return new h_2(this);
        }
    }
}
