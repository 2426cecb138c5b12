/*
 * Sends ad tracking events (show, click, video begin, buffer, pause, resume, finish, fail, skip,
 * close and the three DP steps) by requesting each event's URL list and recording progress in the
 * event's state on the entity. A report method first asks checkState whether the event may go. It
 * then either defers the event with state 2, because a prerequisite event has not reached state 4,
 * or sets state 3 and hands the URLs to reportUrls. The callback from reportUrls sets state 4 and,
 * for most events, tells the entity's listener. Show gates most events, video begin gates buffer
 * and finish, click gates DP begin, and DP begin gates DP error and DP finish.
 */
package com.draralio.sdk.ylad.report;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.AdUtils;

import java.util.List;
import java.util.Map;

/**
 * Shared through getInstance; extends Request so reportUrls can call its request method.
 */
public class AdReport extends Request {

    private String TAG = "YL_AD_REPORT";


    private static AdReport mInstance;

    /**
     * Protected so ordinary callers go through getInstance while subclasses can still be
     * constructed.
     */
    protected AdReport() {
    }

    public static AdReport getInstance() {
        if (mInstance == null) {
            synchronized (AdReport.class) {
                // The second null check stops two threads that both passed the outer check from
                // each creating an instance.
                if (mInstance == null) {
                    mInstance = new AdReport();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true for state 0 only when isForce is false, and for state 2 in either case; 1, 3, 4
     * and any other value return false. A normal call therefore sends a fresh or deferred event,
     * while a forced call only retries a deferred one, e.g. state 0 with isForce true gives false.
     */
    private boolean checkState(int state,boolean isForce) {
        switch (state) {
            case 0:
                if(isForce){
                    return false;
                }
                break;
            case 2:
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * 视频开始播放上报
     *
     * @param entity
     */
    public void reportVideoBegin(final YLAdEntity entity,boolean isForce) {
        if (entity == null) {
            return;
        }
        // getReportEvent() is used without a null check, so the entity must carry a report event.
        final ReportData data = entity.getReportEvent().getVideoBegin();
        if (data == null) {
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        // State 1 is overwritten at once below; the state left behind is 2 when deferred or 3 when
        // sending.
        data.setState(1);
        // Video begin waits for the show report: if show exists but has not reached 4, the event
        // is parked at 2 and a later call sends it. A missing show event does not block.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "VIDEO-BEGIN-START:" + entity.getPid());
            // Delay 0 fires all URLs together; completion sets 4, which releases the buffer and
            // finish reports, then notifies the entity's listener.
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "VIDEO-BEGIN-COMPLETE:" + entity.getPid());
                    entity.getReportEvent().getOnEventState().onVideoBeginState(data.getState());
                }
            }, 0,entity.getHeader());
        }
    }


    /**
     * 视频播放缓冲上报
     *
     * @param entity
     */
    public void reportVideoBuffer(final YLAdEntity entity,boolean isForce) {
        if (entity == null) {
            return;
        }
        BufferData buffer = entity.getReportEvent().getBuffer();
        // When a buffer holder exists, its list must be non-null; an empty list means nothing to
        // send.
        if(buffer == null || buffer.getBuffers().isEmpty()){
            return;
        }

        AdReportParams adReportParams = entity.getAdReportParams();
        // currentMill is compared with each point's time times 1000, e.g. a point at time 3 is
        // skipped while currentMill is 2500 (3000 >= 2500) and sent once it passes 3000.
        long currentMill = adReportParams.currentMill;
        // Each buffer point keeps its own state, so points are sent independently, and once a
        // point leaves 0 or 2 it is not sent again.
        for (final BufferData.Buffer data : buffer.getBuffers()) {
            if(!checkState(data.getState(),isForce)){
                continue;
            }

            if(data.getTime() * 1000 >= currentMill){
                continue;
            }
            data.setState(1);
            // Buffer points wait for video begin to reach 4 rather than for show.
            if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
                data.setState(2);
            } else {
                data.setState(3);

                FSLogcat.e(TAG, "BUFFER-START:" + entity.getPid() + " -TIME:" + data.getTime());

                // Buffer completion only logs; no listener is told.
                reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                    @Override
                    public void onComplete() {
                        data.setState(4);
                        FSLogcat.e(TAG, "BUFFER-COMPLETE:" + entity.getPid() + " -TIME:" + data.getTime());
                    }
                }, 0,entity.getHeader());
            }
        }

    }


    /**
     * 视频播放暂停上报
     *
     * @param entity
     */
    public void reportVideoPause(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        ReportData videoPause = entity.getReportEvent().getVideoPause();
        if (videoPause == null) {
            return;
        }

        // Pause is dropped once finish has state 2 or more; reportVideoFinish also stores a
        // state-4 placeholder when no finish event exists, so pause is dropped then as well.
        ReportData videoFinish = entity.getReportEvent().getVideoFinish();
        if (videoFinish != null && videoFinish.getState()>=2) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        // Pause keeps no state and is never deferred: while show is unfinished the call is simply
        // dropped, and every call after that sends again.
        if(entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4){
            return;
        }

        FSLogcat.e(TAG, "VIDEO-PAUSE-START:" + entity.getPid());
        reportUrls(videoPause.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                FSLogcat.e(TAG, "VIDEO-PAUSE-COMPLETE:" + entity.getPid());
            }
        }, 0,entity.getHeader());
    }

    /**
     * 视频播放恢复上报
     *
     * @param entity
     */
    public void reportVideoResume(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        ReportData videoResume = entity.getReportEvent().getVideoResume();
        if (videoResume == null) {
            return;
        }

        // Same finish check as reportVideoPause, so no resume goes out once finish is deferred,
        // sending or done.
        ReportData videoFinish = entity.getReportEvent().getVideoFinish();
        if (videoFinish != null && videoFinish.getState()>=2) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();
        // As with pause, a resume arriving before show completes is lost rather than deferred.
        if(entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4){
            return;
        }

        FSLogcat.e(TAG, "VIDEO-RESUME-START:" + entity.getPid());
        reportUrls(videoResume.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                FSLogcat.e(TAG, "VIDEO-RESUME-COMPLETE:" + entity.getPid());
            }
        }, 0,entity.getHeader());

    }


    /**
     * 视频结束播放上报
     *
     * @param entity
     */
    public void reportVideoFinish(final YLAdEntity entity,boolean isForce) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoFinish();
        if (data == null) {
            // With no finish event, a new one is stored at state 4 so that later pause and resume
            // calls stop; nothing is sent.
            entity.getReportEvent().setVideoFinish(new ReportData());
            entity.getReportEvent().getVideoFinish().setState(4);
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Finish waits for video begin, not for show, and is deferred at 2 until begin reaches 4.
        if (entity.getReportEvent().getVideoBegin() != null && entity.getReportEvent().getVideoBegin().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "VIDEO-FINISH-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "VIDEO-FINISH-COMPLETE:" + entity.getPid());
                    entity.getReportEvent().getOnEventState().onVideoFinishState(data.getState());
                }
            }, 0,entity.getHeader());
        }
    }

    /**
     * 视频播放失败上报
     *
     * @param entity
     */
    public void reportVideoFail(final YLAdEntity entity,boolean isForce) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getVideoFail();
        if (data == null) {
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Video fail is gated on show, unlike finish, which waits for video begin.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "VIDEO-FAIL-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "VIDEO-FAIL-COMPLETE:" + entity.getPid());
                    entity.getReportEvent().getOnEventState().onVideoFailState(data.getState());
                }
            }, 0,entity.getHeader());
        }
    }


    /**
     * 广告达到可见曝光上报
     *
     * @param entity
     */
    public void reportAdShow(final YLAdEntity entity) {
        if (entity == null) {
            return;
        }
        final ReportData data = entity.getReportEvent().getShow();
        if (data == null) {
            return;
        }

        // Show has no prerequisite, so this method never parks it at 2; in practice only state 0
        // lets it through.
        if (!checkState(data.getState(), false)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        // Goes straight to 3 because no gate can defer it.
        data.setState(3);
        FSLogcat.e(TAG, "SHOW-START:" + entity.getPid());

       // Delay 50 spaces the URLs 50 ms apart, so the third fires at 100 ms. Completion sets 4,
       // which frees every event gated on show.
       reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
            @Override
            public void onComplete() {
                data.setState(4);
                FSLogcat.e(TAG, "SHOW-COMPLETE:" + entity.getPid());
                entity.getReportEvent().getOnEventState().onShowState(data.getState());
            }
        }, 50,entity.getHeader());
    }


    /**
     * 广告被点击上报
     *
     * @param entity
     */
    public void reportAdClick(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getClick();
        if (data == null){
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);

        // Click is deferred until show completes; its own completion later frees DP begin.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "CLICK-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "CLICK-COMPLETE:" + entity.getPid());
                    entity.getReportEvent().getOnEventState().onClickState(data.getState());
                }
            },0,entity.getHeader());
        }


    }

    /**
     * 跳过广告上报
     * @param entity
     */
    public void reportSkip(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getSkip();
        if (data == null){
            return;
        }


        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);

        // Skip is gated on show and its completion only logs, with no listener call.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "SKIP-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "SKIP-COMPLETE:" + entity.getPid());

                }
            },0,entity.getHeader());
        }

    }


    /**
     * 广告被关闭上报
     * @param entity
     */
    public void reportClose(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getClose();
        if (data == null){
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // Close follows the same show gate as skip and likewise tells no listener.
        if (entity.getReportEvent().getShow() != null && entity.getReportEvent().getShow().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "CLOSE-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "CLOSE-COMPLETE:" + entity.getPid());
                }
            },0,entity.getHeader());
        }

    }


    /**
     * 广告DP开始上报
     * @param entity
     */
    public void reportDpBegin(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getDpBegin();
        if (data == null){
            return;
        }

        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // DP begin waits for click to reach 4.
        if (entity.getReportEvent().getClick() != null && entity.getReportEvent().getClick().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "DP-BEGIN-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "DP-BEGIN-COMPLETE:" + entity.getPid());

                    entity.getReportEvent().getOnEventState().onDpBeginState(data.getState());
                }
            },0,entity.getHeader());
        }

    }

    /**
     * 广告DP失败上报
     * @param entity
     */
    public void reportDpError(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getDpError();
        if (data == null){
            return;
        }


        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // DP error waits for DP begin to reach 4.
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "DP-ERROR-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "DP-ERROR-COMPLETE:" + entity.getPid());

                    entity.getReportEvent().getOnEventState().onDpErrorState(data.getState());
                }
            },0,entity.getHeader());
        }

    }

    /**
     * 广告DP完成上报
     * @param entity
     */
    public void reportDpFinish(final YLAdEntity entity,boolean isForce) {
        if (entity == null){
            return;
        }
        final ReportData data = entity.getReportEvent().getDpFinish();
        if (data == null){
            return;
        }


        if (!checkState(data.getState(),isForce)) {
            return;
        }

        final AdReportParams adReportParams = entity.getAdReportParams();

        data.setState(1);
        // DP finish shares the DP begin gate with DP error.
        if (entity.getReportEvent().getDpBegin() != null && entity.getReportEvent().getDpBegin().getState() < 4) {
            data.setState(2);
        } else {
            data.setState(3);
            FSLogcat.e(TAG, "DP-FINISH-START:" + entity.getPid());
            reportUrls(data.getUrls(), adReportParams, new ReportCallBack() {
                @Override
                public void onComplete() {
                    data.setState(4);
                    FSLogcat.e(TAG, "DP-FINISH-COMPLETE:" + entity.getPid());

                    entity.getReportEvent().getOnEventState().onDpFinishState(data.getState());
                }
            },0,entity.getHeader());

        }

    }

    /**
     * 执行上报
     *
     * @param urls
     * @param callBack
     */
    public void reportUrls(final List<String> urls, final AdReportParams adReportParams, final ReportCallBack callBack, final long time,final Map<String,String> header) {
        // An empty or null list completes at once, so the event still reaches 4 and any events
        // waiting on it are released.
        if (urls == null || urls.isEmpty()) {
            if (callBack != null) {
                callBack.onComplete();
            }
            return;
        }

        // After 2000 ms on the main dispatcher the callback fires anyway, so an event reaches 4
        // even if some requests never answer.
        final Job job =  YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                FSLogcat.e(TAG, "超时2s：");
                if (callBack != null) {
                    callBack.onComplete();
                }
            }
        }, 2000);


        // Counts responses, with success and error alike, via getAddIndex; e.g. with 3 URLs the
        // third response returns 3, which cancels the timeout and completes the event.
        final AdReportCallBack adReportCallBack = new AdReportCallBack() {
            @Override
            public void onComplete() {
                if (getAddIndex() == urls.size()) {
                    job.cancel();
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                }
            }
        };

        // URL i is scheduled at i times time ms, so with time 0 every request starts on the next
        // dispatch.
        for (int i = 0; i < urls.size(); i++) {


            // Copied into a final local so the delayed runnable can read this loop's index.
            final int index = i;

            //延迟上报
            YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    try {
                        // Macros are filled from adReportParams when the runnable runs, not when
                        // it is scheduled.
                        String url = AdUtils.processMacroUrl(urls.get(index), adReportParams);
                        // Sent with a null body and the entity's headers; the shared callback
                        // counts the reply.
                        request(url, null, adReportCallBack, header);
                    } catch (Exception e) {
                        FSLogcat.e(TAG, "上报失败·····");
                        // An exception on the last URL completes the event at once. An exception
                        // on an earlier URL adds nothing to the counter, which then falls short,
                        // so the 2 s timeout completes the event instead.
                        if(index == urls.size() - 1){
                            job.cancel();
                            if (callBack != null) {
                                callBack.onComplete();
                            }
                        }
                    }

                }
            }, i * time);

        }
    }

}
