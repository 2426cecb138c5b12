/*
 * Inserts feed ad placeholder entities into a content list and starts their loads on demand.
 * request takes a batch of configs, placing each at the previous ad's position plus an interval.
 * Configs that fall past the list end are kept for a later call. The interval comes from the mark
 * table, keyed by the running count of inserted ads, or from the default feed number. requestAd
 * starts one FeedAdItem per entity, and destroy releases every item started.
 */
package com.draralio.sdk.ui.ad.core.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdNumConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FeedAd {
    private static final String TAG = "FeedAd";
    private Activity mActivity;

    /**
     * Number of configs asked from AdConfig per request.
     */
    private final int mCountFirst = 4;
    /**
     * Most configs taken from the leftovers in one later call.
     */
    private final int mCountCommon = 4;
    private List<FeedAdItem> mFeedItems;
    /**
     * Configs that did not fit the list, reused by later non-first calls.
     */
    private List<AdEntity> mRemainAdConfigList;
    /**
     * Loaded once, for the adPos of the first call; later calls with another adPos keep it.
     */
    private SparseArray<AdNumConfig> mark;
    /**
     * Ads inserted since the last first request; it selects the mark entry.
     */
    private int count;
    private AdListener mAdListener;

    /**
     * A first call clears the leftovers and asks AdConfig. A later call takes sorted leftovers:
     * four when at least four remain, otherwise only one (three leftovers give one, leaving two).
     * With no leftovers, it asks AdConfig with isFirst false.
     */
    private List<AdEntity> getAdConfigEntity(String adPos, boolean isFirst) {
        List<AdEntity> tmpList = null;
        if (isFirst) {
            mRemainAdConfigList.clear();
        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            if (mRemainAdConfigList != null && !mRemainAdConfigList.isEmpty()) {
                int len = mRemainAdConfigList.size();
                tmpList = new ArrayList<>();
                if (len >= mCountCommon) {
                    for (int i = 0; i < mCountCommon; i++) {
                        tmpList.add(mRemainAdConfigList.remove(0));
                    }
                } else {
                    tmpList.add(mRemainAdConfigList.remove(0));
                }
                return tmpList;
            }
        }

        tmpList = AdConfig.getInstance().requestFeedAd(adPos, isFirst, mCountFirst);

        return tmpList;
    }

    public void request(AdListener adListener, Activity activity, String adPos, List dataList, boolean isFirst) {
        // An empty list returns before the listener and activity are stored.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mAdListener = adListener;
        mActivity = activity;

        if (mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        if (mRemainAdConfigList == null) {
            mRemainAdConfigList = new ArrayList<>();
        }
        if (mark == null) {
            mark = AdConfig.getInstance().getMarkFeedPos(adPos);
        }
        if (isFirst) {
            count = 0;
        }

        List<AdEntity> tmpList = getAdConfigEntity(adPos, isFirst);
        if (tmpList == null) {
            return;
        }

        int len = dataList.size();
        AdEntity adEntityTmpPre = null;
        AdEntity adConfigTmp = null;
        // The last ad already in the list anchors the positions of new ones.
        for (int i = len - 1; i >= 0; i--) {
            Object obj = dataList.get(i);
            if (obj instanceof AdEntity) {
                adEntityTmpPre = (AdEntity) obj;
                break;
            }
        }
        Iterator<AdEntity> it = tmpList.iterator();
        // With no ad in the list yet, the first config goes at its own idx. An idx of 0 or less is
        // neither inserted nor set aside, but it still becomes the anchor.
        if (it.hasNext() && adEntityTmpPre == null) {
            adConfigTmp = it.next();
            adEntityTmpPre = adConfigTmp;

            if (adConfigTmp.getIdx() > 0) {
                int tmpIdx = adConfigTmp.getIdx();
                adConfigTmp.setPosition(tmpIdx);

                // Equal to the size means the ad is appended at the end.
                if (tmpIdx <= dataList.size()) {
                    count++;
                    dataList.add(tmpIdx, adConfigTmp);
                    adConfigTmp.setSuccess(false);
                    adConfigTmp.setRequesting(false);
                } else {
                    mRemainAdConfigList.add(adConfigTmp);
                    it.remove();
                }
            }
        }

        if (adEntityTmpPre == null) {
            return;
        }

        int feedNum = AdConfig.getInstance().getFeedNum(adPos);
        // Both values come from the same call, so the break below is reached only when the feed
        // number is 0.
        int randomOnce = AdConfig.getInstance().getFeedNum(adPos);

        while (it.hasNext()) {
            adConfigTmp = it.next();

            // interval from the first matching mark config, otherwise the default feed number
            int tmp = feedNum;
            if (feedNum == 0 && randomOnce == 0) {
                break;
            } else {
                if (mark != null) {
                    // SparseArray keeps keys ascending, so the first key not below count is the
                    // smallest threshold not yet passed. With marks 2 to [3,3] and 10 to [5,8],
                    // count 1 gives 3, and count 4 gives 5 plus a random span of 3.
                    for (int i = 0; i < mark.size(); i++) {
                        int key = mark.keyAt(i);
                        if (count <= key) {
                            AdNumConfig adNumConfig = mark.valueAt(i);
                            if (adNumConfig.getMax() == adNumConfig.getMin()) {
                                tmp = adNumConfig.getMax();
                            } else {
                                int random = YLMathUtil.randomInt(adNumConfig.getMax() - adNumConfig.getMin());
                                tmp = adNumConfig.getMin() + random;
                            }
                            break;
                        }
                    }
                }
            }

            if (tmp <= 0) {
                break;
            }
            // With the previous ad at 3 and an interval of 4, the new ad goes at 8, leaving four
            // items between them.
            int adPostion = adEntityTmpPre.getPosition() + tmp + 1;
            adConfigTmp.setPosition(adPostion);

            // Strictly less, so these ads are never appended at the end.
            if (adConfigTmp.getPosition() < dataList.size()) {
                adConfigTmp.setSuccess(false);
                adConfigTmp.setRequesting(false);
                count++;
                dataList.add(adConfigTmp.getPosition(), adConfigTmp);

            } else {
                mRemainAdConfigList.add(adConfigTmp);
                it.remove();
            }
            // The anchor advances even for a set-aside config, so later positions keep growing.
            adEntityTmpPre = adConfigTmp;

        }
    }


    /**
     * Does nothing when the entity has no view yet.
     */
    public void show(ViewGroup container, AdEntity adEntity) {
        if (adEntity == null || adEntity.getAdView() == null) {
            return;
        }
        adEntity.getAdView().show(container, mAdListener);
    }


    public void destroy() {
        if (mFeedItems != null) {
            for (FeedAdItem item : mFeedItems) {
                item.destroy();
            }
        }
    }

    /**
     * The flags stop a second load for an entity already loaded or loading; requesting is set
     * before the item starts.
     */
    public void requestAd(AdEntity adEntity) {
        if (adEntity.isSuccess()) {
            return;
        }
        if (adEntity.isRequesting()) {
            return;
        }
        adEntity.setRequesting(true);
        // The item is kept in mFeedItems so that destroy() reaches it.
        if (mFeedItems == null) {
            mFeedItems = new ArrayList<>();
        }
        FeedAdItem feedAdItem = new FeedAdItem();
        mFeedItems.add(feedAdItem);
        // Uses the activity from the latest request call and passes no root view.
        feedAdItem.request(mActivity, null, adEntity, mAdListener);
    }

}
