package com.draralio.sdk.uibase.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.security.MessageDigest;

/**
 * Loads images into views with Glide: plain, with a placeholder, as a circle (author avatars),
 * with rounded corners (all or the left ones) or blurred.
 */
public class ImageLoader {

    /**
     * Told the loaded image and its size, before it is shown.
     */
    public interface Callback {
        void ready(Drawable drawable, int width, int height);
    }

    public static void load(ImageView view, String url) {
        // Glide.with on the view's context ties the load to that context's life cycle.
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void load(ImageView view, String url, Callback callback) {
        listen(Glide.with(view.getContext()).load(url), callback).into(view);
    }

    public static void loadWithDefault(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadCpRound(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).transform(new CircleCrop()).into(view);
    }

    public static void loadRound(ImageView view, String url, int radius) {
        // CenterCrop runs first, so the corners are cut on the cropped image. The radius is raised
        // to at least 1 because RoundedCorners rejects 0 or less.
        Glide.with(view.getContext()).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public static void loadRound(ImageView view, String url, int radius, int placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public static void loadRound(ImageView view, String url, int radius, Callback callback) {
        listen(Glide.with(view.getContext()).load(url), callback)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public static void loadRoundLeft(ImageView view, String url, int radius) {
        // No floor on radius here; a radius of 0 gives square corners.
        Glide.with(view.getContext()).load(url).transform(new CenterCrop(), new LeftRound(radius)).into(view);
    }

    /**
     * radius: blur radius in pixels of the image scaled down by sampling.
     */
    public static void loadBlur(ImageView view, String url, int radius, int sampling) {
        Glide.with(view.getContext()).load(url).transform(new Blur(radius, sampling)).into(view);
    }

    private static RequestBuilder<Drawable> listen(RequestBuilder<Drawable> builder, final Callback callback) {
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on and show its error drawable as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Runs before the image is set on the view; returning false lets Glide set it.
                callback.ready(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                return false;
            }
        });
    }

    /**
     * Rounds the two left corners only.
     */
    private static class LeftRound extends BitmapTransformation {
        private final int radius;

        LeftRound(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth(), h = toTransform.getHeight();
            // Same size as the source, because outWidth and outHeight are not used and the image
            // is not scaled here. The pooled bitmap comes back cleared, so the mask starts on
            // transparent pixels.
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The mask is a fully rounded rectangle. The plain rectangle drawn next squares the
            // right corners again. Example: w 200 and radius 16 give a rectangle from x 16 to 200.
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // min keeps the rectangle inside the bitmap when the radius exceeds the width.
            canvas.drawRect(Math.min(radius, w), 0, w, h, paint);
            // SRC_IN keeps the image only where the mask was drawn, so the left corners become
            // transparent.
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The radius is part of the key, so images with different radii are cached apart.
            messageDigest.update(("ImageLoader.LeftRound" + radius).getBytes());
        }
    }

    /**
     * Box blur of the image scaled down by sampling.
     */
    private static class Blur extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        Blur(int radius, int sampling) {
            this.radius = radius;
            // A sampling below 1 becomes 1, so the division below never divides by zero.
            this.sampling = Math.max(sampling, 1);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: 1080×720 with sampling 4 gives 270×180. Each side stays at least 1 pixel.
            int w = Math.max(toTransform.getWidth() / sampling, 1), h = Math.max(toTransform.getHeight() / sampling, 1);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            // The result keeps this reduced size and is not scaled back up here.
            int[] px = new int[w * h];
            small.getPixels(px, 0, w, 0, 0, w, h);
            px = blurLine(blurLine(px, w, h, 1, w), h, w, w, 1);
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(px, 0, w, 0, 0, w, h);
            return result;
        }

        /**
         * Averages each pixel with its neighbours within radius along one direction: lines of
         * count pixels, step apart, lineStep between line starts.
         */
        private int[] blurLine(int[] in, int count, int lines, int step, int lineStep) {
            int[] out = new int[in.length];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < count; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the edges, so edge pixels average fewer neighbours;
                    // n counts how many. Example: radius 2 at i = 0 averages 3 pixels.
                    for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++, n++) {
                        int c = in[l * lineStep + k * step];
                        // >>> keeps alpha unsigned, since an opaque pixel's int is negative.
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    }
                    // Each channel average is at most 255, so the shifted channels never overlap.
                    out[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Both values are part of the key, and the slash keeps 1/23 apart from 12/3.
            messageDigest.update(("ImageLoader.Blur" + radius + "/" + sampling).getBytes());
        }
    }
}
