/*
 * Video player presenter that hands all paging to the album presenter of the hosting
 * LittleAlbumActivity, so the player and the album share one media list and one current item.
 * Album results arrive in onAlbumDataLoaded, which remaps the load type and passes it to
 * LittleVideoAlbumModel. When scrolling stops, the last fully visible item becomes the shared
 * current item. If the top is reached, a load of earlier items starts.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoContract;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;
import com.draralio.sdk.ui.littlevideo.LittleVideoPresenter;

import java.util.List;

//小视频内容播放
public class LittleVideoAlbumPresenter extends LittleVideoPresenter {

    /**
     * A typed reference to the model built in createModel, so the album-specific onAlbumDataLoaded
     * can be called without a cast.
     */
    private LittleVideoAlbumModel mModel;
    /**
     * Set only when the activity is a LittleAlbumActivity. Every paging method below goes through
     * it.
     */
    private LittleAlbumPresenter mProxyPresenter;

    public LittleVideoAlbumPresenter(Activity activity, LittleVideoContract.View view) {
        super(activity, view);
        if (activity instanceof LittleAlbumActivity) {
            LittleAlbumActivity albumActivity = (LittleAlbumActivity) activity;
            mProxyPresenter = albumActivity.getAlbumPresenter();
        }
    }

    @Override
    protected LittleVideoModel createModel() {
        mModel = new LittleVideoAlbumModel();
        return mModel;
    }

    @Override
    public boolean hasMoreData() {
        return mProxyPresenter.downHasMore();
    }

    @Override
    public void loadData(boolean first, boolean isRefresh) {
        // The first load goes upward, toward earlier items, and every later load goes downward.
        if (first) {
            mProxyPresenter.upLoadData();
        } else {
            mProxyPresenter.downLoadData();
        }
    }


    @Override
    public void onAlbumDataLoaded(int loadType, List<MediaInfo> mediaList) {
        // map the album load type to the page data type
        int point = loadType;
        // Load type 0 becomes point 3, and 1 or 2 become 0. Any other value passes through
        // unchanged, so 5 stays 5.
        if (loadType == 0) {
            point = 3;
        } else if (loadType == 1 || loadType == 2) {
            point = 0;
        }
        mModel.onAlbumDataLoaded(point, mediaList);
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0 is RecyclerView's idle scroll state, so this work runs once the scrolling has stopped.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                // 最后显示的itemId
                int lastVisibleItemPosition = layoutManager1.findLastCompletelyVisibleItemPosition();
                List<?> mList = getList();
                // The bounds check skips the -1 that the layout manager returns when no item is
                // fully visible.
                if (mList != null && lastVisibleItemPosition < mList.size() && lastVisibleItemPosition >= 0) {
                    Object o = mList.get(lastVisibleItemPosition);
                    if (o instanceof MediaInfo) {
                        MediaInfo mInfo = (MediaInfo) o;
                        setCurrentMediaInfo(mInfo);
                    }
                }

                // The first item is fully visible, which means the top of the list has been
                // reached.
                if (lastVisibleItemPosition == 0) {
                    if (upHasMoreData()) {
                        upLoadData();
                    }
                }
            }
        }
    }


    public void setCurrentMediaInfo(MediaInfo currentMediaInfo) {
        // Null is ignored, so the shared current item is never cleared from here.
        if (currentMediaInfo != null) {
            mProxyPresenter.setCurrentMediaInfo(currentMediaInfo);
        }
    }

    @Override
    public boolean upHasMoreData() {
        return mProxyPresenter.upHasMore();
    }

    @Override
    public void upLoadData() {
        mProxyPresenter.upLoadData();
    }
}
