/*
 * Wraps the SDK's video content endpoints (single item detail, channel feed, channel list, related
 * videos and the feed under a detail page) in one lazily created shared instance. Each fetch
 * method first runs check, then validates its id argument and builds a string parameter map. It
 * then passes that map, with a URL from Urls, to the inherited request method, which reports
 * results through the NSubscriber. Bad input is reported to the subscriber's onError and logged
 * instead of being thrown.
 */
package com.draralio.sdk.player;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.entity.MediaDetail;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class YLPlayerRequest extends Request{

    /**
     * Volatile is needed for the double-checked locking in instance, so another thread never sees
     * a partly constructed object.
     */
    private static volatile YLPlayerRequest request = null;

    private YLPlayerRequest(){}

    public static YLPlayerRequest instance(){
        if (request == null){
            synchronized (YLPlayerRequest.class){
                // Checked again under the lock so that two threads that both passed the first null
                // test still create only one instance.
                if (request == null) request = new YLPlayerRequest();
            }
        }
        return request;
    }

    /**
     * Returns true only when the SDK is initialized and a callback exists. If the SDK is not
     * initialized, a non-null subscriber is told through onError. A null subscriber is only logged
     * in either case, so callers must return without calling mSub again.
     */
    private boolean check(NSubscriber subscriber) {
        if (!YLInit.hasInit) {
            String message = "must call YLInit.getInstance().build first";
            if (subscriber != null) {
                subscriber.onError(new IllegalStateException("sdk 未初始化"));
            }
            FSLogcat.e("YL_NET_REQUEST", message);
            return false;
        }
        if (subscriber == null) {
            FSLogcat.e("YL_NET_REQUEST", "must set callback");
            return false;
        }
        return true;
    }

    /**
     * 获取单个文章/视频/直播资源
     *
     * @param id   资源id
     * @param mSub 回调，回调 {@link MediaDetail}
     */
    public void getVideoDetail(String id, NSubscriber<MediaDetail> mSub) {
        if (!check(mSub)) return;
        if (TextUtils.isEmpty(id)) {
            mSub.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
            FSLogcat.e("YL_NET_REQUEST", "videoId 不能为空 ！！！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL), params, mSub);
    }

    /**
     * 频道Feed流
     *
     * @param channel_id 频道号
     * @param load_type  请求类型
     * @param mSub       回调{@link MediaList}
     */
    public void feedList(String channel_id, int load_type, NSubscriber<MediaList> mSub) {
        if (!check(mSub)) return;
        if (TextUtils.isEmpty(channel_id)) {
            mSub.onError(new IllegalArgumentException("channelId id 不能为空 ！！！"));
            FSLogcat.e("YL_NET_REQUEST", "channelId id 不能为空 ！！！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The int is sent as its decimal text, for example 2 becomes "2".
        params.put("load_type", String.valueOf(load_type));
        params.put("channel_id", channel_id);
        request(Urls.getCommonUrl(Path.VIDEO_FEED), params, mSub);
    }

    /**
     * 频道列表
     *
     * @param mSub 回调 {@link ChannelList}
     */
    public void getChannels(NSubscriber<ChannelList> mSub) {
        if (!check(mSub)) return;
        // The channel list takes no inputs, so a null map is passed rather than an empty one.
        Map<String, String> params = null;
        // This method and getRelateVideos build their URL with getStaticUrl, while the other
        // fetches use getCommonUrl.
        request(Urls.getStaticUrl(Path.VIDEO_CHANNEL_LIST), params, mSub);
    }

    /**
     * 相关视频
     *
     * @param id   资源id
     * @param mSub 回调 {@link MediaList}
     */
    public void getRelateVideos(String id, NSubscriber<MediaList> mSub) {
        if (!check(mSub)) return;
        if (TextUtils.isEmpty(id)) {
            mSub.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
            FSLogcat.e("YL_NET_REQUEST", "videoId 不能为空 ！！！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        request(Urls.getStaticUrl(Path.VIDEO_RELATE), params, mSub);
    }

    /**
     * 获取详情页下方的 feed 流
     */
    public void getDetailFeed(String id, String pg, NSubscriber<MediaList> mSub) {
        if (!check(mSub)) return;
        if (TextUtils.isEmpty(id)) {
            mSub.onError(new IllegalArgumentException("videoId 不能为空 ！！！"));
            FSLogcat.e("YL_NET_REQUEST", "videoId 不能为空 ！！！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // A null or empty page falls back to "0", so pg null sends "0" and pg "3" sends "3".
        params.put("pg", TextUtils.isEmpty(pg) ? "0" : pg);
        request(Urls.getCommonUrl(Path.VIDEO_DETAIL_FEED), params, mSub);
    }

    /**
     * 获取 udid
     */
    public String getUdid() {
        // Skips check, so this method runs without the initialization test and needs no callback.
        return FSUdid.getInstance().get();
    }
}
