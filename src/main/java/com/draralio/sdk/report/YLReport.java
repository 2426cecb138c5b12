/*
 * Sends statistics reports to the server. Each public helper builds a body; report then stamps a
 * timestamp in seconds, asks ReportParam for the shared base entity, attaches the body and hands
 * it with a signed URL to ReportRequest. The URL carries the same timestamp plus the access key,
 * udid and m hash, so one ts ties sn, ts and m together for each report. init must run before the
 * first report so that ReportParam has a context. Send failures are logged and not rethrown.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.player.entity.PlayData;

/**
 * 统计上报
 **/
public class YLReport {
    private static final String TAG = "YLReport";

    /**
     * 上报到服务端的Http请求类
     */
    private ReportRequest mRequest;

    private static YLReport instance;

    private static final String BASE_PATH = "/log?";

    /**
     * Result shape: Urls.getReportUrl("/log?") followed by
     * ts=<ts>&access_key=<key>&udid=<udid>&m=<hash>&mth=2, with the values appended as they are.
     */
    private String getReportUrl(long ts) {

        // m is computed from the same ts that goes into the query, so both must come from one
        // caller value.
        String M = ReportParam.instance().getM(ts);

        StringBuffer buffer = new StringBuffer();
        buffer.append(Urls.getReportUrl(BASE_PATH));
        buffer.append("ts=" + ts);
        buffer.append("&access_key=" + FSDevice.Client.getAccessKey());
        buffer.append("&udid=" + FSUdid.getInstance().get());
        buffer.append("&m=" + M);
        buffer.append("&mth=2");

        return buffer.toString();
    }

    /**
     * Private so the only instance comes from instance(); its single ReportRequest is reused for
     * every report.
     */
    private YLReport() {
        mRequest = new ReportRequest();
    }


    public static YLReport instance() {
        // Created on the first call, without a lock.
        if (null == instance) {
            instance = new YLReport();
        }
        return instance;
    }

    public void init(Context context) {
        ReportParam.instance().init(context);
        // A new load id is generated on every init call.
        ReportParam.instance().newLoadId();
    }

    public void report(EVENT e, ReportBody body) {

        // A null event or body drops the report without logging.
        if (e == null || body == null) {
            return;
        }

        // Seconds, not milliseconds: 1234567 ms gives 1234.
        long ts = System.currentTimeMillis() / 1000L;
        ReportEntity reportEntity = ReportParam.instance().getBaseEntity(e.getEventName(), ts);
        reportEntity.setBody(body);

        try {
            // Any Throwable from building the URL or sending is caught, so a report never breaks
            // the caller.
            mRequest.sendReport(getReportUrl(ts), reportEntity);
        } catch (Throwable throwable) {
            FSLogcat.e(TAG, "report cause error:" + e.eventName + " : " + throwable.getMessage());
            throwable.printStackTrace();
        }
    }


    public void reportAdAction(EVENT adEvent, String req_id) {
        // A null or empty req_id drops the ad report.
        if (TextUtils.isEmpty(req_id)) return;
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setReq_id(req_id);
        report(adEvent, adReportBody);
    }

    public void reportAlbumEvent(UserPage page, UserEvent event, String album_id,
                                 String video_id, int order) {
        AlbumReportBody adReportBody = new AlbumReportBody();
        // The body ts is in milliseconds, unlike the seconds ts of the URL.
        adReportBody.setTs(System.currentTimeMillis());
        // page and event must not be null, since their names are read directly.
        adReportBody.setEvent(event.getEventName());
        adReportBody.setPage(page.getPageName());

        adReportBody.setVideo_id(video_id);
        adReportBody.setAlbum_id(album_id);
        adReportBody.setOrder(order);
        // Sent under USER_EVENT like the other user and web ad helpers; the body's own event field
        // carries the specific action.
        report(EVENT.USER_EVENT, adReportBody);
    }

    public void reportUserEvent(UserPage page, UserEvent event, String taskid, String cpid,
                                String videoid, int swipeNumber) {
        UserReportBody adReportBody = new UserReportBody();
        adReportBody.setTaskid(taskid);
        adReportBody.setTs(System.currentTimeMillis());
        adReportBody.setEvent(event.getEventName());
        adReportBody.setPage(page.getPageName());
        adReportBody.setCpid(cpid);
        adReportBody.setVideoid(videoid);
        adReportBody.setSwipe_num(swipeNumber);
        report(EVENT.USER_EVENT, adReportBody);

    }

    /**
     * @param event   事件类型
     * @param cpid    任务ID
     * @param landUrl 落地页地址
     * @param jumpUrl 跳转地址
     */
    public void reportUserEventAd(UserEvent event, String cpid,
                                  String landUrl, String jumpUrl) {
        WebAdReportBody adReportBody = new WebAdReportBody();
        adReportBody.setTs(System.currentTimeMillis());
        adReportBody.setEvent(event.getEventName());
        // The page is always ad_webview, and cpid is stored as the task id.
        adReportBody.setPage("ad_webview");
        adReportBody.setJump_url(jumpUrl);
        adReportBody.setLand_url(landUrl);
        adReportBody.setTaskid(cpid);
        report(EVENT.USER_EVENT, adReportBody);
    }

