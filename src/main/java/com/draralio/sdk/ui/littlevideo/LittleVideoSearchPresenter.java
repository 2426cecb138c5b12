/*
 * Presenter for search results that swaps in LittleVideoSearchModel and passes the keyword and
 * video type to it. A refresh does not query: it rebuilds the list from the list given by setList
 * and asks the view to move to the current video. Only loading more queries the model.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;

import com.draralio.sdk.entity.MediaInfo;

import java.util.ArrayList;

public class LittleVideoSearchPresenter extends LittleVideoPresenter {

    private String currentVideoId;
    /**
     * Assigned inside createModel, which the super constructor calls; this field has no
     * initializer, so the value is not reset after super returns.
     */
    private LittleVideoSearchModel model;

    public LittleVideoSearchPresenter(Activity activity, LittleVideoContract.View view) {
        super(activity, view);
    }

    @Override
    protected LittleVideoModel createModel() {
        model = new LittleVideoSearchModel();
        return model;
    }

    public void setVideoType(int videoType) {
        model.setVideoType(videoType);
    }


    @Override
    public void loadData(boolean isRefresh, boolean isResetAD) {
        if (isRefresh) {
            mList.clear();
            if (mOldList != null) {
                mList.addAll(mOldList);
                // Ads are requested only when there is an old list to show.
                requestFeedAd(true);
            }
            mView.notifyDataChanged();
            // The view locates the video through an item that carries only currentVideoId.
            MediaInfo item = new MediaInfo();
            item.setVideo_id(currentVideoId);
            mView.notifyVideoPositionChanged(item);
        } else {
            model.query(isRefresh, isResetAD);
        }
    }

    public void setKeyword(String keyword) {
        model.setKeyword(keyword);
    }

    public void setVideoId(String videoId) {
        this.currentVideoId = videoId;
    }
}
