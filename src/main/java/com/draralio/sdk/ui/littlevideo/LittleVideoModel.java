/*
 * Loads short-video lists for the paged list model and runs per-video user actions against remote
 * request singletons. query and getCpData share the isLoading flag, so while either is waiting for
 * a response, both of them return early. Each list response becomes either sendFail with a status
 * code or a success call that hands the items and a request-type extra to setRequestResult and
 * sendPageData. The like, follow, comment and check methods change the given MediaInfo or Provider
 * in place when a response arrives, then report the row position back through LikeCallBack.
 */
package com.draralio.sdk.ui.littlevideo;

import android.text.TextUtils;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.report.ApiBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页加载数据内容列表的实现
 */

public class LittleVideoModel extends PagedListDataModel<MediaInfo> {
    /**
     * Time in milliseconds of the last query call that passed the interval check; getCpData
     * neither reads nor writes it.
     */
    protected long mLastRequestMills;
    /**
     * query compares this value with a difference of System.currentTimeMillis values, so a second
     * call within 300 ms of the last one is dropped.
     */
    protected final int maxRequestInterval = 5 * 60; // 最大请求间隔
    /**
     * Set just before a request is sent and cleared in its onNext or onError callback; it is
     * shared by query and getCpData.
     */
    protected boolean isLoading = false;
    /**
     * Page number sent by getCpData, starting at 1 and rising by one after each page that arrives.
     */
    public int pg = 1;
    /**
     * Set when a provider page comes back with fewer than 20 items; the only reset sits after the
     * early return on this flag, so once it is set it stays set for this instance.
     */
    private boolean hasNoMore = false;

    public LittleVideoModel() {
        super();
        // Replaces the superclass page info with one built from 10.
        mListPageInfo = new ListPageInfo<>(10);
    }

