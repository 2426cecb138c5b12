/*
 * Inserts little-video ad placeholders into a mixed feed list at computed gaps and starts loading
 * them on demand. request finds the last ad already in the list, or places the first configured
 * ad, then walks forward inserting copies of the configured ads. Once the insert count reaches
 * their number, it inserts either the common ad or, in loop mode, the configured ads again. The
 * gap between ads comes from getLittleNum, and mark thresholds keyed by insert count can override
 * it. requestAd starts one LittleAdItem load per entity.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.util.SparseArray;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdNumConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 小视频 广告 集合
 */

public class LittleAd {
    private AdListener mAdListener;
    private Activity mActivity;
    private List<LittleAdItem> mChildItems;
    private List<AdEntity> adEntities;
    private AdEntity commonEntity;
    private boolean isLoop;
    private static final String TAG = "LittleAd";
    private final int mCountFirst = 4;
    private final int mCountCommon = 4;
    /**
     * Static, so these lists are shared by every LittleAd instance; destroy on any one clears the
     * request list for all.
     */
    private static List<AdEntity> mRequestAdList;
    private static List<AdEntity> mRemainAdConfigList;
    /**
     * Number of ads inserted by addNewAd; compared with mark keys and adEntities.size(), and reset
     * only when request gets a null entity.
     */
    private int count = 0;
    private SparseArray<AdNumConfig> mark;

