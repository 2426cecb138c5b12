package com.draralio.sdk.ui.feed;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.mvp.BasePresenter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * Channel feed: FeedPresenter fills a mixed list of MediaInfo and AdEntity that the view shows.
 */
public interface FeedContract {

    interface View {
        void showError(LoadingView.Type type);

        void notifyDataChanged();

        /**
         * position is an index into the presenter's list and is passed to the adapter as it is.
         */
        void notifyItemChange(int position);

        void scrollToTop();
    }

    interface Presenter extends BasePresenter {
        /**
         * Called when the row of this ad slot comes into view.
         */
        void requestFeedAd(AdEntity ad);

        void requestFeedAd(boolean isFresh);

        Channel getCategory();

        /**
         * Items are MediaInfo or AdEntity. The view's adapter shows this list object itself, so it
         * must not be replaced.
         */
        List getList();

        boolean hasMoreData();

        void loadData(boolean isFresh, boolean isLoadMore);
    }
}
