/*
 * Album model for the video player that turns a page of album results into a request result and a
 * page-data event.
 */
package com.draralio.sdk.ui.littlevideo.album;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;

import java.util.List;

public class LittleVideoAlbumModel extends LittleVideoModel {

    public void onAlbumDataLoaded(int point,List<MediaInfo> mediaList){
        // More data is assumed when at least 8 items came back: 8 gives true, 7 gives false.
        setRequestResult(mediaList,mediaList.size()>=8);
        ExtraInfo info = new ExtraInfo();
        info.setExtraData(point);
        sendPageData(info);
    }
}
