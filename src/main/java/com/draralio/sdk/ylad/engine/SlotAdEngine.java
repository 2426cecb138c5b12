package com.draralio.sdk.ylad.engine;

import android.app.Activity;
import android.content.Context;

import com.draralio.sdk.ylad.adapter.FeedAdapter;
import com.draralio.sdk.ylad.adapter.PostPlayerAdapter;
import com.draralio.sdk.ylad.adapter.PrePlayerAdapter;
import com.draralio.sdk.ylad.adapter.RenderAdAdapter;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.manager.YLAdManager;

/**
 * Engine of a slot that renders in a view: pre-roll and post-roll in the player adapters, all
 * other slots through the view holders of the Activity's YLAdManager, which passes the Activity's
 * lifecycle to every engine.
 */
public class SlotAdEngine extends YLAdEngine {

    public SlotAdEngine(YLAdConstants.AdName adName) {
        super(adName);
    }

    @Override
    public RenderAdAdapter createAdapter() {
        if (manager == null && view != null && view.get() != null) {
            Context context = view.get().getContext();
            if (context instanceof Activity) {
                setManager(YLAdManager.get((Activity) context));
                manager.addEngine(this);
            }
        }
        if (adName == YLAdConstants.AdName.PRE_PLAYER) {
            return new PrePlayerAdapter(innerListener);
        }
        if (adName == YLAdConstants.AdName.POST_PLAYER) {
            return new PostPlayerAdapter(innerListener);
        }
        return new FeedAdapter(innerListener);
    }
}
