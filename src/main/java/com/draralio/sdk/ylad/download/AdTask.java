package com.draralio.sdk.ylad.download;

import com.draralio.sdk.common.download.Download;
import com.draralio.sdk.common.download.ITask;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * A download of an ad app together with the ad it belongs to.
 */
public class AdTask implements ITask {
    /**
     * download does the transfer. extra is the ad whose tracking URLs and down state the service
     * updates.
     */
    private final Download download;
    private final YLAdEntity extra;

    public AdTask(Download download, YLAdEntity extra) {
        this.download = download;
        this.extra = extra;
    }

    @Override
    public Download getDownload() {
        return download;
    }

    public YLAdEntity getExtra() {
        return extra;
    }
}
