package com.draralio.sdk.ui.littlevideo.album;

import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.entity.MediaAlbumInfo;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The videos of one album (合集), paged up and down from an anchor video through
 * YLFeedRequest.ugcAlbum. The list and the current video are shared by the album activity and its
 * album list fragment, so both show the same items.
 */
public class LittleAlbumModel extends YLModel<LittleAlbumPresenter> {
    /** Load types: 0 pages before the anchor, 1 after it, 2 is the first page after it. */
    static final int LOAD_UP = 0;
    static final int LOAD_DOWN = 1;
    static final int LOAD_FIRST = 2;
    /** A page shorter than this is the last one in its direction. */
    private static final int PAGE_SIZE = 8;

    /**
     * Static so the album activity and its list fragment, each with its own model, read the same
     * list and current video; the list outlives both screens.
     */
    private static MediaInfo sCurrentMediaInfo;
    private static final List<MediaInfo> sMediaList = new ArrayList<>();
    private static boolean sUpHasMore = true;
    private static boolean sDownHasMore = true;
    /**
     * Per instance: answers that arrive after onDestroy are dropped.
     */
    private boolean mDestroyed;

    public static MediaInfo getCurrentMediaInfo() {
        return sCurrentMediaInfo;
    }

    public void setCurrentMediaInfo(MediaInfo currentMediaInfo) {
        sCurrentMediaInfo = currentMediaInfo;
    }

    public List<MediaInfo> getMediaList() {
        return sMediaList;
    }

    /**
     * Starts the album list from the given video, unless the list already holds it.
     */
    public void initMediaList(MediaInfo current) {
        // Reopening on a video the list already holds keeps the list and paging flags; any other
        // video restarts the list with only that video, open in both directions.
        if (current == null || sMediaList.contains(current)) return;
        sMediaList.clear();
        sMediaList.add(current);
        sUpHasMore = true;
        sDownHasMore = true;
    }

    public boolean upHasMore() {
        return sUpHasMore;
    }

    public boolean downHasMore() {
        return sDownHasMore;
    }

    public void firstLoadData(MediaInfo last) {
        load(LOAD_FIRST, last);
    }

    public void upLoadData(MediaInfo first) {
        if (sUpHasMore) load(LOAD_UP, first);
    }

    public void downLoadData(MediaInfo last) {
        if (sDownHasMore) load(LOAD_DOWN, last);
    }

    private void load(final int loadType, MediaInfo anchor) {
        // Nothing is requested for a video outside an album.
        MediaAlbumInfo album = anchor.getAlbumInfo();
        if (album == null) return;
        // The request carries the album id and the anchor's order number; the load type picks the
        // direction.
        YLFeedRequest.instance().ugcAlbum(album.getAlbum_id(), album.getOrder_num(), loadType, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                if (!mDestroyed) presenter.onError(e);
            }

            @Override
            public void onNext(MediaList mediaList) {
                if (mDestroyed) return;
                List<MediaInfo> data = mediaList == null || mediaList.getData() == null
                        ? Collections.<MediaInfo>emptyList() : mediaList.getData();
                // Measured before duplicates are dropped, so a full page of 8 already held still
                // counts as having more.
                boolean hasMore = data.size() >= PAGE_SIZE;
                // Videos already in the list are dropped so an overlap at the anchor is not shown
                // twice.
                data.removeAll(sMediaList);
                int start;
                // Only LOAD_UP prepends; LOAD_FIRST and LOAD_DOWN both append and set the downward
                // flag.
                if (loadType == LOAD_UP) {
                    sUpHasMore = hasMore;
                    start = 0;
                    sMediaList.addAll(0, data);
                } else {
                    sDownHasMore = hasMore;
                    // Taken before the append: with 5 held and 8 new, the new rows start at 5 and
                    // count 8.
                    start = sMediaList.size();
                    sMediaList.addAll(data);
                }
                presenter.notifyDataChange(loadType, data, start, data.size());
            }
        });
    }

    public void onDestroy() {
        mDestroyed = true;
    }
}
