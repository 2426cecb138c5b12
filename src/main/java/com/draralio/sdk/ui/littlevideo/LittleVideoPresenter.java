/*
 * Presenter for a vertical little-video feed that keeps one mixed list of MediaInfo video rows and
 * AdEntity ad rows, and keeps the view in step with it. A LittleVideoModel loads pages and hands
 * them to the handler registered in the constructor, which merges each page according to the
 * request type carried in ExtraInfo and then asks for ads. Ad results come back through one shared
 * AdListener, which fills rows or attaches ads to videos at the position each AdEntity carries.
 * pageFrom and the view's class switch ad requests and autoplay off, and a list passed to setList
 * becomes the prefix restored on refresh-style loads.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleCoolAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleExtraAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleMVideoAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoPresenter implements LittleVideoContract.Presenter {
    private static final String TAG = "LittleVideoPresenter";
    protected LittleVideoModel mLittleModel;
    /**
     * Raw list shared with the view through getList, holding MediaInfo and AdEntity rows; ad
     * callbacks index into it by position, so any insert or removal shifts where later ads land.
     */
    protected List mList;
    protected LittleAd mLittleAd;
    private LittleExtraAd mLittleExtra;
    private LittleMVideoAd mLittleMVideoAd;
    protected LittleVideoContract.View mView;
    /**
     * Rows given through setList; refresh-style loads put them back at the head of mList.
     */
    protected ArrayList mOldList;
    protected Activity mActivity;
    /**
     * Empty by default; "CpDetailActivity" sends loading to the provider feed and turns feed ads
     * off, and any non-empty value stops row 0 from autoplaying after a reload.
     */
    protected String pageFrom = "";
    private String cpId = "";
    private AdListener mAdListener;
    private LittleCoolAd littleCoolAd;
    /**
     * Results of the previous LittleAd and LittleMVideoAd requests, passed back into the next
     * request; loadData clears both when asked to reset ads.
     */
    private AdEntity lastAd, lastMVideoAd;

    public LittleVideoPresenter(Activity activity, LittleVideoContract.View view) {
        mActivity = activity;
        mView = view;
        mList = new ArrayList();
        // createModel can be overridden and runs inside this constructor, before any subclass
        // field initializers run.
        mLittleModel = createModel();
        mLittleAd = new LittleAd();
        // The page handler and the ad listener are set only here, so both exist before any load.
        initListener();
    }

    private void initListener() {
        mLittleModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> pageInfo, ExtraInfo extraInfo) {
                // A missing request type is treated as a failed load: the no-network state shows
                // and the list is left unchanged.
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                mView.showError(LoadingView.Type.DISMISS);
                int requestType = 0;
                if (extraInfo != null && extraInfo.getExtraData() != null) {
                    // The type selects the merge: 0 appends, 1 replaces, 2 restores mOldList and
                    // then adds the page, 3 prepends.
                    requestType = (int) extraInfo.getExtraData();
                    switch (requestType) {
                        case 0:
                            List<MediaInfo> data = pageInfo.getDataPageList();
                            ArrayList<MediaInfo> dataPageList = new ArrayList<MediaInfo>();
                            // Rows that mList already contains (List.contains, so by equals) are
                            // skipped and non-MediaInfo items are dropped, so a page that overlaps
                            // the previous one adds only new videos.
                            for (Object item : data) {
                                if (item instanceof MediaInfo) {
                                    if (mList.contains(item)) {
                                        Log.e(TAG, "extra..");
                                        continue;
                                    }
                                    dataPageList.add((MediaInfo) item);
                                } else {
                                    Log.e(TAG, "extra..");
                                }
                            }
                            mList.addAll(dataPageList);
                            // requestFeedAd reads getList(), so it already sees the appended rows.
                            requestFeedAd(false);
                            mView.notifyDataChanged();
                            break;
                        case 1:
                            // Replace: the list becomes exactly this page, ads are requested as a
                            // refresh, and row 0 starts playing unless pageFrom is set.
                            mList.clear();
                            mList.addAll(pageInfo.getDataPageList());
                            requestFeedAd(true);
                            mView.notifyDataChanged();
                            if (!TextUtils.isEmpty(pageFrom)) {
                                break;
                            }
                            playVideo(0);
                            break;
                        case 2:
                            // Every AdEntity row is destroyed before the clear because it leaves
                            // the list here; the list is then rebuilt as mOldList followed by the
                            // page.
                            for (Object item : mList) {
                                if (item == null) continue;
                                if (item instanceof AdEntity) {
                                    ((AdEntity) item).destroy();
                                }
                            }
                            mList.clear();
                            if (mOldList != null) {
                                mList.addAll(mOldList);
                            }
                            mList.addAll(pageInfo.getDataPageList());

                            requestFeedAd(true);
                            mView.scrollToTop();

                            mView.notifyDataChanged();
                            if (!TextUtils.isEmpty(pageFrom)) {
                                break;
                            }
                            playVideo(0);
                            break;
                        case 3:
                            List<MediaInfo> dataPageList1 = pageInfo.getDataPageList();
                            if (mLittleAd == null) mLittleAd = new LittleAd();

                            // Prepended rows get their ads through requestCommonAd, not
                            // requestFeedAd.
                            mLittleAd.requestCommonAd(dataPageList1);

                            if (dataPageList1 == null) return;
                            int size = dataPageList1.size();
                            // Inserting at 0 shifts every existing row down by size; for example,
                            // 4 new rows move the old row 0 to row 4. Only a range insert is
                            // signalled, so the adapter keeps its other rows.
                            mList.addAll(0, dataPageList1);
                            mView.notifyItemRangeInsert(0, size);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // One listener shared by all four ad loaders; onSuccess routes each ad by its position and
        // adPos.
        mAdListener = new AdListenerAdapter() {
            @Override
            public void onNoAD(String msg, AdEntity adEntity) {
                super.onNoAD(msg, adEntity);
                mView.onNoAD(adEntity);
            }

            @Override
            public void onSuccess(AdEntity adEntity) {
                super.onSuccess(adEntity);
                // A position equal to size() passes this check: the append branch below adds there,
                // and the cool and magic-video lookups find no row there and skip it.
                if (adEntity.getPosition() > mList.size()) return;

                int position = adEntity.getPosition();
                // fastenCool_vertical ads take no row of their own; they attach to the video
                // already at that position.
                if ("fastenCool_vertical".equals(adEntity.getAdPos())) {
                    Object objet = position < mList.size() ? mList.get(position) : null;
                    if (objet instanceof MediaInfo) {
                        ((MediaInfo) objet).setCoolEntity(adEntity);
                        mView.notifyDataChanged();
                    }
                } else if ("magic_video".equals(adEntity.getAdPos())) {
                    Object objet = position < mList.size() ? mList.get(position) : null;
                    // magic_video slots are AdEntity placeholder rows that carry a video. When
                    // that video exists, it replaces the placeholder row and holds the new ad, and
                    // the new ad's own video reference is cleared.
                    if (objet instanceof AdEntity) {
                        AdEntity entity = ((AdEntity) objet);
                        MediaInfo mediaInfo = entity.getExtraData().getVideo();
                        adEntity.getExtraData().setVideo(null);
                        if (mediaInfo != null) {
                            mediaInfo.setMagicVideoEntity(adEntity);
                            mList.set(position, mediaInfo);
                        }
                        // a network's ad, without a video, shows in the slot's own row
                        mView.notifyItemChange(position);
                    }
                } else {
                    // Styles 8, 9 and 10 attach to the video at that position instead of taking a
                    // row, and only when that position already exists.
                    if (adEntity.getAdSource() != null && ("8".equals(adEntity.getAdSource().getStyle()) || "9".equals(adEntity.getAdSource().getStyle()) || "10".equals(adEntity.getAdSource().getStyle()))) {
                        if (adEntity.getPosition() < mList.size()) {
                            Object objet = mList.get(position);
                            if (objet instanceof MediaInfo) {
                                ((MediaInfo) objet).setExtraEntity(adEntity);
                                mView.notifyDataChanged();
                            }
                        }
                    } else {
                        // Other ads take a row. At position == size the ad is appended: with size
                        // 5 and position 5, it is inserted at 5. Below size it only replaces an
                        // existing AdEntity row, so a video at that position is never overwritten.
                        if (adEntity.getPosition() == mList.size()) {
                            mList.add(position, adEntity);
                            mView.notifyItemInsert(position);
                        } else {
                            Object objet = mList.get(position);
                            if (objet instanceof AdEntity) {
                                mList.set(position, adEntity);
                                mView.notifyItemChange(position);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdClicked(AdEntity ad, View v) {
                super.onAdClicked(ad, v);
            }
        };
    }

    /**
     * 检查点赞关注
     */
    public void checkLike(final MediaInfo item, final int position, LittleVideoModel.LikeCallBack callBack) {
        // Logged in, the model checks like and follow state, and each check reports through
        // callBack. Logged out, the like flag is copied from MemoryCache when that video is cached
        // there, and callBack runs only in that case.
        if (YLUser.getInstance().isLogin()) {
            mLittleModel.checkLike(position, item, callBack);
            mLittleModel.checkFollow(position, item, callBack);
        } else {
            if (MemoryCache.getInstance().getMediaInfo(item.getVideo_id()) != null) {
                item.setIsLike(MemoryCache.getInstance().getMediaInfo(item.getVideo_id()).getIsLike());
                callBack.likeCallBack(position, item);
            }
        }

        // Comments are loaded whether or not the user is logged in.
        mLittleModel.getComment(position, item, callBack);
    }

    protected LittleVideoModel createModel() {
        return new LittleVideoModel();
    }

    /**
     * 关注操作
     */
    public void followClick(final MediaInfo item, final int position) {
        // Following needs a provider with a non-empty id; without one, nothing happens.
        if (item.getProvider() == null || TextUtils.isEmpty(item.getProvider().getId())) return;
        mLittleModel.follow(item.getProvider(), position);
    }

    @Override
    public List getList() {
        // Recreated if null, so callers get a list.
        if (mList == null) mList = new ArrayList();
        return mList;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public boolean hasMoreData() {
        return mLittleModel.getListPageInfo().hasMore();
    }

    /**
     * 喜欢视频
     */
    public void likeVideo(final MediaInfo item, final int position, LittleVideoModel.LikeCallBack likeCallBack) {
        // The external callback receives the state being switched to: isLike 0 means the video
        // becomes liked.
        if (LittleVideoConfig.getInstance().getLikeCallback() != null) {
            LittleVideoConfig.getInstance().getLikeCallback().onLike(item.getVideo_id(), item.getIsLike() == 0);
        }
        if (YLUser.getInstance().isLogin()) {
            // Logged in, the model receives the current isLike and performs the switch.
            mLittleModel.likeVideo(item, item.getIsLike(), position, likeCallBack);
        } else {
            if (item.getIsLike() == 0) {//本地只做样式处理
                item.setIsLike(1);
                item.setLike_num(item.getLike_num() + 1);
            } else {
                item.setIsLike(0);
                item.setLike_num(item.getLike_num() - 1);
            }
            if (likeCallBack != null)
                likeCallBack.likeCallBack(position, item);
        }
    }

    @Override
    public void onAlbumDataLoaded(int pagePosition, List<MediaInfo> list) {
    }

    @Override
    public void loadData(boolean isRefresh, boolean isResetAD) {
        // The provider detail page loads by cpId, and a refresh first resets the list to mOldList;
        // isRefresh fills both flags of getCpData.
        if(pageFrom.equals("CpDetailActivity")) {
            if (isRefresh) {
                mList.clear();
                if (mOldList != null) {
                    mList.addAll(mOldList);
                }
            }
            mView.notifyDataChanged();
            mLittleModel.getCpData(cpId,isRefresh,isRefresh);
        }else{
            // Clearing lastAd and lastMVideoAd lets the next ad request start without the previous
            // result.
            if(isResetAD){
                lastAd = null;
                lastMVideoAd = null;
            }
            mLittleModel.query(isRefresh,isResetAD);
        }
    }

    @Override
    public boolean upHasMoreData() {
        // No upward loading: upHasMoreData is false and upLoadData does nothing.
        return false;
    }

    @Override
    public void upLoadData() {

    }



    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (mLittleAd != null) {
            mLittleAd.destroy();
        }
        if (mLittleExtra != null) {
            mLittleExtra.destroy();
        }
    }

    @Override
    public void onResume() {


    }

    @Override
    public void onStop() {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void playVideo(int position) {
        mView.play(position, false);

    }

    @Override
    public void setList(ArrayList list) {
        // Keeps the reference itself; its rows are put back at the head of the list on
        // refresh-style loads.
        mOldList = list;
    }

    @Override
    public void preload(int position) {
        if (position >= getList().size()) return;

        Object objet = getList().get(position);
        if (!(objet instanceof MediaInfo)) {
            return;
        }

        MediaInfo item = (MediaInfo) objet;
    }

    @Override
    public void requestFeedAd(AdEntity ad) {
        // Creates the loader lazily, then requests this single ad.
        if (mLittleAd == null) mLittleAd = new LittleAd();
        mLittleAd.requestAd(ad);
    }

    @Override
    public void requestFeedAd(boolean isRefresh) {
        // No feed ads for the KSLittleVideoFragment view or the provider detail page.
        if(mView instanceof KSLittleVideoFragment){
            return;
        }
        if(pageFrom.equals("CpDetailActivity")){
            return;
        }
        if (mLittleAd == null)
            mLittleAd = new LittleAd();
        // Each loader reads the current list and the view position. LittleAd and LittleMVideoAd
        // return an AdEntity that is fed back in on their next call, while the text and cool
        // loaders get the refresh flag instead.
        lastAd = mLittleAd.request(mAdListener, mActivity, getList(), mView.getCurrentPosition(), lastAd);

        if (mLittleExtra == null)
            mLittleExtra = new LittleExtraAd();
        mLittleExtra.request(mAdListener, mActivity, "little_text", getList(), isRefresh);

        if (littleCoolAd == null)
            littleCoolAd = new LittleCoolAd();
        littleCoolAd.request(mAdListener, mActivity, "little_cool", getList(), isRefresh);

        if (mLittleMVideoAd == null)
            mLittleMVideoAd = new LittleMVideoAd();
        lastMVideoAd = mLittleMVideoAd.request(mAdListener, mActivity, getList(), mView.getCurrentPosition(), lastMVideoAd);
    }

    @Override
    public void requestTextAd(AdEntity ad) {
        if (mLittleExtra == null) mLittleExtra = new LittleExtraAd();
        mLittleExtra.requestAd(ad);
    }

    @Override
    public void requestVerticalCoolAd(AdEntity ad) {
        if (littleCoolAd == null) littleCoolAd = new LittleCoolAd();
        littleCoolAd.requestAd(ad);
    }


    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setCpId(String cpId){this.cpId = cpId;}

    public void setNowPage(int pg){
        // Sets the model's pg field directly; LittleVideoSearchModel sends pg with each search
        // request and increments it after a non-empty result.
        mLittleModel.pg = pg;
    }
}
