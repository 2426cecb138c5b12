package com.draralio.sdk.common.download;

/**
 * A download task.
 */
public interface ITask {
    /**
     * YLDownloadManager matches tasks by the request url of this download.
     */
    Download getDownload();
}
