/*
 * Places feed ads into a caller's mixed list and keeps the configured entries that don't fit yet
 * for later requests. request() gets entries from getAdConfigEntity(): a first batch from AdConfig
 * on refresh, otherwise one or two parked leftovers, or a new batch when none are left. It then
 * inserts each entry at an offset counted from the previous ad, and entries that would fall past
 * the end go to mRemainAdConfigList. RelateAdItem instances do the actual loading; checkAdd()
 * later inserts loaded entities, and destroy() cancels the tracked items. request() creates the
 * working lists, so it has to be called before the other methods use them.
 */
package com.draralio.sdk.ui.ad.core.relate;

import android.app.Activity;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 信息流广告处理机制
 */
public class RelateAd {
    private static final String TAG = "RelateAd";
    private Activity mActivity;
    /**
     * Entry count asked of AdConfig on a refresh request.
     */
    private final int mCountFirst = 4;
    /**
     * Entry count for non-refresh requests: passed to AdConfig, or the most leftovers taken at
     * once.
     */
    private final int mCountCommon = 2;
    /**
     * RelateAdItems started by requestNewAds, kept so destroy() can cancel them.
     */
    private List<RelateAdItem> mChildItems;
    /**
     * Entries whose computed position lay past the list's end; non-refresh requests draw from
     * here, lowest index first.
     */
    private List<AdEntity> mRemainAdConfigList;
    /**
     * Entities whose load was started, de-duplicated by index; checkAdd() walks them in this
     * order.
     */
    private List<AdEntity> mRequestAdList;
    private AdListener mAdListener;


    /**
     * 把配置信息添加到列表, 已有相同 index 的不重复添加
     */
    private void addToList(AdEntity entity, List<AdEntity> adEntities) {
        // Matching is by getIndex() alone, so a different entity with an index already present is
        // not added.
        boolean contains = false;
        for (AdEntity item : adEntities) {
            if (item.getIndex() == entity.getIndex()) {
                contains = true;
            }
        }
        if (!contains) {
            adEntities.add(entity);
        }

    }

