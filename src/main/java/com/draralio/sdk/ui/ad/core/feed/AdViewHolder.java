/*
 * Base holder for feed ad rows. It records whether its view is attached and reports an impression
 * on each attach. reportShow does nothing while the view is detached, when there is no entity, or
 * when the entity has no materials. Before reporting, it writes the request height into the report
 * parameters.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.OnViewAttachListener;

public abstract class AdViewHolder extends RecyclerView.ViewHolder implements OnViewAttachListener {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    protected ImgLoadCallBack imgLoadCallBack;
    public AdEntity adEntity;
    public boolean needScale = true;
    public boolean needPlayIcon = true;
    public boolean isBanner = false;

    public abstract void bindData(AdEntity adEntity);

    public void setImgLoadCallBack(ImgLoadCallBack imgLoadCallBack) {
        this.imgLoadCallBack = imgLoadCallBack;
    }

    public void updateProgress(Download download) {
    }

    public void updateState() {
    }

    public abstract void onBindViewHolder(int pos, Object data);

    public void reportShow() {
        if (isViewAtach) {
            if (adEntity != null) {
                if (adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
                    return;
                }
                // Both height and reqHeight receive the same value.
                adEntity.getAdReportParams().height = adEntity.getAdReportParams().reqHeight = getReqHeight();
                AdReport.getInstance().reportShowOld(adEntity, itemView);
            }
        }
    }


    public int getReqHeight() {
        // A 16:9 area across the screen plus a 50 dp strip; for example, a 1080 px wide screen
        // gives 607 px plus 50 dp in pixels.
        return FSScreen.getScreenWidth(itemView.getContext()) * 9 / 16 + FSScreen.dip2px(itemView.getContext(), 50);
    }

    private boolean isViewAtach = false;

    @Override
    public void onViewAttachedToWindow() {
        isViewAtach = true;
        // Runs on every attach, so a row that scrolls out and back in is reported again.
        reportShow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        isViewAtach = false;

    }

    @Override
    public boolean isViewAttach() {
        return isViewAtach;
    }


    public interface ImgLoadCallBack {
        void ready(int imgHeight, int bottomHeight);
    }
}
