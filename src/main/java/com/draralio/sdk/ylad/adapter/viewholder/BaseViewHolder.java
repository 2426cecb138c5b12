/*
 * Shared holder base that creates its ad view once and moves it into whatever container bindData
 * is given. It then binds the entity and its current download state. Subclasses supply createView
 * and onBindData, and may override updateProgress.
 */
package com.draralio.sdk.ylad.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.download.DownState;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public abstract class BaseViewHolder implements IAdViewHolder {

    /**
     * Created on the first bindData and reused afterwards.
     */
    private View dataView;
    protected int style = -1;
    protected final String TAG = "YL_AD_HOLDER";
    public BaseViewHolder(int style) {
        this.style = style;
    }

    @Override
    public void bindData(ViewGroup container, YLAdEntity entity) {
        //先创建View,再设置
        if (dataView == null) {
            // On the first bind the view is inflated, and the container is cleared before the view
            // is added.
            dataView = createView(container.getContext());
            container.removeAllViewsInLayout();
            container.addView(dataView);
        } else {
            // A view still attached to another parent is removed from it before being added here.
            // If its parent is already this container, nothing is moved.
            if (dataView.getParent() != null) {
                ViewGroup dataParent = (ViewGroup) dataView.getParent();
                if (dataParent != container) {
                    dataParent.removeViewInLayout(dataView);
                    container.removeAllViewsInLayout();
                    container.addView(dataView);
                }
            } else {
                container.removeAllViewsInLayout();
                container.addView(dataView);
            }
        }
        onBindData(entity);
        // Runs after onBindData so the download label overrides the default button text.
        updateProgress(entity.getExtraData().getDown().getState(),entity.getExtraData().getDown().getProgress());
    }

    public int getStyle() {
        return style;
    }

    public abstract void onBindData(YLAdEntity entity);

    /**
     * Does nothing by default.
     */
    public void updateProgress(DownState state, int progress){

    }
}
