package com.draralio.sdk.ui.littlevideo.album;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.littlevideo.LittleVideoPresenter;
import com.draralio.sdk.ui.littlevideo.LittleVideoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Little-video pager over the videos of one album (合集), starting at the given video. The album
 * bar opens or closes the album's list (LittleAlbumFragment).
 */
public class LittleAlbumActivity extends LittleVideoActivity implements YLBaseUI {
    private static final String ALBUM_TAG = LittleAlbumFragment.class.getSimpleName();
    private LittleAlbumPresenter mAlbumPresenter;

    public static void start(Context context, MediaInfo mediaInfo) {
        Intent intent = new Intent(context, LittleAlbumActivity.class).putExtra("data", mediaInfo);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public LittleAlbumPresenter getAlbumPresenter() {
        return mAlbumPresenter;
    }

    @Override
    protected LittleVideoPresenter createPresenter() {
        mAlbumPresenter = new LittleAlbumPresenter();
        mAlbumPresenter.onCreate(this);
        return new LittleVideoAlbumPresenter(this, this);
    }

    @Override
    protected void initHolder(LittleVideoViewHolder holder) {
        holder.setAlbumState(1);
        holder.setAlbumOperationListener(() -> {
            Fragment shown = getSupportFragmentManager().findFragmentByTag(ALBUM_TAG);
            if (shown != null) {
                getSupportFragmentManager().beginTransaction().remove(shown).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.comment_container,
                        LittleAlbumFragment.newInstance(LittleAlbumPresenter.getCurrentMediaInfo(), mAlbumPresenter.getStyle()), ALBUM_TAG).commit();
            }
        });
    }

    /**
     * The pager starts with the album's videos known so far and plays the one it was opened with;
     * once that is on screen, it pages upward.
     */
    @Override
    protected void loadFirst() {
        mPresenter.onAlbumDataLoaded(LittleAlbumModel.LOAD_FIRST, new ArrayList<>(mAlbumPresenter.getMediaList()));
        notifyVideoPositionChanged(LittleAlbumPresenter.getCurrentMediaInfo());
        findViewById(R.id.ui_recycler).post(() -> mPresenter.loadData(true, true));
    }

    public void notifyAlbumListChanged(int startPos, int itemCount) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(ALBUM_TAG);
        if (shown instanceof LittleAlbumFragment) ((LittleAlbumFragment) shown).notifyDataChanged(startPos, itemCount);
    }

    public void notifyVideoListChanged(int loadType, List<MediaInfo> mediaList) {
        mPresenter.onAlbumDataLoaded(loadType, mediaList);
    }

    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumPresenter.onDestroy();
    }
}
