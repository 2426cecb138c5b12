package com.draralio.sdk.ui.video;

import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.mvp.BasePresenter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * Video detail page: the presenter keeps the played MediaInfo and the related list under it.
 */
public interface VideoPlayerContract {

    interface View {
        ViewGroup getBannerView();

        int getHeaderCount();

        void notifyDataDel(int position, VideoCommentEntity entity);

        void notifyDataSetChanged();

        void notifyItemInsert(int position);

        void notifyItemInsert(int fromPosition, int size);

        void setPraised(MediaInfo info);

        void showError(LoadingView.Type type);

        void updateCpViews(MediaInfo info);

        void updateFollow(Provider provider);
    }

    interface Presenter extends BasePresenter {
        List getList();

        MediaInfo getMediaInfo();

        void setMediaInfo(MediaInfo info);

        List<PlayData> getRelatePlayData();

        /**
         * Fills the related list's ad slot that came into view.
         */
        void requestAd(AdEntity ad);

        boolean hasMoreData();

        void requestData(boolean init, boolean first);
    }
}
