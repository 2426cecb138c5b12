/*
 * Keeps the paged state of one video search and talks to the VIDEO_SEARCH endpoint. onSearch
 * stores the keyword and type and starts a refresh, which resets to page 1, and doLoadMore then
 * fetches the following pages into the same list. Results go back to the presenter as the model's
 * own mDataList, which grows across pages, and hasMore tells the caller whether another page is
 * worth asking for. onSearch has to run before doLoadMore, since both requests reuse the stored
 * keyword and type.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.common.net.YLICallBack;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultModel extends YLModel<SearchResultPresenter> {

    /**
     * Values sent as the video_type request parameter.
     */
    public static final int TYPE_PGC = 1;
    public static final int TYPE_UGC = 2;
    private String mCurrentKeyword;
    private int mVideoType;

    //current load page
    private int mCurrentPage = 1;
    private ArrayList<MediaInfo> mDataList = new ArrayList<>();
    private boolean hasMore = true;


    /**
     * Asks for pages of 8 items; pg is 1-based as set by doRefresh, and the same size 8 is the
     * threshold doLoadMore uses for hasMore.
     */
    private void doSearch(String keyword, int type, int page, YLICallBack<MediaList> back) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("video_type", String.valueOf(type));
        params.put("pg", String.valueOf(page));
        params.put("sz", "8");
        this.requestData(Urls.getCommonUrl(Path.VIDEO_SEARCH), params, back);
    }

    public void doLoadMore() {

        // The page advances before the request; it is rolled back on error but not on an empty reply.
        mCurrentPage++;
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        doSearch(mCurrentKeyword, mVideoType, mCurrentPage, new YLICallBack<MediaList>() {
            @Override
            public void onError(int rspCode, int busCode, String msg) {
                mCurrentPage--;
                presenter.onError(msg);
            }

            @Override
            public void onSuccess(MediaList obj) {
                if (obj == null || obj.getData() == null) {
                    presenter.onError("数据返回异常");
                    return;
                }
                // An empty page is taken as the end of the results.
                if (obj.getData().isEmpty()) {
                    hasMore = false;
                    presenter.onMoreDataLoaded(mDataList);
                    return;
                }
                // A full page suggests more may follow: 8 items leaves hasMore true, while 5 sets
                // it false.
                hasMore = (obj.getData().size() >= 8);
                mDataList.addAll(obj.getData());
                presenter.onMoreDataLoaded(mDataList);
            }
        });
    }

    public void doRefresh() {

        mCurrentPage = 1;
        hasMore = true;
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        // Clears the shown list at once, before the reply, so old results disappear while the
        // first page loads.
        presenter.onDataLoaded(mDataList);

        doSearch(mCurrentKeyword, mVideoType, mCurrentPage, new YLICallBack<MediaList>() {
            @Override
            public void onError(int rspCode, int busCode, String msg) {
                presenter.onError(msg);
            }

            @Override
            public void onSuccess(MediaList obj) {
                if (obj == null || obj.getData() == null) {
                    presenter.onError("数据返回异常");
                    return;
                }

                // An empty first page ends paging and shows the empty state; a non-empty one
                // leaves hasMore true whatever its size.
                if (obj.getData().isEmpty()) {
                    hasMore = false;
                    presenter.onEmpty();
                    return;
                }

                mDataList.addAll(obj.getData());
                presenter.onDataLoaded(mDataList);
            }
        });
    }

    public ArrayList<MediaInfo> getDataList() {
        return mDataList;
    }

    public int getPage() {
        return mCurrentPage;
    }

    public String getKeyword() {
        return mCurrentKeyword;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Before the first call the keyword is null and the type is 0.
     */
    public void onSearch(String keyword, int videoType) {

        this.mCurrentKeyword = keyword;
        this.mVideoType = videoType;

        doRefresh();
    }


}
