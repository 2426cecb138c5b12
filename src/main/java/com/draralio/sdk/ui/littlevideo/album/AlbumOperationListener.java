package com.draralio.sdk.ui.littlevideo.album;

/**
 * Replaces the default album click (opening LittleAlbumActivity) on a little-video page.
 */
public interface AlbumOperationListener {
    /**
     * Called instead of the default action. LittleAlbumActivity uses it to open or close the album
     * list.
     */
    void onAlbumClicked();
}
