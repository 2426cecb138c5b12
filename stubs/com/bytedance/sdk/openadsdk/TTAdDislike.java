// Stand-in for the Pangle (TouTiao) ad SDK: the dislike dialog's callbacks.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    /** Callers take either the two- or the three-argument selection, so both have a body. */
    interface DislikeInteractionCallback {
        default void onShow() {
        }

        default void onSelected(int position, String value) {
        }

        default void onSelected(int position, String value, boolean enforce) {
        }

        void onCancel();
    }
}
