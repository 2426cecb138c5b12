/*
 * Connects the feed view to FeedModel and FeedAd for one channel. Loaded pages arrive in the
 * handler that initListener registers, which appends or replaces entries in mList. mList is a raw
 * list mixing MediaInfo items and AdEntity ads, and FeedAd is then asked to place ads into that
 * same list. Loaded ads come back through mAdListener, which writes them into mList at their
 * position and tells the view which item changed. initListener runs in the constructor after the
 * model exists, because it registers on it.
 */
package com.draralio.sdk.ui.feed;

import android.app.Activity;
import android.view.View;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.feed.FeedAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class FeedPresenter implements FeedContract.Presenter {

    private static final String TAG = "FeedPresenter";

    private FeedContract.View mView;
    private Activity mActivity;
    private FeedModel mFeedModel;
    private Channel mChannel;
    private FeedAd mFeedAd;
    /**
     * Shared with the view through getList and with FeedAd through requestFeedAd, so all three
     * work on the same items.
     */
    private List mList;
    private AdListener mAdListener;
    public FeedPresenter(Activity activity, FeedContract.View view, Channel channel) {
        mActivity = activity;
        mView = view;
        mList = new ArrayList();
        mChannel = channel;
        mFeedModel = new FeedModel(mChannel.getId());
        mFeedAd = new FeedAd();
        initListener();
    }


    private void initListener() {
        mFeedModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> pageInfo, ExtraInfo extraInfo) {
                // A missing ExtraInfo comes from the model's failure path and is shown as no
                // network.
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                int type = (int) extraInfo.getExtraData();
                switch (type) {
                    case -1:
                        mView.showError(LoadingView.Type.FREQUENTLY);
                        break;
                    // Type 0 appends the page and asks for ads without refreshing existing ones.
                    case 0:
                        mList.addAll(pageInfo.getDataPageList());
                        requestFeedAd(false);
                        mView.notifyDataChanged();
                        break;
                    // Types 1 and 2 both replace the list: ads being dropped are destroyed first,
                    // then ads are requested in fresh mode and the view scrolls to the top.
                    case 1:
                    case 2:
                        for (Object object : mList) {
                            if (object instanceof AdEntity) {
                                ((AdEntity) object).destroy();
                            }
                        }
                        mList.clear();
                        mList.addAll(pageInfo.getDataPageList());
                        requestFeedAd(true);
                        mView.notifyDataChanged();
                        mView.scrollToTop();
                        break;
                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity ad, View view) {
                super.onAdClicked(ad, view);

            }

            @Override
            public void onSuccess(AdEntity baseAdResultEntity) {
                super.onSuccess(baseAdResultEntity);
                // Positions past the end are ignored, and a position equal to the size appends,
                // e.g. size 10 and position 10.
                if (baseAdResultEntity.getPosition() > mList.size()) return;
                int index = baseAdResultEntity.getPosition();
                if (baseAdResultEntity.getPosition() == mList.size()) {
                    mList.add(index, baseAdResultEntity);
                } else {
                    // Inside the list only an existing ad slot is replaced; a MediaInfo at that
                    // index stays, though the view is still notified.
                    Object object = mList.get(index);
                    if (object instanceof AdEntity) {
                        mList.set(index, baseAdResultEntity);
                    }
                }
                mView.notifyItemChange(index);
            }
        };
    }

    @Override
    public void requestFeedAd(AdEntity ad) {
        // FeedAd is recreated on demand if it was cleared.
        if (mFeedAd == null) {
            mFeedAd = new FeedAd();
        }
        mFeedAd.requestAd(ad);
    }

    @Override
    public void requestFeedAd(boolean isFresh) {
        if (mFeedAd == null) {
            mFeedAd = new FeedAd();
        }
        mFeedAd.request(mAdListener, mActivity, mChannel.getId(), mList, isFresh);
    }

    @Override
    public Channel getCategory() {
        return mChannel;
    }

    @Override
    public List getList() {
        if (mList == null) {
            mList = new ArrayList();
        }
        return mList;
    }

    @Override
    public boolean hasMoreData() {
        // Reflects the more-data flag that sendSuccess sets from the page size.
        return mFeedModel.getListPageInfo().hasMore();
    }

    public void likeVideo(MediaInfo info) {
        if (FeedConfig.getInstance().getLikeCallback() != null){
            // The callback gets true when the item is not yet liked (isLike 0), before the request
            // is sent with the unchanged flag.
            FeedConfig.getInstance().getLikeCallback().onLike(info.getVideo_id(), info.getIsLike()==0);
        }
        if (mFeedModel!=null) mFeedModel.likeVideo(info);
    }

    @Override
    public void loadData(boolean isFresh, boolean isLoadMore) {
        // The model's false return for a request already in flight is not used, so overlapping
        // calls are dropped without notice.
        mFeedModel.query(isFresh, isLoadMore);
    }

    @Override
    public void onCreate() {
        // The initial load goes out as a fresh request, type 2.
        loadData(true, true);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {

    }
}
