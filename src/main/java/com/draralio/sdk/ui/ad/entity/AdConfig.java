package com.draralio.sdk.ui.ad.entity;

import android.text.TextUtils;
import android.util.SparseArray;

import com.draralio.sdk.ylad.YLServiceManager;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The list ads' view of the ad config: slot placeholders of a page, taken in turn, with the
 * slot's bottoms as sources. The little-video list uses the FEED_VERTICAL page, its "magic"
 * videos the magic_video page, the text and cool ads set on its videos the VERTICAL_BOX and
 * fastenCool_vertical pages.
 */
public class AdConfig {
    private static final AdConfig instance = new AdConfig();
    private static final String LITTLE = YLAdConstants.AdName.FEED_VERTICAL.value;
    private static final String MAGIC = "magic_video";
    /**
     * Pages of the ads set on a little video: the text ad its holder shows, the floating image.
     */
    private static final String TEXT = YLAdConstants.AdName.VERTICAL_BOX.value, COOL = "fastenCool_vertical";
    /**
     * Next slot index per page; it only grows, so every placeholder of a page has its own index.
     */
    private final Map<String, Integer> cursors = new HashMap<>();

    public static AdConfig getInstance() {
        return instance;
    }

    private AdPageConfig page(String pos) {
        // A null position, a missing config or an empty slot list all give null, so every caller
        // treats them as no ads: an empty list, null, 0 or false.
        AdPageConfig config = pos == null ? null : YLServiceManager.getAdConfigService().getAdConfig(pos);
        return config == null || config.getAd_ids() == null || config.getAd_ids().isEmpty() ? null : config;
    }

    /**
     * Placeholders for the next count slots of the page, going round the slot list; isFirst
     * starts again at the first slot.
     */
    private synchronized List<AdEntity> next(String pos, boolean isFirst, int count) {
        List<AdEntity> list = new ArrayList<>();
        AdPageConfig config = page(pos);
        if (config == null) {
            return list;
        }
        // isFirst, or a page never seen before, starts at 0.
        int index = isFirst || !cursors.containsKey(pos) ? 0 : cursors.get(pos);
        for (int i = 0; i < count; i++, index++) {
            // The slot id wraps around the list, but the index keeps counting. Example: 3 slots,
            // cursor 4, count 2 gives the slots at 1 and 2 with indexes 4 and 5, and the cursor
            // becomes 6.
            list.add(entity(config, config.getAd_ids().get(index % config.getAd_ids().size()), index));
        }
        // With count 0 the list is empty and the cursor stays where it was, or goes to 0 when
        // isFirst.
        cursors.put(pos, index);
        return list;
    }

    private AdEntity entity(AdPageConfig config, String id, int index) {
        AdEntity entity = new AdEntity();
        entity.setAdSlotId(id);
        entity.setIndex(index);
        entity.setIdx(config.getIdx());
        entity.setIs_loop(config.getIs_loop());
        entity.setAdPos(config.getPosition());
        entity.setChannelID(config.getChannel_id());
        // Each placeholder gets a new request id, even for the same slot.
        entity.setReqId(UUID.randomUUID().toString());
        // sdk_bottom maps slot id to that slot's sources. Bad or missing JSON leaves sources null,
        // so the entity has no third-party source.
        if (!TextUtils.isEmpty(config.getSdk_bottom())) {
            try {
                Map<String, List<AdSource>> bottoms = new Gson().fromJson(config.getSdk_bottom(),
                        new TypeToken<Map<String, List<AdSource>>>() {
                        }.getType());
                entity.setSources(bottoms.get(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    private List<AdEntity> all(String pos) {
        AdPageConfig config = page(pos);
        // One placeholder per slot, indexes 0 to n-1; this also sets the page's cursor to n.
        return config == null ? new ArrayList<AdEntity>() : next(pos, true, config.getAd_ids().size());
    }

    private AdEntity common(String pos) {
        AdPageConfig config = page(pos);
        // Index -1 marks the common ad, which lies outside the slot list.
        return config == null || TextUtils.isEmpty(config.getCommon_id()) ? null : entity(config, config.getCommon_id(), -1);
    }

    public List<AdEntity> requestAd(String adPos) {
        return all(adPos);
    }

    public List<AdEntity> requestFeedAd(String adPos, boolean isFirst, int count) {
        return next(adPos, isFirst, count);
    }

    public List<AdEntity> requestRelateAd(String adPos, boolean isFirst, int count) {
        return next(adPos, isFirst, count);
    }

    public List<AdEntity> requestLittleAd(String adPos, boolean isFirst, int count) {
        return next(adPos, isFirst, count);
    }

    public List<AdEntity> requestLittleTextAd(String channelID, boolean isFirst, int count) {
        // The given channel replaces the one the page config set in entity().
        return inChannel(next(TEXT, isFirst, count), channelID);
    }

    public List<AdEntity> requestVerticalAd(String channelID, boolean isFirst, int count) {
        return inChannel(next(COOL, isFirst, count), channelID);
    }

    private static List<AdEntity> inChannel(List<AdEntity> list, String channelID) {
        for (AdEntity entity : list) {
            entity.setChannelID(channelID);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public SparseArray<AdNumConfig> getMarkFeedPos(String adPos) {
        // An unchecked cast of the service's value.
        return (SparseArray) YLServiceManager.getAdConfigService().getMarkPos(adPos);
    }

    /**
     * Items between two ads of the page; 0 places no more ads.
     */
    public int getFeedNum(String adPos) {
        AdPageConfig config = page(adPos);
        return config == null ? 0 : config.getNum();
    }

    public List<AdEntity> getLittleVideoAd() {
        return all(LITTLE);
    }

    public AdEntity getLittleCommonAd() {
        return common(LITTLE);
    }

    public SparseArray<AdNumConfig> getMarkLittlePos() {
        return getMarkFeedPos(LITTLE);
    }

    public int getLittleNum() {
        return getFeedNum(LITTLE);
    }

    public int getLittleIdx() {
        AdPageConfig config = page(LITTLE);
        return config == null ? 0 : config.getIdx();
    }

    public boolean isLittleLoop() {
        AdPageConfig config = page(LITTLE);
        return config != null && config.getIs_loop() == 1;
    }

    public List<AdEntity> getLittleMVideoAd() {
        return all(MAGIC);
    }

    public AdEntity getLittleMVCommonAd() {
        return common(MAGIC);
    }

    public boolean isLittleMVideoLoop() {
        AdPageConfig config = page(MAGIC);
        return config != null && config.getIs_loop() == 1;
    }
}