    /**
     * @param event    事件类型
     * @param cpid     任务ID
     * @param landUrl  落地页地址
     * @param jumpUrl  跳转地址
     * @param position 位置
     */
    public void reportUserEventAd(UserEvent event, String cpid,
                                  String landUrl, String jumpUrl, float position) {

        WebAdReportBody adReportBody = new WebAdReportBody();
        adReportBody.setTs(System.currentTimeMillis());
        adReportBody.setEvent(event.getEventName());
        adReportBody.setPage("ad_webview");
        adReportBody.setJump_url(jumpUrl);
        adReportBody.setLand_url(landUrl);
        adReportBody.setTaskid(cpid);
        // Same body as the overload above, plus the position.
        adReportBody.setPosition(position);
        report(EVENT.USER_EVENT, adReportBody);

    }


    public void reportVideoClick(MediaInfo media) {

        if (media == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        // Uses the show body type under the VIDEO_CLICK event; prid is added only when non-empty.
        VideoShowReportBody body = new VideoShowReportBody();
        body.setLogid(media.getLog_id());
        body.setVideoid(media.getVideo_id());
        body.setReferpage(media.getReferpage());
        if (!TextUtils.isEmpty(media.getPrid()))
            body.setPrid(media.getPrid());
        report(EVENT.VIDEO_CLICK, body);
    }

    public void reportVideoClick(MediaInfo media, String taskId) {

        if (media == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }

        VideoClickReportBody body = new VideoClickReportBody();
        // rn comes from media.playNum here; the PlayData overload below leaves it at its default
        // of 1.
        body.setRn(media.playNum);
        body.setVideoid(media.getVideo_id());
        body.setLogid(media.getLog_id());
        body.setReferpage(media.getReferpage());
        body.setTaskid(taskId);
        if (!TextUtils.isEmpty(media.getPrid())) {
            body.setPrid(media.getPrid());
        }
        report(EVENT.VIDEO_PLAY, body);
    }

    public void reportVideoClick(PlayData media, String taskId) {

        if (media == null) {
            FSLogcat.w(TAG, "report video click , media info is null ");
            return;
        }

        VideoClickReportBody body = new VideoClickReportBody();
        // PlayData getters stand in for the MediaInfo ones, and no rn is set.
        body.setVideoid(media.getVideoId());
        body.setLogid(media.getLogId());
        body.setReferpage(media.getReferPage());
        body.setTaskid(taskId);
        if (!TextUtils.isEmpty(media.getPrid())) {
            body.setPrid(media.getPrid());
        }
        report(EVENT.VIDEO_PLAY, body);
    }


    public void reportVideoClick(String referPage, MediaInfo media) {

        if (media == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        VideoShowReportBody body = new VideoShowReportBody();
        body.setLogid(media.getLog_id());
        body.setVideoid(media.getVideo_id());
        // The caller's referPage replaces the one stored on the media.
        body.setReferpage(referPage);
        if (!TextUtils.isEmpty(media.getPrid()))
            body.setPrid(media.getPrid());
        report(EVENT.VIDEO_CLICK, body);

    }

    public void reportVideoShow(MediaInfo media) {

        if (media == null) {
            FSLogcat.w(TAG, "report video show , media info is null ");
            return;
        }

        // While the media's reported flag stays set, later calls for it return early.
        if (media.isReported()) {
            FSLogcat.w(TAG, "report video show , media info has reported ");
            return;
        }
        // Marked before sending, so a failed send is not retried for this media.
        media.setReported(true);

        VideoShowReportBody body = new VideoShowReportBody();
        body.setLogid(media.getLog_id());
        body.setVideoid(media.getVideo_id());
        body.setReferpage(media.getReferpage());
        if (!TextUtils.isEmpty(media.getPrid()))
            body.setPrid(media.getPrid());
        report(EVENT.VIDEO_SHOW, body);

    }

    /**
     * Maps each report type to the event name placed in the base entity.
     */
    public enum EVENT {

        /**
         * Unlike the other names, this one contains a slash.
         */
        ACTION("event/action"),
        VIDEO_SHOW("videoshow"),
        VIDEO_CLICK("videoclick"),
        VIDEO_PLAY("videoplay"),
        VIDEO_BUFFER("videobuffer"),
        VIDEO_STUCK("videostuck"),
        VIDEO_VIDEODRAG("videodrag"),
        VIDEO_PLAY_TM("videoplaytm"),
        VIDEO_PAUSE("videopause"),
        AD_REPORT("adreport"),
        AD_SHOW("adshow"),
        AD_CLICK("adclick"),
        VIDEO_LIKE("videofeedback"),
        USER_EVENT("userevent"),
        LOCATION("geolocation"),
        APP_INFO("appinfo"),
        CRASH("crash"),
        API_STATE("apistatus");

        private String eventName;

        EVENT(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
