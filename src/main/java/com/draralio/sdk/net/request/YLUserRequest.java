/*
 * A shared client for user-related server calls: following accounts, login and token checks, fan
 * and follow lists, likes, and uploading user tags. Callers get the one instance through
 * instance() and call a method. Each method pairs an endpoint URL, built by Urls.getCommonUrl from
 * a Path constant, with a parameter map and a subscriber, and passes them to the inherited
 * request. Some methods forward a map the caller builds; others build it from their arguments.
 */
package com.draralio.sdk.net.request;

import com.google.gson.Gson;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpFannsEntity;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.user.TokenValidWrapper;
import com.draralio.sdk.entity.user.UserWrapper;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class YLUserRequest extends Request {

    /**
     * Volatile so that a thread reading this field without the lock sees a fully constructed
     * instance when double-checked locking publishes it.
     */
    private static volatile YLUserRequest request;

    private YLUserRequest() {

    }

    public static YLUserRequest instance() {
        if (request == null) {
            synchronized (YLUserRequest.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // without this each would create its own instance.
                if (request == null) {
                    request = new YLUserRequest();
                }
            }
        }
        return request;
    }

    /**
     * 关注普通用户
     */
    public void followCp(Map map, NSubscriber<BaseEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_FOLLOW), map, subscriber);
    }

    /**
     * 用户登录
     */
    public void login(Map map, NSubscriber<UserWrapper> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_LOGIN), map, subscriber);
    }

    /**
     * 验证用户是否登录
     */
    public void checktoken(String token, NSubscriber<TokenValidWrapper> subscriber) {
        Map<String, String> map = new HashMap<>();
        // The token is the only parameter, sent under the key "token".
        map.put("token",token);
        request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_TOKEN), map, subscriber);
    }

    /**
     * 获取粉丝列表
     */
    public void getFanns(Map map, NSubscriber<CpFannsEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_FANNS), map, subscriber);
    }

    /**
     * 查询是否已关注该用户
     */
    public void checkFollow(Map map, NSubscriber<CpIsFollowEntity> subscriber) {
        request(Urls.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), map, subscriber);
    }

    /**
     * 获取关注列表
     */
    public void getFollowCps(String userHash, int page, int size, NSubscriber<FollowCpListEntity>
            subscriber) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("user_hash", userHash);
        // Paging values go out as decimal strings, so size 20 and page 1 become "20" and "1".
        maps.put("sz", size + "");
        maps.put("pg", page + "");
        request(Urls.getCommonUrl(Path.FOLLOW_CP_LIST), maps, subscriber);
    }

    /**
     * 获取点赞列表
     */
    public void getLikeVideo(int page,String uid,NSubscriber<MediaList> subscriber){
        // Only the user hash and page are sent, with no size key, unlike getFollowCps.
        Map map = new HashMap<>();
        map.put("user_hash", uid);
        map.put("pg", page+"");

        // Uses the same GET_UGC_LIKE path as getUgcLike, but the reply is read as a MediaList
        // here.
        request(Urls.getCommonUrl(Path.GET_UGC_LIKE), map, subscriber);
    }

    /**
     * 上传用户的标签信息
     */
    public void setUserTag(String uid, HashMap<String, Object> userTag) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        // The device id and access key are read at call time from the device utilities.
        maps.put("udid",FSUdid.getInstance().get());
        maps.put("access_key",FSDevice.Client.getAccessKey());
        // The tag map is sent as one JSON string, so a map with key "age" and value 3 becomes the
        // text {"age":3}.
        maps.put("user_tag", new Gson().toJson(userTag));
        // No subscriber is passed, so the caller gets no result or error from this upload.
        request(Urls.getCommonUrl(Path.USER_TAG),maps,null);
    }

    public void likeUgcVideo(Map map,NSubscriber<BaseEntity> subscriber){
        request(Urls.getCommonUrl(Path.LIKE_UGC_VIDEO),map,subscriber);
    }

    public void checkUgcLike(Map map, NSubscriber<UgcIsLike> subscriber) {
        request(Urls.getCommonUrl(Path.CHECK_UGC_LIKE),map,subscriber);
    }

    public void getUgcLike(Map map, NSubscriber<MediaInfo> subscriber) {
        request(Urls.getCommonUrl(Path.GET_UGC_LIKE),map,subscriber);
    }
}