    /**
     * 外部调用加载广告
     *
     * @param AdListener     广告监听器
     * @param activity       activity
     * @param recyclerData   数据
     * @param adRealPosition 当前位置
     * @param entity         当前广告
     */
    public AdEntity request(AdListener AdListener, Activity activity,
                            List recyclerData, int adRealPosition,
                            AdEntity entity) {
        mAdListener = AdListener;
        this.mActivity = activity;

        if(null == mark) {
            mark = AdConfig.getInstance().getMarkLittlePos();
        }

        // A null entity means laying out from scratch, so the configured ad list is reloaded from
        // AdConfig.
        if (null == entity) {
            adEntities = null;
        }
        if (null == adEntities) {
            adEntities = AdConfig.getInstance().getLittleVideoAd();
        }
        commonEntity = AdConfig.getInstance().getLittleCommonAd();
        if(null == adEntities || adEntities.isEmpty()) {
            return null;
        }

        isLoop = AdConfig.getInstance().isLittleLoop();
        if (recyclerData == null || recyclerData.isEmpty()) {
            return null;
        }

        int adEntityIndex = 0;
        if (null == entity) {

            count = 0;

            //倒序查找
            for (int i = recyclerData.size() - 1; i >= 0; i--) {
                // Scanning from the end finds the last ad already in the list; its slot's place in
                // adEntities decides which configured ad comes next.
                Object obj = recyclerData.get(i);
                if (obj instanceof AdEntity) {
                    AdEntity adEntity = (AdEntity) obj;
                    for (int k = 0; k < adEntities.size(); k++) {
                        AdEntity a = adEntities.get(k);
                        // If no configured slot matches, adEntityIndex stays 0 and the next ad
                        // placed is the second configured one.
                        if (adEntity.getAdSlotId().equals(a.getAdSlotId())) {
                            adEntityIndex = k;
                            break;
                        }
                    }
                    entity = adEntity;
                    break;
                }
            }
        } else {
            //根据当前 entity 的adSlotId 查找到对应的索引
            for (int i = 0; i < adEntities.size(); i++) {
                AdEntity adEntity = adEntities.get(i);
                if (entity.getAdSlotId().equals(adEntity.getAdSlotId())) {
                    adEntityIndex = i;
                    break;
                }
            }
        }

        //不存在的时候默认显示第一个位置
        if(null == entity) {
            // The first ad's idx is the starting position; while it lies before adRealPosition it
            // grows as 2p + 1, e.g. idx 3 with adRealPosition 10 gives 3, 7, 15.
            entity = adEntities.get(0);
            int position = entity.getIdx();
            while(position < adRealPosition) {
                position = position + position + 1;
            }
            if(position > recyclerData.size()) {
                return null;
            }
            addNewAd(recyclerData,position,entity);
            // The position is stored on the configured entity, not on the inserted copy, so later
            // gaps are measured from it.
            entity.setPosition(position);
        }

        if(entity == null) {
            return null;
        }


        //插入其他广告的条件
        int littleNum = AdConfig.getInstance().getLittleNum();
        // Both values come from getLittleNum, so the loop runs only when that value is non-zero.
        int markNum = AdConfig.getInstance().getLittleNum() ;
        //开启循环播放的逻辑不同，需要区分开之前的普通
        adEntityIndex++;
        int index = adEntityIndex % adEntities.size();
        while(entity.getPosition() < recyclerData.size() && (littleNum != 0 || markNum != 0)) {
            int num = littleNum;
            //设置了mark点的大小
            if (null != mark) {
                // SparseArray keys are in ascending order, so the first key not below count picks
                // the gap; with min 3 and max 6 it is 3 plus YLMathUtil.randomInt(3).
                for (int i = 0; i < mark.size(); i++) {
                    int key = mark.keyAt(i);
                    if (count <= key) {
                        AdNumConfig config = mark.valueAt(i);

                        if (config.getMax() == config.getMin()) {
                            num = config.getMax();
                        } else {
                            int temp = YLMathUtil.randomInt(config.getMax() - config.getMin());
                            num = config.getMin() + temp;
                        }
                        break;
                    }
                }
            }


            // Once inserts reach the number of configured ads, non-loop mode switches to the
            // common ad and loop mode cycles through the configured ads again.
            if(count >= adEntities.size()) {
                //开启了循环显示的模式，或者本次需要关闭
                if(!isLoop) {
                    if(null != commonEntity) {
                        int position = entity.getPosition() + num + 1;
                        // Positions at or before adRealPosition move forward in steps of num + 1:
                        // last ad at 5 with num 4 gives 10, and adRealPosition 12 pushes it to 15.
                        while(position <= adRealPosition) {
                            //位置无法足够显示的情况向后移
                            position = position + num + 1;
                        }
                        if (position < recyclerData.size()) {
                            addNewAd(recyclerData, position, commonEntity);
                            commonEntity.setPosition(position);
                            entity = commonEntity;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                } else {
                    AdEntity adEntity = adEntities.get(index);
                    //便于显示顺序 再次显示的时候 取之前的
                    if(index == 0) {
                        // Starting a new cycle resets the first ad's idx to the configured little
                        // idx.
                        adEntity.setIdx(AdConfig.getInstance().getLittleIdx());
                    }

                    int position = entity.getPosition() + num + 1;
                    while(position <= adRealPosition) {
                        position = position + num + 1;
                    }
                    if(position < recyclerData.size()) {
                        addNewAd(recyclerData,position,adEntity);
                        adEntity.setPosition(position);
                        //顺序播放
                        index++;
                        index = index % adEntities.size();
                        entity = adEntity;
                    } else {
                        break;
                    }
                }
            } else {
                AdEntity adEntity = adEntities.get(index);
                int position = entity.getPosition() + num + 1;
                while(position <= adRealPosition) {
                    position = position + num + 1;
                }
                    if (position < recyclerData.size()) {
                        addNewAd(recyclerData, position, adEntity);
                        adEntity.setPosition(position);
                        index++;
                        index = index % adEntities.size();
                        entity = adEntity;
                    } else {
                        break;
                    }
            }
        }

        // Returns the configured or common entity placed last; passing it back into request
        // continues from its slot and position.
        return entity;
    }

    /**
     * 加入到新的列表中去
     *
     * @param recyclerData
     */
    private void addNewAd(List recyclerData, int pos, AdEntity ad) {
        // List.add accepts pos equal to size as an append, so only positions beyond the end are
        // rejected.
        if (pos > recyclerData.size()) {
            return;
        }
        ++count;
        AdEntity entity = new AdEntity();
        entity.setAdSlotId(ad.getAdSlotId());
        entity.setIdx(ad.getIdx());
        entity.setIndex(0);
        entity.setAd_effect(ad.getAd_effect());
        entity.setIs_loop(ad.getIs_loop());
        entity.setSources(ad.getSources());
        entity.setAdPos(ad.getAdPos());
        //每次都设置和之前不一样的 这个id
        entity.setReqId(UUID.randomUUID().toString());
        entity.setPosition(pos);
        recyclerData.add(pos, entity);
    }

    public void requestAd(final AdEntity adEntity) {
        // Entities already loaded or with a load in progress are skipped; the flag is set before
        // the load starts so repeated calls return early.
        if (null == adEntity || adEntity.isSuccess()) {
            return;
        }
        if(adEntity.isRequesting()) {
            return;
        }
        adEntity.setRequesting(true);
        LittleAdItem item = new LittleAdItem();
        // Uses the Activity and listener saved by the latest request call; both are null if
        // request has not run.
        item.request(mActivity, null, adEntity, mAdListener);
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (null != mChildItems) {
            for (LittleAdItem element : mChildItems) {
                element.destroy();
            }
        }

        if (null != mRequestAdList) {
            mRequestAdList.clear();
        }
    }

    private void addToList(AdEntity entity, List<AdEntity> list) {
        boolean Contains = false;
        for (AdEntity a : list) {
            if (a.getIndex() == entity.getIndex()) {
                Contains = true;
            }
        }
        if (!Contains) {
            list.add(entity);
        }
    }

    private List<AdEntity> getAdConfigEntity(String adSlotId, boolean isFirst) {
        List<AdEntity> adList;
        // A first call or an empty remainder asks AdConfig for a fresh batch of 4.
        if (isFirst || null == mRemainAdConfigList || mRemainAdConfigList.isEmpty()) {
            adList = AdConfig.getInstance().requestLittleAd(adSlotId, isFirst, isFirst ? mCountFirst : mCountCommon);
        } else {
            Collections.sort(mRemainAdConfigList, new Comparator<AdEntity>() {
                @Override
                public int compare(AdEntity o1, AdEntity o2) {
                    return o1.getIndex()-o2.getIndex();
                }
            });

            int size = mRemainAdConfigList.size();
            adList = new ArrayList<AdEntity>();
            // With at least 4 left, the 4 lowest indexes are taken; otherwise only one, so 3 left
            // leaves 2.
            if (size >= mCountCommon) {
                for (int i = 0; i < mCountCommon; ++i) {
                    adList.add(mRemainAdConfigList.remove(0));
                }
            } else {
                adList.add(mRemainAdConfigList.remove(0));
            }
        }
        return adList;
    }

    public void requestCommonAd(List dataList){
        commonEntity = AdConfig.getInstance().getLittleCommonAd();
        if(null == commonEntity) {
            return;
        }
        // step is idx + 1; idx 0 gives step 1, which is rejected below.
        int step = commonEntity.getIdx() + 1;
        if(dataList.size() <= step) {
            return;
        }
        if (step == 1) {
            return;
        }
        // Inserting from the end towards the front keeps lower positions valid, since each insert
        // shifts only later items; size 20 with idx 4 gives step 5 and inserts at 14, 9 and 4.
        int pos = dataList.size() - 1 - step;
        if(pos < 1) {
            return;
        }
        while(pos > 1) {
            addNewAd(dataList,pos,commonEntity);
            pos -= step;
        }
    }
}
