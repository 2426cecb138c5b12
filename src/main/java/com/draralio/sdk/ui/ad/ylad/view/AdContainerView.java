package com.draralio.sdk.ui.ad.ylad.view;

/**
 * An ad container that records the last touch, for the click macros of the tracking URLs.
 */
public interface AdContainerView {
    float getDScreenX();

    float getDScreenY();

    float getUScreenX();

    float getUScreenY();

    float getDViewX();

    float getDViewY();

    float getUViewX();

    float getUViewY();

    long getDownTime();

    long getUpTime();

    int getAdWith();

    int getAdHeight();
}
