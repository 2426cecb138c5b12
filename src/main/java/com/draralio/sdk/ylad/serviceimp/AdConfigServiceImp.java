/*
 * Holds the ad configuration given to init and answers per-page queries: which page config
 * applies, where ads are placed, which style to show and which pool entry to serve next. init
 * fills the ordered page table and the alliance weight table and empties the pool cache.
 * getBottomConfig and getMarkPos then parse each page's JSON fields on first use and cache the
 * result by page name. getAdBottom walks a page's ordered pool list and compares the per-psid
 * counters in adCount with weightMap, so entries are served in proportion to their weights. Before
 * init, every query returns null, except getStyle, which returns its default.
 */
package com.draralio.sdk.ylad.serviceimp;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.AdMarkNum;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.BottomConfig;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.draralio.sdk.ylad.service.AdConfigService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigServiceImp implements AdConfigService {
    private final String TAG = "YL_AD_CFS";
    private ConcurrentHashMap<String, BottomConfig> adBottomMap;    //用于存放广告池数据
    private ConcurrentHashMap<String, Integer> weightMap;           //广告权重表
    /**
     * Each psid has one counter, shared by all pages and ad names that list it.
     */
    private ConcurrentHashMap<String, Integer> adCount;             //加权计数表
    /**
     * Filled by getMarkPos and kept across init calls.
     */
    private ConcurrentHashMap<String, SparseArray<AdMarkNum>> markPos;  //张贴位置索引表
    /**
     * Keys are position followed by channel id. Insertion order is kept, and getAdConfig's feed
     * fallback relies on it.
     */
    private LinkedHashMap<String, AdPageConfig> pageConfigs;            //页面配置表

    public AdConfigServiceImp() {
        adBottomMap = new ConcurrentHashMap<>();
        weightMap = new ConcurrentHashMap<>();
        adCount = new ConcurrentHashMap<>();
        markPos = new ConcurrentHashMap<>();
        pageConfigs = new LinkedHashMap<>();
    }

    //生成广告的权重表
    private void createAdWeight(String weightJson) {
        // weightMap is cleared only after the JSON object has parsed, so malformed JSON is logged
        // and the previous weights stay. An empty string also keeps them.
        try {
            if (!TextUtils.isEmpty(weightJson)) {
                Gson gson = new Gson();
                HashMap<String, Integer> hashMap = gson.fromJson(weightJson, new TypeToken<HashMap<String, Integer>>() {
                }.getType());
                weightMap.clear();
                weightMap.putAll(hashMap);
            }
        } catch (Exception e) {
            FSLogcat.e("YL_AD_CFS", "ad_weight parse error!");
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached pool for pageName, or builds it from sdk_bottom, a JSON object that maps
     * each ad name to an ordered AdBottom list. Returns null when no page config resolves or
     * sdk_bottom is empty.
     */
    private BottomConfig getBottomConfig(String pageName) {
        BottomConfig adBottom = adBottomMap.get(pageName);
        if (adBottom == null) {
            AdPageConfig adPageConfig = getAdConfig(pageName);
            if (adPageConfig == null || TextUtils.isEmpty(adPageConfig.getSdk_bottom())) {
                return adBottom;
            }
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, LinkedList<AdBottom>>>() {
                }.getType();
                HashMap<String, LinkedList<AdBottom>> linkedListHashMap = gson.fromJson(adPageConfig.getSdk_bottom(), type);
                BottomConfig newConfig = new BottomConfig();
                newConfig.setPageName(pageName);
                newConfig.setChannelID(adPageConfig.getChannel_id());
                newConfig.setBottomMap(linkedListHashMap);
                adBottomMap.put(pageName, newConfig);
                adBottom = newConfig;
            } catch (Throwable e) {
                FSLogcat.e("YL_AD_CFS", "sdk_bottom parse error!->" + pageName);
                // Blanking sdk_bottom makes later calls stop at the emptiness check instead of
                // parsing the same bad JSON again.
                adPageConfig.setSdk_bottom("");
                e.printStackTrace();
            }
        }
        return adBottom;
    }

    /**
     * 根据页面名称，广告名称，以及当前广告所对应的pSid，轮询取得从adBottomMap中从 对应键key的list中取得 下一个不同的pSid
     * 的bottom数据
     * @param page 页面名称
     * @param name 广告名称
     * @param currentPsId 当前广告的pSid
     * @return 下一个广告池数据，没有时为空
     */
    public AdBottom getAdBottom(String page, String name, String currentPsId) {
        // Entries with no weight, or weight 0, are served whenever the walk reaches them. A
        // weighted entry is served until its adCount reaches its weight, and is then skipped.
        // Example: A has weight 2, then B has weight 1, and there is no current psid. The calls
        // serve A, A, B. The fourth call finds B full at the last index, so it resets both counts
        // and serves A, and the pattern A A B repeats. Returns null for a missing or empty list,
        // or when every entry has psid currentPsId.
        AdBottom adBottom = null;
        if (page != null && name != null) {
            BottomConfig bottomConfig = getBottomConfig(page);
            if (bottomConfig != null) {
                LinkedList<AdBottom> bottomList = bottomConfig.getBottomMap().get(name);
                if (bottomList != null && !bottomList.isEmpty()) {
                    int len = bottomList.size();
                    for (int i = 0; i < len; i++) {
                        AdBottom currentAdBottom = bottomList.get(i);
                        // The psid that just failed is skipped unless it is last, where it still
                        // reaches the reset branch so a new round can start.
                        if (currentAdBottom.getPsid().equals(currentPsId) && i != len - 1) {
                            continue;
                        }
                        Integer weight = weightMap.get(String.valueOf(currentAdBottom.getAlli()));
                        // Unweighted entries never touch adCount, so they are never limited.
                        if ((weight == null || weight == 0) && !currentAdBottom.getPsid().equals(currentPsId)) {
                            return currentAdBottom.newClone();
                        }
                        String psid = currentAdBottom.getPsid();
                        Integer adWeightCount = adCount.get(psid);
                        String nextPSId;
                        if (adWeightCount == null && !currentAdBottom.getPsid().equals(currentPsId)) {
                            adCount.put(psid, 1);
                            return currentAdBottom.newClone();
                        }
                        // An entry that has reached its weight, or the psid that just failed, is
                        // skipped. At the last index all counters are reset and the first other
                        // entry is served.
                        if (currentAdBottom.getPsid().equals(currentPsId) || adWeightCount >= weight) {
                            if (i != len - 1) {
                                continue;
                            }
                            // 计数已满且到达末尾时重置计数，重新轮询
                            for (AdBottom adBottom1 : bottomList) {
                                adCount.put(adBottom1.getPsid(), 0);
                                // Every count in the list goes to 0. Only the first entry whose
                                // psid differs from currentPsId is chosen, and it starts the new
                                // round with count 1.
                                if (adBottom != null || adBottom1.getPsid().equals(currentPsId)) {
                                    continue;
                                }
                                adBottom = adBottom1.newClone();
                                adCount.put(adBottom1.getPsid(), 1);
                            }
                            // This only runs at the last index, so the loop ends and returns the
                            // entry chosen during the reset, or null if none qualified.
                            continue;
                        }
                        nextPSId = currentAdBottom.getPsid();
                        adCount.put(nextPSId, adWeightCount + 1);
                        return currentAdBottom.newClone();
                    }
                }
            }
        }
        return adBottom;
    }

    /**
     * pageName must match the position plus channel id key built by init. On a miss, a
     * feed-prefixed name falls back to the first feed-prefixed key in insertion order, or else to
     * the first config of all. Any other miss returns null.
     */
    public AdPageConfig getAdConfig(String pageName) {
        AdPageConfig adConfig = pageConfigs.get(pageName);
        if (adConfig == null && !pageConfigs.isEmpty()) {
            if (pageName.startsWith(YLAdConstants.AdName.FEED.value)) {
                adConfig = pageConfigs.get(pageConfigs.keySet().iterator().next());
                Iterator<Map.Entry<String, AdPageConfig>> iterator = pageConfigs.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, AdPageConfig> entry = iterator.next();
                    if (entry.getKey().startsWith(YLAdConstants.AdName.FEED.value) && entry.getValue() != null) {
                        adConfig = entry.getValue();
                        break;
                    }
                }
            }
        }

        return adConfig;
    }

    /**
     * Numeric keys in the mark_pos JSON object become SparseArray keys. Each value is "min" or
     * "min,max". Example: {"3":"1,4"} gives key 3 with min 1 and max 4, and {"5":"2"} gives key 5
     * with min 2 only. An entry with a non-numeric key or min is dropped. max is set only when the
     * value has exactly two parts.
     */
    public SparseArray<AdMarkNum> getMarkPos(String pageName) {
        SparseArray<AdMarkNum> resultMap = markPos.get(pageName);
        if (resultMap != null) {
            return resultMap;
        } else {
            AdPageConfig adConfig = getAdConfig(pageName);
            if (adConfig == null) {
                return resultMap;
            } else {
                String mark_pos = adConfig.getMark_pos();
                // An empty mark_pos is not cached, so each call reads the config again.
                if (TextUtils.isEmpty(mark_pos)) {
                    return null;
                } else {
                    try {
                        Gson gson = new Gson();
                        Map<String, String> linkedListHashMap = gson.fromJson(mark_pos,
                                new TypeToken<Map<String, String>>(){}.getType());
                        if (linkedListHashMap != null && !linkedListHashMap.isEmpty()) {
                            resultMap = new SparseArray();
                            Iterator<Map.Entry<String, String>> entries = linkedListHashMap.entrySet().iterator();

                            while(entries.hasNext()) {
                                Map.Entry<String, String> entry = entries.next();
                                if (YLMathUtil.isNumeric(entry.getKey()) && YLMathUtil.isNumeric(entry.getKey()) && entry.getValue() != null) {
                                    String[] values = entry.getValue().split(",");
                                    if (values.length >= 1 && YLMathUtil.isNumeric(values[0])) {
                                        AdMarkNum adMarkNum = new AdMarkNum();
                                        if (values.length == 2 && YLMathUtil.isNumeric(values[1])) {
                                            adMarkNum.setMax(Integer.parseInt(values[1]));
                                        }

                                        adMarkNum.setMin(Integer.parseInt(values[0]));
                                        resultMap.append(Integer.parseInt(entry.getKey()), adMarkNum);
                                    }
                                }
                            }

                            markPos.put(pageName, resultMap);
                        }
                    } catch (Exception e) {
                        FSLogcat.e("YL_AD_CFS", "mark_pos parse error!->" + pageName);
                        e.printStackTrace();
                    }

                    // After a parse error this is null or a partly filled array, and neither is
                    // cached.
                    return resultMap;
                }
            }
        }
    }

    /**
     * The style comes from the first AdBottom of whichever list the bottom map yields first in its
     * iteration order. It falls back to 5 when the page has no pool or the style is not numeric.
     */
    public int getStyle(String pageName, String adName) {
        BottomConfig bottomConfig = getBottomConfig(pageName);
        if (bottomConfig != null && bottomConfig.getBottomMap() != null && !bottomConfig.getBottomMap().isEmpty()) {
            Map.Entry<String, LinkedList<AdBottom>> entry = bottomConfig.getBottomMap().entrySet().iterator().next();
            AdBottom adBottom = entry.getValue().getFirst();
            String style = adBottom.getStyle();
            if (YLMathUtil.isNumeric(style)) {
                return Integer.parseInt(style);
            }
        }
        return 5;
    }

    /**
     * A config with the same key as an earlier one replaces it, and nothing is removed. Weights
     * are replaced and the pool cache is cleared only when ad_list is non-null, so getBottomConfig
     * then re-parses from the new configs. Exceptions are printed and swallowed, and configs added
     * before the exception stay in place.
     */
    public void init(YLAdConfig config) {
        try {
            if (config != null && config.getData() != null) {
                if (config.getData().getAd_list() != null) {
                    Iterator iterator = config.getData().getAd_list().iterator();

                    while(iterator.hasNext()) {
                        AdPageConfig adPageConfig = (AdPageConfig)iterator.next();
                        if (adPageConfig.getPosition() != null && adPageConfig.getPosition().length() > 0) {
                            pageConfigs.put(adPageConfig.getPosition() + adPageConfig.getChannel_id(), adPageConfig);
                        }
                    }

                    createAdWeight(config.getData().getAlli_weight());
                    adBottomMap.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
