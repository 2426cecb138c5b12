package com.draralio.sdk.ui.littlevideo;

import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.mvp.BasePresenter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical little-video pager: the presenter merges pages and ads into one list shown by position.
 */
public interface LittleVideoContract {

    /**
     * Every position is an index in the presenter's getList(), which mixes videos and ad slots.
     */
    interface View {
        void showError(LoadingView.Type type);

        void notifyDataChanged();

        void notifyItemChange(int position);

        void notifyItemInsert(int position);

        /**
         * The view must shift any position it keeps that lies at or after fromPosition.
         */
        void notifyItemRangeInsert(int fromPosition, int size);

        void notifyVideoPositionChanged(MediaInfo info);

        void scrollToTop();

        void play(int position, boolean auto);

        int getCurrentPosition();

        /**
         * Called for a slot that got no ad. The pager removes the slot; the grid ignores it.
         */
        void onNoAD(AdEntity adEntity);
    }

    interface Presenter extends BasePresenter {
        /**
         * Raw list whose items are MediaInfo or AdEntity.
         */
        List getList();

        void setList(ArrayList list);

        boolean hasMoreData();

        /**
         * Both flags are true for the first load and for retry, and false for the next page.
         */
        void loadData(boolean isRefresh, boolean isResetAD);

        boolean upHasMoreData();

        void upLoadData();

        void onAlbumDataLoaded(int loadType, List<MediaInfo> list);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void playVideo(int position);

        void preload(int position);

        void requestFeedAd(AdEntity ad);

        void requestFeedAd(boolean isRefresh);

        void requestTextAd(AdEntity ad);

        void requestVerticalCoolAd(AdEntity ad);
    }
}
