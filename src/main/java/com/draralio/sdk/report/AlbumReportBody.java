package com.draralio.sdk.report;

/**
 * Body of album (合集) show and click reports.
 */
public class AlbumReportBody extends UserReportBody {
    private String video_id;
    private String album_id;
    /**
     * Field names are the JSON keys, so they keep the server's spelling.
     */
    private int order;

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
