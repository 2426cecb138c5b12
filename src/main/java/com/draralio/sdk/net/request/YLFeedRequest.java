/*
 * Lazily created singleton that builds the feed, search, detail, channel and CP list requests.
 * Each public method first rejects a missing required id by logging and returning. It then runs
 * check, which needs YLInit.hasInit and a non-null callback. Only then does it fill a String map
 * of query parameters and call the inherited request with a URL from Urls and the callback. A
 * rejected call never reaches the callback, so callers get neither onNext nor onError.
 */
package com.draralio.sdk.net.request;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class YLFeedRequest extends Request{

    /**
     * volatile so the double-checked locking in instance never hands out a partly constructed
     * object.
     */
    private static volatile YLFeedRequest request = null;
    private YLFeedRequest(){

    }

    public static YLFeedRequest instance(){
        if(request == null){
            synchronized (YLFeedRequest.class){
                if(request == null){
                    request = new YLFeedRequest();
                }
            }
        }
        return request;
    }

    /**
     * 获取feed流
     * @param nSubscriber
     */
    public void feedList(String category_id,int load_type,NSubscriber<MediaList> nSubscriber){

        // A null or empty category id is rejected before check, so an uninitialized SDK logs only
        // this message.
        if(TextUtils.isEmpty(category_id)){
            FSLogcat.e("YL_NET_REQUEST","catagory id 不能为空 ！！！");
            return;
        }

        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // load_type is sent as its decimal text; e.g. 1 becomes "1".
        map.put("load_type",String.valueOf(load_type));
        map.put("channel_id",category_id);
        request(Urls.getCommonUrl(Path.VIDEO_FEED),map,nSubscriber);
    }

    /**
     * 获取精选视频列表
     */
    public void hotVideo(Map<String,String> map,NSubscriber<MediaList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        // The caller's map is sent as given, with no parameters added.
        request(Urls.getCommonUrl(Path.VIDEO_HOT),map,nSubscriber);
    }

    /**
     * 搜索视频
     * @param keyWord
     * @param hitPos
     * @param load_type
     * @param pg
     * @param nSubscriber
     */
    public void videoSearch(String keyWord,int hitPos,int load_type,int pg,NSubscriber<MediaList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // hitPos goes out as "video_type" and the page size is fixed at 8. load_type is not sent;
        // it is handed with the subscriber to UGCCallback.check, whose result becomes the
        // callback.
        map.put("keyword",keyWord);
        map.put("video_type",String.valueOf(hitPos));
        map.put("pg",String.valueOf(pg));
        map.put("sz","8");
        request(Urls.getCommonUrl(Path.VIDEO_SEARCH),map,UGCCallback.check(load_type,nSubscriber));
    }

    /**
     * 获取视频合集下视频
     * @param nSubscriber
     */
    public void ugcAlbum(String album_id,int order_num,int load_type,NSubscriber<MediaList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("album_id",album_id);
        map.put("order_num",String.valueOf(order_num));
        map.put("load_type",String.valueOf(load_type));
        // Unlike videoSearch, load_type is both sent as a parameter and passed to
        // UGCCallback.check.
        request(Urls.getCommonUrl(Path.VIDEO_UGC_ALBUM),map,UGCCallback.check(load_type,nSubscriber));
    }

    /**
     * 获取UGC视频列表
     * @param load_type
     * @param size
     * @param nSubscriber
     */
    public void ugcList(int load_type,int size,NSubscriber<MediaList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        // prid is fixed at "10" here and at "16" in subFeed.
        map.put("prid","10");
        map.put("load_type",String.valueOf(load_type));
        map.put("sz",String.valueOf(size));
        request(Urls.getCommonUrl(Path.VIDEO_UGC_FEED),map,UGCCallback.check(load_type,nSubscriber));
    }

    /**
     * 视频详情获取视频列表（上下滑动流）
     * @param nSubscriber
     */
    public void getDetailFeed(String order_id,String load_type,NSubscriber<MediaList> nSubscriber){
        if(TextUtils.isEmpty(order_id)){
            FSLogcat.e("YL_NET_REQUEST","videoId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",order_id);
        // The load_type string is sent as "pg", with "0" when it is null or empty.
        map.put("pg",TextUtils.isEmpty(load_type)?"0":load_type);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED),map,nSubscriber);
    }

    /**
     * 视频订阅流模式
     * @param nSubscriber
     */
    public void subFeed(long appId, String appKey,int sz,int page,String channel_id,NSubscriber<MediaList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        // subFeed also needs FFCheck.check to accept appId and appKey, tested after the callback
        // check.
        if(!FFCheck.check(appId, appKey)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("prid","16");
        // sz is sent as "type" and page as "num", not as "sz" and "pg".
        map.put("type",String.valueOf(sz));
        map.put("channel_id",channel_id);
        map.put("num",String.valueOf(page));
        request(Urls.getCommonUrl(Path.VIDEO_SUB_FEED),map,nSubscriber);
    }


    /**
     * 视频详情
     * @param videoId
     * @param nSubscriber
     */
    public void getVideoDetail(String videoId,NSubscriber<MediaDetail> nSubscriber){
        if(TextUtils.isEmpty(videoId)){
            FSLogcat.e("YL_NET_REQUEST","videoId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",videoId);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL),map,nSubscriber);
    }

    /**
     * 视频详情页获取推荐视频
     * @param videoId
     * @param nSubscriber
     */
    public void getRelateVideos(String videoId,NSubscriber<MediaList> nSubscriber){
        if(TextUtils.isEmpty(videoId)){
            FSLogcat.e("YL_NET_REQUEST","videoId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",videoId);
        // Related videos and the channel list use the static host, while the other methods here
        // use the common host.
        request(Urls.getStaticUrl(Path.VIDEO_RELATE),map,nSubscriber);
    }

    /**
     * 获取栏目列表
     * @param nSubscriber
     */
    public void getChannels(NSubscriber<ChannelList> nSubscriber){
        if(!check(nSubscriber)){
            return;
        }
        // The channel list takes no parameters, so a null map is passed.
        request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST),null,nSubscriber);
    }

    /**
     * 获取cp信息
     * @param nSubscriber
     */
    public void getCpInfo(String cp_id, NSubscriber<CpInfo> nSubscriber){
        if(TextUtils.isEmpty(cp_id)){
            FSLogcat.e("YL_NET_REQUEST","cpId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("cp_id",cp_id);
        request(Urls.getCommonUrl(Path.VIDEO_CP_INFO),map,nSubscriber);
    }

    /**
     * 通过cp_id获取视频列表
     */
    public void getCpVideos(String cp_id,int page,NSubscriber<MediaList> nSubscriber){
        if(TextUtils.isEmpty(cp_id)){
            FSLogcat.e("YL_NET_REQUEST","cpId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("cp_id",cp_id);
        // Page size is fixed at "20", and page goes out as its decimal text; e.g. 2 becomes "2".
        params.put("sz","20");
        params.put("pg",page+"");
        request(Urls.getCommonUrl(Path.VIDEO_CP_VIDEO),params,nSubscriber);
    }

    /**
     * 关注了cp的用户视频列表
     */
    public void getFollowVideos(String token,int page,int sz,NSubscriber<MediaList> nSubscriber){
        if(TextUtils.isEmpty(token)){
            FSLogcat.e("YL_NET_REQUEST","userId 不能为空 ！！！");
            return;
        }
        if(!check(nSubscriber)){
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        // The token is sent as "user_hash" together with the page.
        params.put("user_hash",token);
        params.put("pg",page+"");
        request(Urls.getCommonUrl(Path.FOLLOW_CP_VIDEO),params,nSubscriber);
    }

    /**
     * Logs and returns false when YLInit.hasInit is not yet set or no callback was given, and the
     * caller then drops the request.
     */
    private boolean check(NSubscriber nSubscriber){
        if(!YLInit.hasInit){
            FSLogcat.e("YL_NET_REQUEST","must call YLInit.getInstance().build first");
            return false;
        }
        if(nSubscriber == null){
            FSLogcat.e("YL_NET_REQUEST","must set callback");
            return false;
        }
        return true;
    }
}
