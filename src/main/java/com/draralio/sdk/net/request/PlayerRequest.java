/*
 * Lazily created singleton that issues the play-URL requests. Each method validates its inputs,
 * puts the video id under "id" in a parameter map, and passes the map with an endpoint URL and the
 * callback to the inherited request. getPlayUrl answers through an NSubscriber, so the server
 * envelope is checked. getPreUrl answers through an NSubscriber2, which parses the body directly.
 */
package com.draralio.sdk.net.request;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.entity.PrePlayEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class PlayerRequest extends Request{

    /**
     * volatile so the double-checked locking in instance never hands out a partly constructed
     * object.
     */
    private static volatile PlayerRequest request = null;
    private PlayerRequest(){

    }

    public static PlayerRequest instance(){
        if(request == null){
            synchronized (PlayerRequest.class){
                if(request == null){
                    request = new PlayerRequest();
                }
            }
        }
        return request;
    }

    /**
     * 播放视频获取真实url
     * @param appId
     * @param appKey
     * @param videoId
     * @param nSubscriber
     */
    public void getPlayUrl(long appId, String appKey,String videoId,NSubscriber<PlayUrlList> nSubscriber){
        // The init and callback checks run before FFCheck.check. A failure in either returns
        // without sending anything and without calling the subscriber.
        if(!check(nSubscriber)){
            return;
        }
        if(!FFCheck.check(appId, appKey)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",videoId);
        request(Urls.getCoreUrl(Path.VIDEO_PLAY),map,nSubscriber);
    }

    /**
     * 插播位置视频
     */
    public void getPreUrl(long appId, String appKey,String videoId,NSubscriber2<PrePlayEntity> nSubscriber){
        if(!FFCheck.check(appId, appKey)){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("id",videoId);
        request(Urls.getPlayUrl(Path.PRE_PLAY),map,nSubscriber);
    }

    /**
     * Logs and returns false when YLInit.hasInit is not yet set or no callback was given, and
     * callers then drop the request.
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
