package com.draralio.sdk.ui.ad.ylad.engine;

import android.support.annotation.CallSuper;
import android.view.ViewGroup;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

/**
 * Draws one ad into its parent container of type V for an engine.
 */
public abstract class RenderAdAdapter<V extends ViewGroup> {
    protected final V parent;
    protected final YLAdListener listener;
    protected AdEntity entity;
    protected IYLAdEngine<V> engine;

    public RenderAdAdapter(V parent, YLAdListener listener) {
        this.parent = parent;
        this.listener = listener;
    }

    public void setEngine(IYLAdEngine<V> engine) {
        this.engine = engine;
    }

    public void renderAd(AdEntity entity) {
        // Stored before onRender, so subclasses can read this.entity while drawing.
        this.entity = entity;
        onRender(parent, entity);
    }

    public abstract void onRender(V parent, AdEntity entity);

    @CallSuper
    public void onPause() {
    }

    @CallSuper
    public void onResume() {
    }

    /**
     * Overrides must call super, or the parent keeps the old ad's views.
     */
    @CallSuper
    public void onDestroy() {
        parent.removeAllViews();
        // Clears the entity after its views are gone; renderAd can set it again.
        entity = null;
    }
}
