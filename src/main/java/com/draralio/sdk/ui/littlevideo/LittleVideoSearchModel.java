/*
 * Search version of the little-video model: it sends the keyword and video type together with the
 * page counter pg, and delivers results to the same paged-list handler as the base model. A
 * refresh sends request type 2 and loading more sends 0, which the presenter's handler treats as
 * restore-and-add and append. Failures and empty results call sendFail, and empty results and HTTP
 * errors also post an API_STATE report.
 */
package com.draralio.sdk.ui.littlevideo;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.report.ApiBody;
import com.draralio.sdk.report.YLReport;

import java.util.List;

public class LittleVideoSearchModel extends LittleVideoModel {
    private String mCurrentKeyword;
    private int mVideoType;

    public void setVideoType(int videoType) {
        this.mVideoType = videoType;
    }


    @Override
    public void query(boolean isRefresh, boolean isResetAD) {
        long timeStamp = System.currentTimeMillis();
        // Calls within 300 ms of the previous one are dropped, and so is any call while a request
        // is in flight; the timestamp is updated before the isLoading check.
        if (timeStamp - mLastRequestMills < 300) return;
        mLastRequestMills = timeStamp;

        if (isLoading) return;

        isLoading = true;
        final int requestType = isRefresh ? 2 : 0;
        YLFeedRequest.instance().videoSearch(mCurrentKeyword, mVideoType, requestType, pg, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                sendFail(1);
                // Clears the in-flight flag so later queries can run.
                isLoading = false;
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                isLoading = false;
                // A null or empty result counts as failure code 2 and leaves pg unchanged, so the
                // same page is requested next time.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0) {
                    FSLogcat.e("YL_NET_REQUEST", "频道数据为空，请确认是否在后台开启频道，或输入正确的accessKey和accessToken");
                    sendFail(2);
                    ApiBody body = new ApiBody();
                    body.setApi(Path.VIDEO_UGC_FEED.getPath());
                    body.setStatus("fail");
                    body.setTimestamp(System.currentTimeMillis() + "");
                    if (mediaList != null) {
                        body.setLogid(mediaList.getLogid());
                        body.setRespcode(mediaList.getCode());
                    }
                    YLReport.instance().report(YLReport.EVENT.API_STATE, body);
                    return;
                }
                // Only a non-empty page advances pg; every returned video is tagged with prid
                // "10".
                pg++;
                for (MediaInfo info : mediaList.getData()) {
                    info.setPrid("10");
                }
                sendSuccess(mediaList, requestType);
            }

            @Override
            public void error(int httpcode, String errorCode) {
                super.error(httpcode, errorCode);

                ApiBody body = new ApiBody();
                body.setApi(Path.VIDEO_UGC_FEED.getPath());
                body.setHttpcode(httpcode + "");
                body.setStatus("fail");
                if (!TextUtils.isEmpty(errorCode)) {
                    // Only the text before the first comma becomes the response code: "E1,detail"
                    // gives "E1".
                    String[] split = errorCode.split(",");
                    if (split.length > 0) {
                        body.setRespcode(split[0]);
                    }
                }

                body.setTimestamp(System.currentTimeMillis() + "");
                YLReport.instance().report(YLReport.EVENT.API_STATE, body);
            }
        });
    }


    @Override
    protected void sendSuccess(MediaList mediaList, int requestType) {
        final List<MediaInfo> mediaInfoList = mediaList.getData();
        int requestCount = mediaInfoList.size();
        // A page of 8 or more items means more may follow: 8 items gives true, 7 gives false.
        final boolean hasMoreData = requestCount >= 8;//是否还有更多数据
        setRequestResult(mediaInfoList, hasMoreData);
        ExtraInfo extraInfo = new ExtraInfo();
        // The request type travels in ExtraInfo so the handler can choose how to merge.
        extraInfo.setExtraData(requestType);
        sendPageData(extraInfo);
    }

    public void setKeyword(String keyword) {
        mCurrentKeyword = keyword;
    }
}
