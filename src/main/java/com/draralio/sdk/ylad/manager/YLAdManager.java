package com.draralio.sdk.ylad.manager;

import android.app.Activity;
import android.util.SparseArray;

import com.draralio.sdk.ylad.adapter.viewholder.BannerViewHolder;
import com.draralio.sdk.ylad.adapter.viewholder.BaseViewHolder;
import com.draralio.sdk.ylad.adapter.viewholder.BigImageViewHolder;
import com.draralio.sdk.ylad.adapter.viewholder.BottomImageViewHolder;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Ad manager of one Activity: keeps the view holders detached from the window for reuse and
 * passes the Activity's lifecycle, relayed by a headless AdManagerFragment, to its engines.
 */
public class YLAdManager implements LifecycleListener {
    private static final String TAG = "yl_ad_manager";
    /**
     * Free holders per style, reused first in, first out. A holder sits in its list only while it
     * is detached from the window.
     */
    private final SparseArray<LinkedList<BaseViewHolder>> holders = new SparseArray<>();
    private final List<IYLAdEngine> engines = new ArrayList<>();

    /**
     * Weak keys let a finished Activity be collected even if onDestroy never came. Nothing here is
     * synchronized, so call get from one thread only.
     */
    private static final WeakHashMap<Activity, YLAdManager> managers = new WeakHashMap<>();

    /**
     * The manager of the Activity, created with its fragment on first use.
     */
    public static YLAdManager get(Activity activity) {
        YLAdManager manager = managers.get(activity);
        if (manager == null) {
            manager = new YLAdManager();
            managers.put(activity, manager);
            AdManagerFragment fragment = new AdManagerFragment();
            fragment.setLifecycleListener(manager);
            // commitAllowingStateLoss lets get run after the state is saved without throwing. The
            // fragment found under TAG relays the lifecycle.
            activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return manager;
    }

    public void addEngine(IYLAdEngine engine) {
        engines.add(engine);
    }

    /**
     * A holder of the style (3 or 4 big image, 5 bottom image, 7 banner), reused when one is
     * free; null for any other style.
     */
    public BaseViewHolder getViewHolder(int style) {
        LinkedList<BaseViewHolder> free = holders.get(style);
        if (free != null && !free.isEmpty()) {
            // The holder is taken out of the list, so it cannot be handed out twice.
            return free.removeFirst();
        }
        switch (style) {
            case 3:
            case 4:
                return new BigImageViewHolder(style);
            case 5:
                return new BottomImageViewHolder(style);
            case 7:
                return new BannerViewHolder(style);
            default:
                return null;
        }
    }

    public void onHolderAttachedToWindow(BaseViewHolder holder) {
        LinkedList<BaseViewHolder> free = holders.get(holder.getStyle());
        if (free != null) {
            // A holder that is attached again leaves the free list, even if it was never taken
            // through getViewHolder.
            free.remove(holder);
        }
    }

    public void onHolderDetachedFromWindow(BaseViewHolder holder) {
        LinkedList<BaseViewHolder> free = holders.get(holder.getStyle());
        if (free == null) {
            free = new LinkedList<>();
            holders.put(holder.getStyle(), free);
        }
        // The contains check keeps a second detach from adding the same holder twice.
        if (!free.contains(holder)) {
            free.add(holder);
        }
    }

    @Override
    public void onPause() {
        for (IYLAdEngine engine : engines) {
            engine.onPause();
        }
    }

    @Override
    public void onResume() {
        for (IYLAdEngine engine : engines) {
            engine.onResume();
        }
    }

    @Override
    public void onDestroy() {
        for (IYLAdEngine engine : engines) {
            engine.onDestroy();
        }
        engines.clear();
        holders.clear();
        // After this the Activity's next get builds a new manager with a new fragment.
        managers.values().remove(this);
    }
}