    private List<AdEntity> getAdConfigEntity(String pageId, boolean isFirst) {
        List<AdEntity> list;
        if (isFirst) {
            list = AdConfig.getInstance().requestRelateAd(pageId, true, mCountFirst);
        } else {
            // Sorting by ascending index makes the remove(0) calls below take the lowest indexes
            // first: leftovers 5, 2, 9 sort to 2, 5, 9, and taking two returns 2 and 5 and leaves
            // 9.
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex() - o2.getIndex();
                }
            });
            // AdConfig is asked again only when there are no leftovers.
            if (mRemainAdConfigList == null || mRemainAdConfigList.isEmpty()) {
                list = AdConfig.getInstance().requestRelateAd(pageId, false, mCountCommon);
            } else {
                int size = mRemainAdConfigList.size();
                //广告位置管理
                list = new ArrayList<>();
                // 判断剩余的list的个数
                if (size >= mCountCommon) {
                    for (int i = 0; i < mCountCommon; i++) {
                        list.add(mRemainAdConfigList.remove(0));
                    }
                } else {
                    list.add(mRemainAdConfigList.remove(0));
                }
            }
        }

        return list;
    }

    private void requestNewAds(Activity activity, List<AdEntity> adList, AdListener adListener) {
        // Nothing starts without entities, or without a listener to receive the results.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        if (adListener == null) {
            return;
        }

        for (AdEntity item : adList) {
            RelateAdItem relateAdItem = new RelateAdItem();
            relateAdItem.request(activity, null, item, adListener);
            addToList(item, mRequestAdList);
            mChildItems.add(relateAdItem);
        }
    }

    public synchronized int checkAdd(List list) {
        // Returns -1 when nothing is inserted, otherwise the index of the last insertion.
        int addedPosition = -1;
        if (list == null || list.isEmpty() || mRequestAdList == null) {
            return addedPosition;
        }
        int position = 0;
        for (AdEntity adEntity : mRequestAdList) {
            // idx values add up as offsets: with idx 2 then 3, the first ad goes in at 2, position
            // moves to 3 after the insert, and the second goes in at 6.
            position += adEntity.getIdx();
            // Entities whose slot falls outside the list are parked (once per index) instead of
            // being inserted.
            if (position < 0 || position >= list.size()) {
                addToList(adEntity, mRemainAdConfigList);
                continue;
            }
            // An ad already at that slot is stepped over; an entity that hasn't loaded yet is
            // neither inserted nor parked.
            if (list.get(position) instanceof AdEntity) {
                position ++;
                continue;
            }
            if (adEntity.isSuccess()) {
                list.add(position, adEntity);
                addedPosition = position;
                position ++;
            }
        }
        return addedPosition;
    }





    /**
     * Cancels every tracked child item and clears the started entities; the leftover list and
     * mChildItems are kept.
     */
    public void destroy() {
        if (mChildItems != null) {
            for (RelateAdItem item : mChildItems) {
                item.destroy();
            }
        }

        if (mRequestAdList != null) {
            mRequestAdList.clear();
        }
    }


    public void request(final AdListener adListener, Activity activity, String pageId,
                        List list, boolean refresh) {
        // A null or empty list returns before any state, including the activity and listener, is
        // stored.
        if (list == null || list.isEmpty()) {
            return;
        }
        mActivity = activity;
        mAdListener = adListener;
        if (mChildItems == null) {
            mChildItems = new ArrayList<>();
        }
        if (mRemainAdConfigList == null) {
            mRemainAdConfigList = new ArrayList<>();
        }
        if (mRequestAdList == null) {
            mRequestAdList = new ArrayList<>();
        }

        // A refresh drops both started and parked entities, and the same flag makes
        // getAdConfigEntity fetch a first batch.
        if (refresh) {
            mRequestAdList.clear();
            // 下拉刷新已经请求成功的广告
            mRemainAdConfigList.clear();
        }


        List<AdEntity> entityList = this.getAdConfigEntity(pageId, refresh);
        if (entityList == null) {
            return;
        }

        // The loop leaves the last AdEntity in the list as the anchor for offsets.
        AdEntity finalConfigEntity = null;
        // 首先找到最近的AdEntity
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof AdEntity) {
                //位置不发生更改, 下拉位置不发生变化
                finalConfigEntity = ((AdEntity) object);
            }
        }
        Iterator<AdEntity> iterator = entityList.iterator();
        while (iterator.hasNext()) {
            AdEntity entity = iterator.next();
            // idx is the offset after the anchor, or the absolute index when the list holds no ad
            // yet.
            int position = entity.getIdx();
            //找到最后面的一个
            if (null == finalConfigEntity) {
                // 之前没有插入过广告
                entity.setPosition(position);
                // 代表广告位置不在数据中
                if (position > list.size()) {
                    // Parked entries leave entityList, and the continue keeps them from becoming
                    // the anchor.
                    mRemainAdConfigList.add(entity);
                    iterator.remove();
                    continue;
                } else {
                    list.add(position, entity);
                }
            } else {
                // 如果list已经有广告, AdConfigEntity position代表在上一个位置广告的后面
                int pos = finalConfigEntity.getPosition() + position + 1;
                entity.setPosition(pos);
                // 通过计算得到的位置
                if (pos < list.size()) {
                    list.add(pos, entity);

                } else {
                    // This branch has no continue, so a parked entry still becomes the anchor, and
                    // later entries are measured from its already out-of-range position.
                    mRemainAdConfigList.add(entity);
                    iterator.remove();
                }
            }
            // Each entry that reaches here becomes the anchor for the next.
            finalConfigEntity = entity;

        }
    }

    /**
     * 播放时动态获取广告
     *
     * @param adEntity 需要获取到的广告实体
     */
    public void requestAd(AdEntity adEntity) {
        // 该广告已经获取成功, 不需要再请求
        if (adEntity.isSuccess()) {
            return;
        }
        // 已经请求
        if (adEntity.isRequesting()) {
            return;
        }

        adEntity.setRequesting(true);
        // Uses the activity and listener stored by the last request(); this item is not added to
        // mChildItems, so destroy() does not cancel it.
        RelateAdItem adItem = new RelateAdItem();
        adItem.request(mActivity, null, adEntity, mAdListener);
    }

    public interface OnRequestListener {
        List getRawList();

        void onSuccess(List<AdEntity> adList, int position);
    }
}
