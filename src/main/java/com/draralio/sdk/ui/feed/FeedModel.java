/*
 * Fetches one category's video feed page by page and turns each response into paged-list results
 * for its handler. query starts a request unless one is in flight. It encodes fresh, load-more or
 * plain as a request type, which goes back to the handler through ExtraInfo. Successes go through
 * sendSuccess and failures through sendFail, and failed or empty responses are also reported as
 * API_STATE events. likeVideo sends a like request for a logged-in user and ignores the reply.
 */
package com.draralio.sdk.ui.feed;

import android.text.TextUtils;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.report.ApiBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedModel extends PagedListDataModel<MediaInfo> {
    private String mCategoryId;

    public FeedModel(String mCategoryId) {
        // Page size of 10 for the inherited paging state.
        this.mListPageInfo = new ListPageInfo<>(10);
        this.mCategoryId = mCategoryId;
    }

    @Override
    protected void doQueryData() {

    }

    /**
     * Set when query sends a request and cleared first in each of the three callbacks, so a second
     * query before the reply returns false.
     */
    private boolean isRequesting = false;

    public void likeVideo(MediaInfo info) {
        if (YLUser.getInstance().isLogin()) {
            Map map = new HashMap<>();
            map.put("id", info.getVideo_id());
            // is_del is sent as the item's current like value.
            map.put("is_del", info.getIsLike());
            map.put("user_hash", YLUser.getInstance().getUserHash());
            YLUserRequest.instance().likeUgcVideo(map, new NSubscriber<BaseEntity>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseEntity mediaList) {
                }
            });
        }
    }

    public boolean query(boolean isFresh, boolean isLoadMore) {
        if (isRequesting) return false;
        // isFresh wins over isLoadMore: (true, true) gives 2, (false, true) gives 1 and (false,
        // false) gives 0.
        int requestType = 0;
        if (isFresh) {
            requestType = 2;
        } else if (isLoadMore) {
            requestType = 1;
        }
        final int type = requestType;
        isRequesting = true;


        YLFeedRequest.instance().feedList(mCategoryId, requestType, new NSubscriber<MediaList>() {

            @Override
            public void error(int code, String msg) {
                isRequesting = false;
                // Status 204 is passed on as extra data -1, which the page handler shows as
                // too-frequent requests rather than a general error.
                if (code == 204) {

                    ExtraInfo extraInfo = new ExtraInfo();
                    extraInfo.setExtraData(-1);
                    sendPageData(extraInfo);
                } else {
                    super.error(code, msg);
                }
                ApiBody body = new ApiBody();
                body.setApi(Path.VIDEO_FEED.getPath());
                body.setHttpcode(code + "");
                String[] strs;
                // The response code reported is the text before the first comma of msg, e.g. 1001
                // from "1001,busy"; with an empty msg none is set.
                if (!TextUtils.isEmpty(msg)) {
                    strs = msg.split(",");
                    if (strs.length > 0) {
                        body.setRespcode(strs[0]);
                    }
                }
                body.setStatus("fail");
                body.setTimestamp(System.currentTimeMillis() + "");
                YLReport.instance().report(YLReport.EVENT.API_STATE, body);
            }

            @Override
            public void onError(Throwable e) {
                isRequesting = false;
                sendFail();
            }

            @Override
            public void onNext(MediaList mediaList) {
                isRequesting = false;
                super.onNext(mediaList);
                // A null or empty data list counts as failure, so the handler gets no page and the
                // event is reported.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0) {
                    sendFail();
                    ApiBody body = new ApiBody();
                    body.setApi(Path.VIDEO_FEED.getPath());
                    body.setStatus("fail");
                    body.setTimestamp(System.currentTimeMillis() + "");
                    if (null != mediaList) {
                        body.setLogid(mediaList.getLogid());
                        body.setRespcode(mediaList.getCode());
                    }
                    YLReport.instance().report(YLReport.EVENT.API_STATE, body);
                } else {
                    sendSuccess(mediaList, type);
                }
            }
        });
        return true;
    }


    private void sendSuccess(MediaList mediaList, int type) {
        List<MediaInfo> list = mediaList.getData();
        // A page of at least 3 items is taken to have more data; e.g. a page of 2 items ends
        // paging.
        int adpostion = 3;
        for (MediaInfo info : list) {
            info.setPrid("2");
        }
        int size = mediaList.getData().size();
        setRequestResult(mediaList.getData(), size >= adpostion);
        ExtraInfo extraInfo = new ExtraInfo();
        // The request type travels back to the handler so it can choose between appending and
        // replacing.
        extraInfo.setExtraData(type);
        sendPageData(extraInfo);
    }

    private void sendFail() {

        // Sends no data and no extra info; the handler shows a no-network error when ExtraInfo is
        // missing.
        setRequestResult(null, true);
        sendPageData();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

}
