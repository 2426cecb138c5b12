/*
 * Loads the related videos for one video and hands them to the PagedListDataModel base class,
 * which passes them on to its page handler. query records the video and the mode, then starts a
 * first-page or next-page load through the base class; doQueryData fetches the page for that
 * video. Each successful page carries a request type in its ExtraInfo: 2 for a first load, 1 for a
 * refresh, 0 for a next page. mRequesting holds the video a page is being fetched for, and
 * responses for any other video are dropped. queryRelate fetches the related list in one call and
 * always reports it as type 2.
 */
package com.draralio.sdk.ui.video.normal;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;

public class RelateDataModel extends PagedListDataModel<MediaInfo> {
    private String mVideoId;
    private boolean mIsFirst;
    private boolean mIsRefresh;
    /** The video whose page is on its way, or null: a next page waits for it. */
    private String mRequesting;

    public RelateDataModel() {
        mListPageInfo = new ListPageInfo<>(10);
    }

    private void sendFail() {
        // Failure reports no data but leaves hasMore set to true.
        setRequestResult(null, true);
        sendPageData();
    }

    private void sendSuccess(MediaList mediaList, int requestType) {
        for (MediaInfo mediaInfo : mediaList.getData()) {
            // Each received item gets its prid overwritten with "2" before it is handed on.
            mediaInfo.setPrid("2");
        }
        int size = mediaList.getData().size();
        // The more-data flag depends only on item count: 2 items gives false, and 3 or more gives
        // true.
        boolean hasMore = size >= 3;
        setRequestResult(mediaList.getData(), hasMore);
        ExtraInfo info = new ExtraInfo();
        info.setExtraData(requestType);
        sendPageData(info);
    }

    @Override
    protected void doQueryData() {
        String pageIndex = String.valueOf(mListPageInfo.getPage());

        // A first load wins over a refresh, so isFirst=true with isRefresh=true gives type 2.
        final int requestType = mIsFirst ? 2 : (mIsRefresh ? 1 : 0);
        // The video id is captured for this request and also recorded as in flight, so each
        // callback can check that its request is still the latest one.
        final String videoId = mRequesting = mVideoId;

        YLFeedRequest.instance().getDetailFeed(mVideoId, pageIndex, new NSubscriber<MediaList>() {

            @Override
            public void onError(Throwable e) {
                // The page of a video no longer shown is dropped.
                if (!videoId.equals(mRequesting)) return;
                mRequesting = null;
                sendFail();
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                if (!videoId.equals(mRequesting)) return;
                mRequesting = null;
                // A null or empty list is treated the same as a network error.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0) {
                    FSLogcat.e("YL_NET_REQUEST", "相关数据获取失败");
                    sendFail();
                } else {
                    sendSuccess(mediaList, requestType);
                }
            }
        });
    }

    public void query(String contId, boolean isFirst, boolean isRefresh) {
        // While a page is in flight, later next-page calls are ignored, but a first load always
        // goes through and overwrites mRequesting, so the older response is dropped.
        if (mRequesting != null && !isFirst) return;
        this.mVideoId = contId;
        this.mIsFirst = isFirst;
        this.mIsRefresh = isRefresh;
        // A first load, also of another video, starts again from page 1.
        if (isFirst) queryFirstPage();
        else queryNextPage();
    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    public void queryRelate(String mVideoId) {
        // The parameter shadows the field, so the id passed in is used rather than mVideoId.
        // mRequesting is neither set nor checked here, so responses are never filtered.
        YLFeedRequest.instance().getRelateVideos(mVideoId, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                sendFail();
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                sendSuccess(mediaList, 2);
            }
        });
    }
}
