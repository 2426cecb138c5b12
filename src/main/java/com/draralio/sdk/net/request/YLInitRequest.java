/*
 * Fetches the startup configuration and stores it. init sends platform=android to /boot/appinit on
 * each known config host, the default first and then any hosts cached in preferences. The first
 * response with data wins. Its domains are written both into the static fields of Urls and into
 * Preference. That response's list of init hosts is cached too, widening the host list for the
 * next init, and ad config is started once the domains are stored.
 */
package com.draralio.sdk.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.InitEntity;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;
import com.draralio.sdk.entity.DomainEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ylad.YLServiceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLInitRequest extends Request{

    private static volatile YLInitRequest request = null;
    /**
     * Set by the first applied response and cleared at the start of each init, so only one of the
     * replies from several hosts is applied per init.
     */
    private boolean hasInit = false;

    private YLInitRequest(){

    }

    public static YLInitRequest instance(){
        if(request == null){
            synchronized (YLInitRequest.class){
                if(request == null){
                    request = new YLInitRequest();
                }
            }
        }
        return request;
    }

    public void init(){
        // Clearing first lets a later init apply fresh config even after an earlier one succeeded.
        hasInit = false;
        Map<String,String> map = new HashMap<>();
        map.put("platform","android");
        init(map,getNSubscriber());
    }

    private NSubscriber<InitEntity> getNSubscriber() {
        return new NSubscriber<InitEntity>() {

            @Override
            public void onError(Throwable e) {
                FSLogcat.e("YL_NET_REQUEST","request init config cause error ,"+e.getMessage());
            }

            @Override
            public void onNext(InitEntity initEntity) {
                super.onNext(initEntity);
                // A response without data leaves hasInit unset, so a reply from another host can
                // still be applied.
                if(initEntity==null||initEntity.getData() == null){
                    return;
                }
                if(hasInit){
                    return;
                }
                DomainEntity domainEntity = initEntity.getData();
                saveDomain(domainEntity);
                hasInit = true;
                // Runs only after saveDomain has stored the new domains.
                YLServiceManager.initAdConfig();
            }
        };
    }

    /**
     * 初始化请求
     * @param map
     * @param nSubscriber
     */
    private void init(Map<String,String> map, NSubscriber<InitEntity> nSubscriber){
        // Sends one request per host, all sharing the same callback, and sends each regardless of
        // earlier results.
        for(String url:getInitUrls()){
            request(url+Path.BOOT_APPINIT.getPath(),map,nSubscriber);
        }
    }

    private List<String> getInitUrls(){
        List<String> urls = new ArrayList<>();
        // The system property "draralio.sdk.conf" overrides the built-in host, which always comes
        // first in the list.
        urls.add(System.getProperty("draralio.sdk.conf", "https://conf.video-sdk.example"));
        // Cached hosts come from the JSON string array saved by saveDomain; e.g. stored
        // ["h1","h2"] yields the default, then h1 and h2, skipping any already present.
        String urlStr = Preference.instance().getString(Item.PREF_URL_CONFIG);
        try{
            Type type = new TypeToken<ArrayList<String>>(){}.getType();
            List<String> bkUrls = new Gson().fromJson(urlStr,type);
            if(bkUrls!=null){
                for(String bkuri:bkUrls){
                    if(!urls.contains(bkuri)){
                        urls.add(bkuri);
                    }
                }
            }
        }catch (Exception e){

        }
        return urls;
    }

    private void saveDomain(DomainEntity domainEntity){
        // Each host replaces its Urls field and is saved only when FSString.legal accepts it;
        // otherwise the previous value stays.
        if(domainEntity.getService_domain()!=null){
            DomainEntity.ServiceDomain sDomain = domainEntity.getService_domain();
            String common = sDomain.getCommon();
            String core = sDomain.getCore();
            String comment = sDomain.getComment();
            String play = sDomain.getPlay();
            String stat = sDomain.getStati();
            if(FSString.legal(common)){
                Urls.COMMON_URL = common;
                Preference.instance().putString(Item.PREF_URL_COMMON, common);
            }
            if(FSString.legal(play)){
                Urls.PLAY_URL = play;
                Preference.instance().putString(Item.PREF_URL_PLAY, play);
            }
            if(FSString.legal(core)){
                Urls.CORE_URL = core;
                Preference.instance().putString(Item.PREF_URL_CORE, core);
            }
            if(FSString.legal(comment)){
                Urls.COMMENT_URL = comment;
                Preference.instance().putString(Item.PREF_URL_COMMENT, comment);
            }
            if(FSString.legal(stat)){
                Urls.STATIC_URL = stat;
                Preference.instance().putString(Item.PREF_URL_STATIC, stat);
            }
        }

        String reportDomain = domainEntity.getReport_domain();
        if(FSString.legal(reportDomain)){
            Urls.REPORT_URL = reportDomain;
            Preference.instance().putString(Item.PREF_URL_REPORT, reportDomain);
        }
        String adDomain = domainEntity.getAd_domain();
        if(FSString.legal(adDomain)){
            Urls.AD_URL = adDomain;
            Preference.instance().putString(Item.PREF_URL_AD, adDomain);
        }

        // Stored as a JSON array, the format getInitUrls reads back on the next init.
        String[] init_urls = domainEntity.getInit_domain();
        if(init_urls!=null){
            Preference.instance().putString(Item.PREF_URL_CONFIG,new Gson().toJson(init_urls));
        }
        DomainEntity.PlayConfig playConfig = domainEntity.getPlayConfig();
        //判断水印显示
        if (playConfig!=null) {
            int displayWater = playConfig.getWatermark();
            // Only the value 1 enables the watermark; any other number stores false.
            boolean needDisplayShuiYin = displayWater== 1;
            //设置到preference
            Preference.instance().putBoolean(Item.PREF_PLAY_CONFIG_WATERMARK,needDisplayShuiYin);
        }
        //游戏icon配置
        DomainEntity.GameConfig gameConfig = domainEntity.getGameConfig();
        // A missing game config turns the icon off, and empty icon or landing URLs leave the
        // stored ones unchanged.
        if(null!=gameConfig){
            int displayGameIcon = gameConfig.getDisplay();
            Preference.instance().putBoolean(Item.PREF_GAME_CONFIG_DISPLAY,displayGameIcon == 1);
            String gameIcon_sd1_icurl = gameConfig.getIcon_url();
            if(!TextUtils.isEmpty(gameIcon_sd1_icurl)){
                Preference.instance().putString(Item.PREF_GAME_CONFIG_ICURL,gameIcon_sd1_icurl);
            }
            String gameIcon_sd1_landurl = gameConfig.getLanding_url();
            if(!TextUtils.isEmpty(gameIcon_sd1_landurl)){
                Preference.instance().putString(Item.PREF_GAME_CONFIG_LANDURL,gameIcon_sd1_landurl);
            }
        }else{
            Preference.instance().putBoolean(Item.PREF_GAME_CONFIG_DISPLAY,false);
        }

        DomainEntity.SearchConfig searchConfig = domainEntity.getSearchConfig();
        // Handled like the game config: if missing, the search display is turned off, and an empty
        // icon URL keeps the stored one.
        if(null!=searchConfig){
            int displaySearch = searchConfig.getDisplay();
            Preference.instance().putBoolean(Item.PREF_SEARCH_CONFIG_DISPLAY,displaySearch == 1);
            String searchIcurl = searchConfig.getIcon_url();
            if(!TextUtils.isEmpty(searchIcurl)){
                Preference.instance().putString(Item.PREF_SEARCH_CONFIG_ICURL,searchIcurl);
            }
        }else{
            Preference.instance().putBoolean(Item.PREF_SEARCH_CONFIG_DISPLAY,false);
        }
    }
}