    /**
     * 点赞提供给非正常请求更新点赞状态
     *
     * @param isDel            是否删除
     * @param adapterPosition
     */
    public void likeVideo(MediaInfo videoInfo, int isDel, int adapterPosition, LikeCallBack likeCallBack) {
        // Nothing is sent and the callback is not called when the user is not logged in.
        if (YLUser.getInstance().isLogin()) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", videoInfo.getVideo_id());
            params.put("is_del", isDel);
            params.put("user_hash", YLUser.getInstance().getUserHash());
            // The request sends isDel, but the local toggle below is based on the current isLike
            // value, not on isDel.
            YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {
                @Override
                public void onError(Throwable ex) {
                    // On failure the callback still fires with the unchanged item, so the row can
                    // redraw its old state.
                    if (likeCallBack != null) {
                        likeCallBack.likeCallBack(adapterPosition, videoInfo);
                    }
                }

                @Override
                public void onNext(BaseEntity userEntity) {
                    // Flips the like state and moves the count by one locally. For example, isLike
                    // 0 with 12 likes becomes isLike 1 with 13.
                    if (videoInfo.getIsLike() == 0) {
                        videoInfo.setIsLike(1);
                        videoInfo.setLike_num(videoInfo.getLike_num() + 1);
                    } else {
                        videoInfo.setIsLike(0);
                        videoInfo.setLike_num(videoInfo.getLike_num() - 1);
                    }
                    if (likeCallBack != null) {
                        likeCallBack.likeCallBack(adapterPosition, videoInfo);
                    }
                }
            });
        }
    }

    /**
     * 根据条件查询数据
     */
    public void query(boolean isStart, boolean direction) {
        long nowMills = System.currentTimeMillis();
        // The timestamp is stored before the isLoading check, so a call dropped because a request
        // is in flight still restarts the 300 ms window.
        if (nowMills - mLastRequestMills < maxRequestInterval) {
            return;
        }
        mLastRequestMills = nowMills;

        if (isLoading) {
            return;
        }
        isLoading = true;
        // Maps the flags to a request type: isStart gives 2, otherwise direction true gives 1 and
        // false gives 0. The same value comes back to the listener as the extra data.
        int requestType = 1;
        if (isStart) {
            requestType = 2;
        } else {
            if (direction) {
                requestType = 1;
            } else {
                requestType = 0;
            }
        }
        final int finalType = requestType;
        // The feed request always asks with a fixed 8 next to the type.
        YLFeedRequest.instance().ugcList(requestType, 8, new NSubscriber<MediaList>() {
            @Override
            public void error(int code, String msg) {
                // Reports a failed API state with the HTTP code and, when msg is not empty, the
                // text before its first comma as the response code. For example, "5003,bad" gives
                // "5003".
                super.error(code, msg);
                ApiBody apiBody = new ApiBody();
                apiBody.setApi(Path.VIDEO_UGC_FEED.getPath());
                apiBody.setHttpcode(code + "");
                apiBody.setStatus("fail");
                if (!TextUtils.isEmpty(msg)) {
                    String[] msgs = msg.split(",");
                    if (msgs.length > 0) {
                        apiBody.setRespcode(msgs[0]);
                    }
                }
                apiBody.setTimestamp(System.currentTimeMillis() + "");
                YLReport.instance().report(YLReport.EVENT.API_STATE, apiBody);
            }

            @Override
            public void onError(Throwable ex) {
                // A thrown error is sent as status 1. An empty or missing list in onNext is sent
                // as status 2.
                sendFail(1);
                isLoading = false;
            }

            @Override
            public void onNext(MediaList entity) {
                super.onNext(entity);
                isLoading = false;
                // A null entity, null data or zero items all count as failure. The report includes
                // logid and code only when the entity itself is present.
                if (entity == null || entity.getData() == null || entity.getData().size() <= 0) {
                    FSLogcat.e("YL_NET_REQUEST", "频道数据为空，请确认是否在后台开启频道，或输入正确的accessKey和accessToken");
                    sendFail(2);
                    ApiBody apiBody = new ApiBody();
                    apiBody.setApi(Path.VIDEO_UGC_FEED.getPath());
                    apiBody.setStatus("fail");
                    apiBody.setTimestamp(System.currentTimeMillis() + "");
                    if (entity != null) {
                        apiBody.setLogid(entity.getLogid());
                        apiBody.setRespcode(entity.getCode());
                    }
                    YLReport.instance().report(YLReport.EVENT.API_STATE, apiBody);
                } else {
                    for (MediaInfo mediaInfo : entity.getData()) {
                        // Each received item is tagged with prid "10" before it is handed on.
                        mediaInfo.setPrid("10");
                    }
                    sendSuccess(entity, finalType);
                }
            }
        });
    }

    protected void sendFail(int status) {
        // Passes a null list with true and a fixed error code "401" in the extra info, then pushes
        // the page data.
        setRequestResult(null, true);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setStatus(status);
        extraInfo.setErrorCode("401");
        sendPageData(extraInfo);
    }

    protected void sendSuccess(MediaList entity, int extraData) {
        int size = entity.getData().size();
        // The second argument is true only when at least 3 items arrived. For example, 2 items
        // pass false.
        setRequestResult(entity.getData(), size >= 3);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(extraData);
        sendPageData(extraInfo);
    }

    @Override
    protected void doQueryData() {

    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    /**
     * Loads one provider page at a time using pg. It stops for good once a short page has set
     * hasNoMore, and it does not touch the query throttle timestamp.
     */
    public void getCpData(String prId, boolean isStart, boolean direction) {
        if (isLoading) {
            return;
        }
        if (hasNoMore) {
            return;
        }
        isLoading = true;
        if (pg == 1) {
            hasNoMore = false;
        }
        // Unlike query, isStart maps to type 0 here, so only a non-start call with direction true
        // gives 1.
        int requestType = 0;
        if (isStart) {
            requestType = 0;
        } else {
            if (direction) {
                requestType = 1;
            } else {
                requestType = 0;
            }
        }
        final int finalType = requestType;
        YLFeedRequest.instance().getCpVideos(prId, pg, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
                sendFail(1);
                isLoading = false;
            }

            @Override
            public void onNext(MediaList entity) {

                super.onNext(entity);
                for (MediaInfo mediaInfo : entity.getData()) {
                    mediaInfo.setPrid("10");
                }
                isLoading = false;
                // pg advances after every page that arrives. A page of 15 items sets hasNoMore,
                // while a page of 20 keeps loading allowed.
                pg += 1;
                if (entity.getData().size() < 20) {
                    hasNoMore = true;
                }
                for (MediaInfo mediaInfo : entity.getData()) {
                    mediaInfo.setPrid("10");
                }
                sendCpSuccess(entity, finalType);
            }
        });
    }

    private void sendCpSuccess(MediaList entity, int extraData) {
        int size = entity.getData().size();
        // Uses 20 as the threshold, the same one that sets hasNoMore. For example, 19 items pass
        // false and 20 pass true.
        setRequestResult(entity.getData(), size >= 20);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(extraData);
        sendPageData(extraInfo);
    }

    /**
     * 根据cpid，获取是否关注
     */
    public void checkFollow(int adapterPosition, MediaInfo mediaInfo, LikeCallBack likeCallBack) {
        // Returns without a request when the item is null, the provider or its id is missing, or
        // the user is not logged in.
        if (mediaInfo == null) {
            return;
        }
        final Provider provider = mediaInfo.getProvider();
        if (provider == null || TextUtils.isEmpty(provider.getId()) || !YLUser.getInstance().isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", provider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
            }

            @Override
            public void onNext(CpIsFollowEntity entity) {
                super.onNext(entity);
                // Only the first provider entry in the response is read; islike 1 marks the
                // provider as followed. An empty list leaves the state unchanged and skips the
                // callback.
                if (entity.isOk() && entity.getData().cp.size() > 0) {
                    provider.setFollowd(entity.getData().cp.get(0).islike == 1);
                    if (likeCallBack != null) {
                        likeCallBack.likeCallBack(adapterPosition, mediaInfo);
                    }
                }
            }
        });
    }

    /**
     * 根据cpid，关注与取消关注
     */
    public void follow(Provider provider, int position) {
        Map<String, Object> params = new HashMap<>();
        // The request is built from the current state: a followed provider sends is_del "1" as a
        // string to unfollow, and an unfollowed one sends "0".
        int is_del = provider.isFollowd() ? 1 : 0;
        params.put("id", provider.getId());
        params.put("is_del", is_del+"");
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().followCp(params, new NSubscriber<BaseEntity>() {
            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                super.onNext(baseEntity);
                // The state flips only after success. The updated provider is then cached under
                // its id, and both events are posted so other screens can refresh.
                provider.setFollowd(!provider.isFollowd());
                MemoryCache.getInstance().put(provider.getId(), provider);
                FollowEvent followEvent = new FollowEvent();
                followEvent.setProvider(provider);
                YLEventEngine.getDefault().post(followEvent);
                YLEventEngine.getDefault().post(new FollowListEvent());
            }
        });
    }

    /**
     * Shared by the like, follow-check, like-check and comment calls to hand the updated item and
     * its adapter position back to the caller.
     */
    interface LikeCallBack {
        public void likeCallBack(int position, MediaInfo mediaInfo);
    }

    public void checkLike(int adapterPosition, MediaInfo mediaInfo, LikeCallBack likeCallBack) {
        // Request errors in this method are ignored, and an empty video list in the response
        // leaves isLike and the callback untouched.
        if (!YLUser.getInstance().isLogin()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", mediaInfo.getVideo_id());
        map.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkUgcLike(map, new NSubscriber<UgcIsLike>() {
            @Override
            public void onError(Throwable ex) {

            }

            @Override
            public void onNext(UgcIsLike baseEntity) {
                if (!baseEntity.getData().video.isEmpty()) {
                    // Copies the server's like flag from the first returned entry onto the item.
                    mediaInfo.setIsLike(baseEntity.getData().video.get(0).islike);
                    if (likeCallBack != null) {
                        likeCallBack.likeCallBack(adapterPosition, mediaInfo);
                    }
                }
            }
        });
    }

    /**
     * Fetches the first comment page (pg "1" with an empty last_comment_id) only to read its total
     * count; the comments themselves are not kept.
     */
    public void getComment(int adapterPosition, MediaInfo mediaInfo, LikeCallBack likeCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", mediaInfo.getVideo_id());
        params.put("last_comment_id", "");
        params.put("pg", "1");
        YLCommentRequest.instance().commentList(params, new NSubscriber2<CommentListEntity>() {
            @Override
            public void onError(Throwable ex) {
                ex.printStackTrace();
            }

            @Override
            public void onNext(CommentListEntity entity) {
                super.onNext(entity);
                // When data is null the count is not updated and no callback is made.
                if (entity.getData() != null) {
                    mediaInfo.setComment_num(entity.getData().getComment_num());
                    if (likeCallBack != null) {
                        likeCallBack.likeCallBack(adapterPosition, mediaInfo);
                    }
                }
            }
        });
    }
}
