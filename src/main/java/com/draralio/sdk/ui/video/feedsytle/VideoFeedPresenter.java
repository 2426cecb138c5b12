/*
 * Builds and owns the list behind the feed: the current media at index 0, then pages of related
 * videos, with ad entries placed into the same raw list. requestData clears the list on an init
 * request, puts the media at the top (fetching its details first if it has no provider) and
 * queries related videos. Each page that loads is appended, ads and the banner are requested, and
 * the view is told which range was inserted. Ad results append or replace rows through
 * mAdListener. onDestroy nulls mContext; after that the page handler, requestData,
 * requestAd(boolean) and banner clicks do nothing.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.relate.RelateAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.ui.video.normal.RelateDataModel;

import java.util.ArrayList;
import java.util.List;

public class VideoFeedPresenter implements VideoPlayerContract.Presenter {
    private Context mContext;
    private MediaInfo mMediaInfo;
    /**
     * Holds MediaInfo and AdEntity objects side by side; the fragment reads it through getList and
     * indexes it by adapter position.
     */
    private List mList;
    private VideoPlayerContract.View mView;
    private RelateDataModel mRelateDataModel;
    private List<PlayData> mRelateData;

    private RelateAd mRelateAd;
    private PlayerBannerAd mBannerAd;
    private AdListener mAdListener;
    private AdListener mBannerAdListener;


    /**
     * requestAd casts the context to Activity, so the context passed here must be an Activity.
     */
    public VideoFeedPresenter(Context context, VideoPlayerContract.View view) {
        mContext = context;
        mView = view;
        mRelateAd = new RelateAd();
        mBannerAd = new PlayerBannerAd();
        mList = new ArrayList();
        mRelateDataModel = new RelateDataModel();
        initListener();
    }


    private void initListener() {
        mRelateDataModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> listPageInfo, ExtraInfo extraInfo) {
                // Pages that arrive after onDestroy are dropped.
                if (mContext == null) return;
                if (extraInfo == null || extraInfo.getExtraData() == null)
                    return;
                // the extra data carries the load type of this page
                int type = (int) extraInfo.getExtraData();
                // Types 0, 1 and 2 append the same way. They differ only in the init flag passed
                // to the ad request (false for 0, true for 1 and 2), and any other type is
                // ignored.
                int fromPosition;
                switch (type) {
                    case 0:
                        fromPosition = mList.size();
                        List<MediaInfo> add = listPageInfo.getDataPageList();
                        mList.addAll(add);
                        requestAd(false);
                        // The count is taken after addAll, so it equals the page size: a list of 5
                        // plus a page of 10 gives notifyItemInsert(5, 10).
                        mView.notifyItemInsert(fromPosition, mList.size() - fromPosition);
                        break;
                    case 1:
                    case 2:
                        fromPosition = mList.size();

                        mList.addAll(listPageInfo.getDataPageList());
                        requestAd(true);

                        mView.notifyItemInsert(fromPosition, mList.size() - fromPosition);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onSuccess(AdEntity ad) {
                super.onSuccess(ad);
                // For example, with 8 rows an ad for position 9 is dropped, one for 8 is appended,
                // and one for 3 replaces row 3 only if row 3 already holds an ad.
                if (ad.getPosition() > mList.size()) return;
                int position = ad.getPosition();

                if (ad.getPosition() == mList.size()) {
                    mList.add(position, ad);
                    mView.notifyItemInsert(position);
                } else {
                    Object o = mList.get(position);
                    if (o instanceof AdEntity) {
                        // notifyItemChange exists only on VideoFeedFragment, so the cast below
                        // needs the view to be that class.
                        mList.set(position, ad);
                        // only its row: a whole-list change takes the played video's row off the
                        // list, which stops the video
                        ((VideoFeedFragment) mView).notifyItemChange(position);
                    }
                }
                // An appended ad is notified as an insert, a replaced one as a change; a non-ad slot
                // is left as it was.
            }

            @Override
            public void onAdClicked(AdEntity entity, View view) {
                super.onAdClicked(entity, view);
            }
        };

        mBannerAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity entity, View view) {
                super.onAdClicked(entity, view);
                if (mContext == null) return;
                // Opens the ad with the clicked view's context; clicks after onDestroy are
                // ignored.
                Adjump.jump(view.getContext(), view, entity);
            }
        };
    }

    @Override
    public void onCreate() {
    }

    @Override
    public List getList() {
        // mList is set in the constructor and is never nulled, so callers always get the same list
        // object.
        if (mList == null) mList = new ArrayList();
        return mList;
    }

    @Override
    public List<PlayData> getRelatePlayData() {
        return mRelateData;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Releases both ad loaders, then drops the context that the callbacks check.
        if (mBannerAd != null) mBannerAd.destroy();
        if (mRelateAd != null) mRelateAd.destroy();
        mContext = null;
    }

    @Override
    public void setMediaInfo(MediaInfo info) {
        this.mMediaInfo = info;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public boolean hasMoreData() {
        // Decided by the related-video model's page info, which the footer uses to show no more
        // data.
        return mRelateDataModel.getListPageInfo().hasMore();
    }

    private void initPlayerRelate(List list) {
        if (list != null && !list.isEmpty())
            mRelateData = list.subList(0, 2);
    }

    @Override
    public void requestData(boolean init, boolean first) {
        // Does nothing after onDestroy.
        if (mContext == null) return;
        // A first load, also of another video (onNewIntent), starts the list again.
        if (init) {
            // An init request, including one for a new video from onNewIntent, starts the list and
            // the screen from empty.
            getList().clear();
            mView.notifyDataSetChanged();
        }
        // With an init request and a provider already known, the current media goes to the top of
        // the list without a detail request; otherwise details are fetched first. A next page
        // (not init) leaves the played video as it is.
        if (init && mMediaInfo.getProvider() != null) {
            // Guards against adding the media a second time; contains compares by equals.
            if (!getList().contains(mMediaInfo))
                getList().add(0, mMediaInfo);
            mView.updateCpViews(mMediaInfo);
        } else if (init) {
            requestDetail();
        }

        // Related videos are queried in either case.
        mRelateDataModel.query(mMediaInfo.getVideo_id(), init, first);
    }

    /**
     * Called by the fragment when an ad row becomes visible.
     */
    @Override
    public void requestAd(AdEntity entity) {
        mRelateAd.requestAd(entity);
    }

    /**
     * Runs after each page is appended. The whole list goes to RelateAd, and results come back
     * through mAdListener. The banner is also requested again on each page.
     */
    private void requestAd(boolean init) {
        if (mContext == null) return;

        mRelateAd.request(mAdListener, (Activity) mContext, "-1000", mList, init);
        mBannerAd.request((Activity) mContext, mView.getBannerView(), mBannerAdListener);
    }

    /**
     * Copies provider, title, image, create time and share URL into the existing mMediaInfo, then
     * places it at index 0 and lets the view play it. On error the failure is only printed, so the
     * media row is not added and updateCpViews is not called.
     */
    private void requestDetail() {
        YLFeedRequest.instance().getVideoDetail(mMediaInfo.getVideo_id(), new NSubscriber<MediaDetail>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MediaDetail info) {
                super.onNext(info);
                mMediaInfo.setProvider(info.getProvider());
                mMediaInfo.setTitle(info.getTitle());
                mMediaInfo.setImage(info.getImage());
                mMediaInfo.setCreate_time(info.getCreate_time());
                mMediaInfo.setShare_url(info.getShare_url());

                if (!getList().contains(mMediaInfo))
                    getList().add(0, mMediaInfo);

                mView.updateCpViews(mMediaInfo);
            }
        });
    }
}
