/*
 * Stand-in for MVPArms (com.jess.arms): the image loader type under its plain name; the loader is
 * com.jess.arms.c.e.c_2.
 */
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
