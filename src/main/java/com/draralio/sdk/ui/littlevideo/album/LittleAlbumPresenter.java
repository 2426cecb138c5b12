/*
 * Presents an album of MediaInfo items and pages it in both directions through LittleAlbumModel,
 * for a UI that may be a fragment or an activity. initIntentData takes the starting item from the
 * activity intent or the fragment arguments and seeds the model's list with it. initData then
 * starts the first load, but only for fragments. Paging calls pass the list's first or last item
 * to the model as the anchor. Results come back through notifyDataChange or onError, which use
 * instanceof checks to update the fragment and its hosting LittleAlbumActivity, or the activity
 * alone.
 */
package com.draralio.sdk.ui.littlevideo.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.entity.MediaInfo;

import java.util.List;

public class LittleAlbumPresenter extends YLPresenter<YLBaseUI,LittleAlbumModel> {


    public static MediaInfo getCurrentMediaInfo() {
        return LittleAlbumModel.getCurrentMediaInfo();
    }

    public boolean downHasMore() {
        return model.downHasMore();
    }

    /**
     * Downward paging anchors on the last item. A null or empty list sends no request, so a list
     * must already be seeded.
     */
    public void downLoadData() {
        List<MediaInfo> mediaList = model.getMediaList();
        if (mediaList != null && mediaList.size() > 0) {
            model.downLoadData(mediaList.get(mediaList.size() - 1));
        }
    }


    /**
     * The first load also anchors on the last item of the seeded list, and it does nothing when
     * that list is empty.
     */
    public void firstLoadData() {
        List<MediaInfo> mediaList = model.getMediaList();
        if (mediaList != null && mediaList.size() > 0) {
            model.firstLoadData(mediaList.get(mediaList.size() - 1));
        }
    }

    public void fixScrollPosition() {
        YLBaseUI baseUI = ui.get();
        if(baseUI instanceof LittleAlbumFragment){
            LittleAlbumFragment albumFragment = (LittleAlbumFragment) baseUI;
            albumFragment.fixScrollPosition();
        }
    }


    /**
     * indexOf returns -1 when the current item is not in the list, and Math.max turns that into 0.
     * With no current item the result is also 0.
     */
    public int getCurrentPosition() {
        int currentPosition = 0;
        if (getCurrentMediaInfo() != null) {
            List<MediaInfo> mediaList = getMediaList();
            currentPosition = mediaList.indexOf(getCurrentMediaInfo());
        }
        return Math.max(currentPosition, 0);
    }

    public List<MediaInfo> getMediaList() {
        return model.getMediaList();
    }

    /**
     * Filled only from the fragment argument "style". For an activity UI it stays at 0.
     */
    private int style;

    public int getStyle() {
        return style;
    }

    @Override
    protected void initData() {
        // Activities never trigger the first load here; only a fragment UI does.
        if(ui.get() instanceof Fragment){
            firstLoadData();
        }
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        // An activity gives its starting item under the intent extra "data", and a fragment under
        // the argument "current_media".
        if(ui.get() instanceof Activity){
            Activity activity = (Activity) ui.get();
            Intent intent = activity.getIntent();
            if(intent!=null)
                model.setCurrentMediaInfo((MediaInfo) intent.getSerializableExtra("data"));
        }

        if(ui.get() instanceof Fragment){
            Fragment fragment = (Fragment) ui.get();
            Bundle arguments = fragment.getArguments();
            if (arguments!=null){
                model.setCurrentMediaInfo((MediaInfo) arguments.getSerializable("current_media"));
                style = arguments.getInt("style");
            }
        }

        // Runs after both branches, so the list is seeded with whatever current item the model
        // holds at this point.
        model.initMediaList(getCurrentMediaInfo());

    }

    public void notifyDataChange(int loadType, List<MediaInfo> mediaList, int startPos, int itemCount) {
        // For a fragment, the loading state and the changed item range are refreshed first, and
        // the whole list is then forwarded to the hosting album activity's video list. An activity
        // UI refreshes both of its lists directly.
        YLBaseUI baseUI = ui.get();
        if(baseUI instanceof LittleAlbumFragment){
            LittleAlbumFragment albumFragment = (LittleAlbumFragment) baseUI;
            albumFragment.updateLoadingState();
            albumFragment.notifyDataChanged(startPos,itemCount);
            FragmentActivity activity = albumFragment.getActivity();
            if(activity instanceof LittleAlbumActivity){
                LittleAlbumActivity albumActivity = (LittleAlbumActivity) activity;
                albumActivity.notifyVideoListChanged(loadType,mediaList);
            }
        }
        if(baseUI instanceof LittleAlbumActivity){
            LittleAlbumActivity albumActivity = (LittleAlbumActivity) baseUI;
            albumActivity.notifyAlbumListChanged(startPos,itemCount);
            albumActivity.notifyVideoListChanged(loadType,mediaList);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    //数据加载有错误回调
    public void onError(Throwable e) {
        // Only the fragment resets its loading state before the message is shown; the activity
        // only shows the message.
        YLBaseUI baseUI = ui.get();
        if(baseUI instanceof LittleAlbumFragment){
            LittleAlbumFragment fragment = (LittleAlbumFragment) baseUI;
            fragment.resetLoadingState();
            fragment.showError(e.getMessage());
        }
        if(baseUI instanceof LittleAlbumActivity){
            LittleAlbumActivity activity = (LittleAlbumActivity) baseUI;
            activity.showError(e.getMessage());
        }
    }

    public void setCurrentMediaInfo(MediaInfo currentMediaInfo) {
        model.setCurrentMediaInfo(currentMediaInfo);
    }

    public boolean upHasMore() {
        return model.upHasMore();
    }

    /**
     * Upward paging anchors on the first item, the mirror of downLoadData.
     */
    public void upLoadData() {
        List<MediaInfo> mediaList = model.getMediaList();
        if (mediaList != null && mediaList.size() > 0) {
            model.upLoadData(mediaList.get(0));
        }
    }
}
