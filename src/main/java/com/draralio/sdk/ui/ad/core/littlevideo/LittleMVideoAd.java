/*
 * Inserts copies of configured little-video ads into a feed list at computed gaps, rotating
 * through the configured slots. request either starts a fresh pass, taking the rotation point from
 * the last "magic_video" ad already in the list, or resumes from the entity that an earlier call
 * returned. Each list item is a new copy made by addNewAd, while the configured template records
 * the chosen position so the next gap is measured from it. The count field decides when the
 * rotation loops or switches to the common ad.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.app.Activity;
import android.text.TextUtils;

import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdConfig;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.List;
import java.util.UUID;

public class LittleMVideoAd {

    /**
     * Ads inserted since the last fresh pass; it persists across resuming calls and is compared
     * with adEntities.size().
     */
    private int count = 0;

    private Activity mActivity;

    private AdListener mAdListener;

    private boolean isLoop;

    private AdEntity commonEntity;

    private List<AdEntity> adEntities;

    /**
     * Inserts a copy so each item gets its own request id and position. A position equal to the
     * size appends; a larger one is ignored and count is not raised.
     */
    private void addNewAd(List listData, int position, AdEntity adEntity) {

        if (position > listData.size()) return;
        count++;
        AdEntity tempEntity = new AdEntity();
        tempEntity.setAdSlotId(adEntity.getAdSlotId());
        tempEntity.setIdx(adEntity.getIdx());
        tempEntity.setIndex(0);
        tempEntity.setAd_effect(adEntity.getAd_effect());
        tempEntity.setIs_loop(adEntity.getIs_loop());
        tempEntity.setSources(adEntity.getSources());
        tempEntity.setAdPos(adEntity.getAdPos());
        tempEntity.setReqId(UUID.randomUUID().toString());
        tempEntity.setPosition(position);

        listData.add(position, tempEntity);
    }


    public AdEntity request(AdListener listener, Activity activity, List listData, int limit, AdEntity adEntity) {
        this.mAdListener = listener;
        this.mActivity = activity;
        // A null anchor means a fresh pass, so the slot list is reloaded from config.
        if (adEntity == null) {
            adEntities = null;
        }
        if (adEntities == null) {
            adEntities = AdConfig.getInstance().getLittleMVideoAd();
        }
        commonEntity = AdConfig.getInstance().getLittleMVCommonAd();

        if (adEntities == null || adEntities.isEmpty()) {
            return null;
        }
        isLoop = AdConfig.getInstance().isLittleMVideoLoop();

        if (listData == null || listData.isEmpty()) {
            return null;
        }

        // 位置校准
        int preIndex = 0;
        if (adEntity == null) {
            count = 0;
            AdEntity temp = null;
            // Searches from the end for the most recent "magic_video" ad; it stops once that
            // ad matches any configured slot, including the first.
            for (int i = listData.size() - 1; i >= 0; i--) {
                Object o = listData.get(i);
                if (o instanceof AdEntity && TextUtils.equals(((AdEntity) o).getAdPos(), "magic_video")) {
                    temp = (AdEntity) o;
                    boolean found = false;
                    for (int j = 0; j < adEntities.size(); j++) {
                        if (temp.getAdSlotId().equals(adEntities.get(j).getAdSlotId())) {
                            preIndex = j;
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        break;
                    }
                }
            }
            // If no slot matched, temp is the "magic_video" ad nearest the start of the list and
            // preIndex stays 0.
            adEntity = temp;
        } else {
            for (int j = 0; j < adEntities.size(); j++) {
                if (adEntity.getAdSlotId().equals(adEntities.get(j).getAdSlotId())) {
                    preIndex = j;
                    break;
                }
            }
        }

        // The first slot's idx grows by idx+1 until it reaches limit: idx 3 and limit 10 give 3,
        // 7, 15, so the ad is placed only if the list has at least 15 items.
        if (adEntity == null) {
            adEntity = adEntities.get(0);
            int idx = adEntity.getIdx();
            while (idx < limit) {
                idx += (idx + 1);
            }

            if (idx <= listData.size()) {
                addNewAd(listData, idx, adEntity);
                adEntity.setPosition(idx);
            } else {
                adEntity = null;
            }
        }

        if (adEntity == null) {
            return null;
        }

        // Starts with the slot after the anchor's and wraps: with 3 slots and preIndex 2, index
        // becomes 0.
        int index = preIndex;
        index++;
        index %= adEntities.size();

        while (adEntity.getPosition() < listData.size() && adEntity.getIdx() > 0) {
            // 获取下一个投放位置
            int nextPosition;
            AdEntity nextEntity;
            // Once every slot has been inserted, a non-looping setup repeats the common ad, and a
            // looping one keeps rotating, with slot 0's gap taken from getLittleIdx.
            if (count >= adEntities.size()) {
                if (!isLoop) {
                    if (commonEntity != null) {
                        nextPosition = adEntity.getPosition() + commonEntity.getIdx() + 1;
                        while (nextPosition <= limit) {
                            nextPosition += (commonEntity.getIdx() + 1);
                        }
                        if (nextPosition < listData.size()) {
                            addNewAd(listData, nextPosition, commonEntity);
                            commonEntity.setPosition(nextPosition);
                            adEntity = commonEntity;
                            continue;
                        }
                    }
                    return adEntity;
                }
                nextEntity = adEntities.get(index);
                if (index == 0) {
                    nextEntity.setIdx(AdConfig.getInstance().getLittleIdx());
                }
                // The gap is stepped past limit: anchor 4, idx 5 and limit 12 give 10, then 16.
                nextPosition = adEntity.getPosition() + nextEntity.getIdx() + 1;
                while (nextPosition <= limit) {
                    nextPosition += (nextEntity.getIdx() + 1);
                }

                // This uses >= while addNewAd allows an append, so no ad is placed at the very
                // end.
                if (nextPosition >= listData.size()) return adEntity;

            } else {
                nextEntity = adEntities.get(index);
                nextPosition = adEntity.getPosition() + nextEntity.getIdx() + 1;
                while (nextPosition <= limit) {
                    nextPosition += (nextEntity.getIdx() + 1);
                }
                if (nextPosition >= listData.size()) return adEntity;
            }
            addNewAd(listData, nextPosition, nextEntity);

            // The position recorded on the template makes it the anchor for the next step.
            nextEntity.setPosition(nextPosition);
            index++;
            index %= adEntities.size();
            adEntity = nextEntity;
        }
        // The last placed template is returned; passing it back as adEntity resumes after its
        // slot.
        return adEntity;
    }

}
