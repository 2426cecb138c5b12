/*
 * Places text ad entities into a feed list by attaching each one to a MediaInfo item's
 * extra-entity slot, and later starts a load for one entity through LittleTextAdItem. Entities
 * come from AdConfig's requestLittleTextAd on a first page or when none are left over; otherwise
 * they come from leftovers sorted by index. Each entity lands its idx gap after the previously
 * placed ad, and one that runs past the list's end waits in mRemainAdConfigList. requestAd depends
 * on the activity and listener saved by request.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LittleExtraAd {

    private static final String TAG = "LittleExtraAd";

    private AdListener mAdListener;
    private Activity mActivity;

    /**
     * 总计需要加载的组数
     */
    private final int mCountFirst = 4;

    /**
     * Upper bound on leftovers reused per later page; below four, only one is reused per call, so
     * two waiting gives one placed and one kept.
     */
    private final int mCountCommon = 4;

    private List<AdEntity> mRemainAdConfigList;

    /**
     * 常规广告处理逻辑
     * 从初始位置加载，下拉加载无广告时，从被顶掉的广告的位置加载下一个广告
     */
    public void request(AdListener adListener, Activity activity, String channelID, List datas, boolean isFirst) {
        this.mAdListener = adListener;
        this.mActivity = activity;
        if (mRemainAdConfigList == null) mRemainAdConfigList = new ArrayList<>();

        List<AdEntity> configAdEntityList = getAdConfigEntity(channelID, isFirst);
        // A null list from AdConfig leaves the data untouched.
        if (configAdEntityList == null) return;

        AdEntity lastEntity = null;
        //List中找到一个存在的广告entity，取最后一个
        for (int i = datas.size() - 1; i >= 0; i--) {
            Object ob = datas.get(i);
            if (ob instanceof MediaInfo && ((MediaInfo) ob).getExtraEntity() instanceof AdEntity) {
                MediaInfo mediaInfo = (MediaInfo) ob;
                lastEntity = (AdEntity) mediaInfo.getExtraEntity();
                break;
            }
        }

        Iterator<AdEntity> iterEntity = configAdEntityList.iterator();
        while (iterEntity.hasNext()) {
            AdEntity thisEntity = iterEntity.next();
            int gapIdx = thisEntity.getIdx();
            int position;
            if (lastEntity == null) {
                //第一个广告entity
                thisEntity.setPosition(gapIdx);
                // With no ad yet in the list, the gap idx alone is the target, so idx 2 aims at
                // item 2.
                position = insert(thisEntity, datas);

                if (position < 0) {
                    //已经找不到插入列表的位置，放入下次
                    mRemainAdConfigList.add(thisEntity);
                    iterEntity.remove();
                    continue;
                }
            } else {
                //根据上一个广告的位置调整该entity的位置
                thisEntity.setPosition(lastEntity.getPosition() + gapIdx + 1);
                // The +1 steps past the previous ad's item: a previous ad at 4 with gap 2 aims at
                // 7.
                position = insert(thisEntity, datas);

                if (position < 0) {
                    //放入下次
                    mRemainAdConfigList.add(thisEntity);
                    iterEntity.remove();
                    continue;
                }
            }

            // insert may have moved past non-MediaInfo items, so the returned slot is stored and
            // becomes the base for the next entity.
            thisEntity.setPosition(position);
            lastEntity = thisEntity;
        }

    }

    /**
     * Recursive forward search for the first MediaInfo at or after the entity's position, which
     * receives the entity as its extra entity; returns -1 once the position reaches the list size.
     */
    private int insert(AdEntity entity, List datas) {
        if (entity.getPosition() < datas.size()) {
            Object ob = datas.get(entity.getPosition());
            if (ob instanceof MediaInfo) {
                MediaInfo mediaInfo = (MediaInfo) ob;
                mediaInfo.setExtraEntity(entity);
                return entity.getPosition();
            } else {
                entity.setPosition(entity.getPosition() + 1);
                return insert(entity, datas);
            }
        } else {
            return -1;
        }
    }

    /**
     * 获取AdConfig中的广告数据
     */
    private List<AdEntity> getAdConfigEntity(String channelID, boolean isFirst) {
        List<AdEntity> mAdEntities;

        if (!isFirst && mRemainAdConfigList != null && !mRemainAdConfigList.isEmpty()) {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    // Ascending index, so the lowest-index leftovers are reused first.
                    return o1.getIndex() - o2.getIndex();
                }
            });

            int size = mRemainAdConfigList.size();
            mAdEntities = new ArrayList<>();
            if (size >= mCountCommon) {
                for (int i = 0; i < mCountCommon; i++) {
                    mAdEntities.add(mRemainAdConfigList.remove(0));
                }
            } else {
                mAdEntities.add(mRemainAdConfigList.remove(0));
            }

            return mAdEntities;
        }

        mAdEntities = AdConfig.getInstance().requestLittleTextAd(channelID, isFirst, mCountFirst);

        return mAdEntities;
    }

    /**
     * Appends only when no entity in the list shares its index; every entry is checked even after
     * a match.
     */
    private void addToList(AdEntity entity, List<AdEntity> mAdEntityList) {
        boolean hasDuplicate = false;
        for (AdEntity e : mAdEntityList) {
            if (e.getIndex() == entity.getIndex()) {
                hasDuplicate = true;
            }
        }
        if (!hasDuplicate) {
            mAdEntityList.add(entity);
        }
    }

    public void destroy() {
    }

    public void requestAd(AdEntity data) {
        if (data == null || data.isSuccess()) return;
        // An entity already loaded or still loading is not requested again; the flag is set before
        // the item starts.
        if (data.isRequesting()) return;
        data.setRequesting(true);
        LittleTextAdItem adItem = new LittleTextAdItem();
        adItem.request(mActivity, null, data, mAdListener);
    }
}
