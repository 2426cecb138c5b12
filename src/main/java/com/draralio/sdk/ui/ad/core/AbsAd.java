package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.core.listener.AdListener;

/**
 * A list ad that is requested, shown and destroyed.
 */
public abstract class AbsAd {

    /**
     * The outcome comes through listener, not a return value.
     */
    public abstract void request(Activity activity, ViewGroup parent, AdListener listener);

    public abstract void show(ViewGroup parent, AdListener listener);

    public abstract void destroy();
}
