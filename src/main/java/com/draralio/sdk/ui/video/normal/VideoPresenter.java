/*
 * Drives the video detail screen for the MediaInfo set through setMediaInfo. It fetches the video
 * detail, the like and follow state, the related videos and the ads, and keeps the view in step.
 * onCreate must run before requestData: it installs the page handler and the ad listeners that
 * later callbacks rely on. Related videos flow from RelateDataModel.queryRelate into the page
 * handler, which rebuilds mList and then requests ads that are inserted into that same list. Like
 * and follow are toggled locally and stored in MemoryCache before any server call. onDestroy
 * clears mContext, and callbacks that check it then stop.
 */
package com.draralio.sdk.ui.video.normal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.banner.PlayerBannerAd;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.relate.RelateAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPresenter implements VideoPlayerContract.Presenter {

    private MediaInfo mMediaInfo;
    private VideoPlayerContract.View mView;
    private Context mContext;
    private RelateAd mRelateAd;
    private PlayerBannerAd mBannerAd;
    private AdListener mAdListener;
    private AdListener mBannerAdListener;
    /**
     * Holds MediaInfo rows and AdEntity rows together. The view's adapter positions are these
     * indexes plus mView.getHeaderCount().
     */
    private List mList;
    private RelateDataModel mRelateDataModel;
    /**
     * Holds play entries for at most the first two related videos, and stays null until a related
     * page arrives.
     */
    private List<PlayData> mRelatePlayData;

    public VideoPresenter(Context context, VideoPlayerContract.View view) {
        this.mContext = context;
        this.mView = view;
        mRelateAd = new RelateAd();
        mBannerAd = new PlayerBannerAd();
        mList = new ArrayList();
        mRelateDataModel = new RelateDataModel();
    }

    private void getCpInfo() {
        if (mMediaInfo.getProvider() == null) return;
        YLFeedRequest.instance().getCpInfo(mMediaInfo.getProvider().getId(), new NSubscriber<CpInfo>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CpInfo cpInfo) {
                super.onNext(cpInfo);
                // The provider is replaced only when the response carries data, and then the CP
                // views are redrawn.
                if (cpInfo.getData() != null) {
                    mMediaInfo.setProvider(cpInfo.getData());
                    mView.updateCpViews(mMediaInfo);
                }
            }
        });
    }

    private void initListener() {

        mRelateDataModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> pageInfo, ExtraInfo info) {
                // mContext is cleared in onDestroy, so pages that arrive after that are ignored.
                if (mContext == null) return;

                if (info != null && info.getExtraData() != null) {
                    int type = (int) info.getExtraData();
                    // Only first loads and refreshes rebuild the list. A type 0 next page changes
                    // nothing here.
                    if (type == 1 || type == 2) {
                        mList.clear();
                        List<MediaInfo> pageList = pageInfo.getDataPageList();
                        mList.addAll(pageList);

                        initPlayerRelate(pageList);

                        mView.notifyDataSetChanged();
                        // Ads are requested after the list is filled because RelateAd receives
                        // mList and places ads by index within it.
                        requestAd(true);
                    }
                } else {
                    // When no request type comes with the page, the error view is shown only if
                    // nothing is listed yet, so items already on screen stay visible.
                    if (getList().isEmpty())
                        mView.showError(LoadingView.Type.NONET);
                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity entity, View view) {
                super.onAdClicked(entity, view);
            }

            @Override
            public void onSuccess(AdEntity entity) {
                super.onSuccess(entity);
                // An ad beyond the end of the list is dropped. An ad exactly at the end is
                // appended: with 5 rows and position 5, it goes to index 5 and adapter item 5 +
                // headerCount. A lower position only replaces an ad already there, so a video row
                // is never overwritten.
                if (entity.getPosition() > mList.size()) return;
                int pos = entity.getPosition();
                int headerCount = mView.getHeaderCount();
                if (entity.getPosition() == mList.size()) {
                    mList.add(pos, entity);
                    mView.notifyItemInsert(pos + headerCount);
                } else if (mList.get(pos) instanceof AdEntity) {
                    mList.set(pos, entity);
                    if (mView instanceof VideoFragment) {
                        ((VideoFragment) mView).notifyItemChange(pos + headerCount);
                    }
                }
            }
        };

        mBannerAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity entity, View view) {
                super.onAdClicked(entity, view);
                if (mContext == null) return;
                // Only banner clicks navigate through Adjump. Related-ad clicks just reach the
                // adapter's default.
                Adjump.jump(view.getContext(), view, entity);
            }
        };

    }

    private void initPlayerRelate(List<MediaInfo> pageList) {
        if (pageList != null && !pageList.isEmpty()) {
            int size = pageList.size();
            mRelatePlayData = new ArrayList<>();
            // Takes the first two items, or fewer when the page is shorter.
            for (int i = 0; i < 2 && i < size; i++) {
                MediaInfo mediaInfo = pageList.get(i);
                PlayData playData = new PlayData(mediaInfo.getVideo_id());
                playData.setStill(mediaInfo.getImage());
                playData.setTitle(mediaInfo.getTitle());

                mRelatePlayData.add(playData);
            }
        }
    }

    public void likeVideo(MediaInfo mediaInfo) {
        if (YLUser.getInstance().isLogin()) {
            Map params = new HashMap<>();
            params.put("id", mediaInfo.getVideo_id());
            // is_del carries the current like flag. praise calls this before flipping the flag, so
            // a liked video (isLike 1) is sent with is_del 1.
            params.put("is_del", mediaInfo.getIsLike());
            params.put("user_hash", YLUser.getInstance().getUserHash());
            YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseEntity baseEntity) {

                }
            });
        }
    }

    private void requestAd(boolean requestRelate) {
        // mContext must be an Activity, because it is cast for both ad requests.
        if (mContext == null) return;
        //请求相关推荐广告
        mRelateAd.request(mAdListener, (Activity) mContext, "-1000", mList, requestRelate);
        //请求banner
        mBannerAd.request((Activity) mContext, mView.getBannerView(), mBannerAdListener);
    }


    private void requestDetail() {
        YLFeedRequest.instance().getVideoDetail(mMediaInfo.getVideo_id(), new NSubscriber<MediaDetail>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MediaDetail mediaDetail) {
                super.onNext(mediaDetail);
                // Copies the detail into the shared MediaInfo, redraws the CP views, then checks
                // the follow state of the newly set provider.
                mMediaInfo.setProvider(mediaDetail.getProvider());
                mMediaInfo.setTitle(mediaDetail.getTitle());
                mMediaInfo.setImage(mediaDetail.getImage());
                mMediaInfo.setCreate_time(mediaDetail.getCreate_time());
                mMediaInfo.setShare_url(mediaDetail.getShare_url());
                mView.updateCpViews(mMediaInfo);
                checkFollow(mMediaInfo.getProvider());
            }
        });
    }

    private void updateFollow(Provider provider) {
        mView.updateFollow(provider);
    }

    public void checkFollow(final Provider provider) {
        // Nothing is done without a provider id.
        if (provider == null || TextUtils.isEmpty(provider.getId())) return;
        // 未登录时使用本地缓存的关注状态
        if (!YLUser.getInstance().isLogin()) {
            // When logged out, the follow state comes from MemoryCache, where followCp stores the
            // toggled provider.
            provider.setFollowd(MemoryCache.getInstance().isFollowd(provider.getId()));
            updateFollow(provider);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ids", provider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CpIsFollowEntity cpIsFollowEntity) {
                super.onNext(cpIsFollowEntity);
                // Only the first returned cp entry is read, and islike == 1 counts as followed. A
                // non-ok or empty response leaves the view unchanged.
                if (cpIsFollowEntity.isOk() && cpIsFollowEntity.getData().cp.size() > 0) {
                    provider.setFollowd(cpIsFollowEntity.getData().cp.get(0).islike == 1);
                    updateFollow(provider);
                }
            }
        });
    }

    @Override
    public List getList() {
        // Recreates the list if it is null, so callers never get null.
        if (mList == null) mList = new ArrayList();
        return mList;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    @Override
    public List<PlayData> getRelatePlayData() {
        return mRelatePlayData;
    }

    @Override
    public void setMediaInfo(MediaInfo mMediaInfo) {
        this.mMediaInfo = mMediaInfo;
    }

    @Override
    public boolean hasMoreData() {
        // Always reports no further data, so the view never asks for more pages.
        return false;
    }

    @Override
    public void onCreate() {
        initListener();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mBannerAd != null) mBannerAd.destroy();
        if (mRelateAd != null) mRelateAd.destroy();
        // Clearing the context makes requestData, requestAd and the page handler return early from
        // now on.
        mContext = null;
    }

    public void checkLike(final MediaInfo info) {
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("ids", info.getVideo_id());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkUgcLike(params, new NSubscriber<UgcIsLike>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UgcIsLike ugcIsLike) {
                // The result is dropped when it is empty or when the screen has switched to
                // another MediaInfo while the request ran.
                if (ugcIsLike.getData().video.isEmpty() || !info.equals(mMediaInfo))
                    return;
                info.setIsLike(ugcIsLike.getData().video.get(0).islike);
                if (mView instanceof VideoFragment) {
                    ((VideoFragment) mView).updateTitle(mMediaInfo);
                }
            }
        });
    }

    public void followCp() {
        if (mMediaInfo.getProvider() == null || TextUtils.isEmpty(mMediaInfo.getProvider().getId())) return;
        final Provider provider = mMediaInfo.getProvider();
        // The state before the toggle is kept for is_del: a followed CP gives 1, an unfollowed one
        // gives 0.
        int followd = provider.isFollowd() ? 1 : 0;
        // The view and MemoryCache are updated before the login check, so a logged-out user's
        // follow is still kept locally.
        provider.setFollowd(!provider.isFollowd());
        updateFollow(provider);
        MemoryCache.getInstance().put(provider.getId(), provider);
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("id", provider.getId());
        params.put("is_del", followd + "");
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                super.onNext(baseEntity);
                // The toast and both events are sent on any response that reaches onNext, whatever
                // the follow direction.
                if (mContext != null)
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                FollowEvent event = new FollowEvent();
                event.setProvider(provider);
                YLEventEngine.getDefault().post(event);
                YLEventEngine.getDefault().post(new FollowListEvent());
            }
        });
    }

    public void requestAd(AdEntity entity) {
        mRelateAd.requestAd(entity);
    }

    @Override
    public void requestData(boolean needRefreshTop, boolean isPlayerPause) {
        // The list is cleared only when both flags are true. Otherwise the old rows stay until the
        // new related page replaces them.
        if (needRefreshTop && isPlayerPause) {
            getList().clear();
            mView.notifyDataSetChanged();
        }
        // Nothing is requested after onDestroy.
        if (mContext == null) return;
        requestDetail();
        checkLike(mMediaInfo);
        // Related videos arrive through queryRelate, so each load is reported as type 2 and
        // replaces mList.
        mRelateDataModel.queryRelate(mMediaInfo.getVideo_id());
    }

    public void praise() {
        if (YLUser.getInstance().isLogin()) {
            likeVideo(mMediaInfo);
        }
        int islike;
        // Like count and flag are flipped locally: a liked video with like_num 10 becomes unliked
        // with 9.
        if (mMediaInfo.isLike()) {
            islike = 0;
            mMediaInfo.setLike_num(mMediaInfo.getLike_num() - 1);
        } else {
            islike = 1;
            mMediaInfo.setLike_num(mMediaInfo.getLike_num() + 1);
        }
        mMediaInfo.setIsLike(islike);
        mView.setPraised(mMediaInfo);
        // The updated item is cached under its video id.
        MemoryCache.getInstance().put(mMediaInfo.getVideo_id(), mMediaInfo);
    }
}
