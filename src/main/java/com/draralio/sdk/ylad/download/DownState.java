package com.draralio.sdk.ylad.download;

/**
 * Download state of an ad app, in the order the states are reached.
 */
public enum DownState {
    /**
     * value is what the download table stores in its state column.
     */
    NONE(0), DOWNLOAD_ING(1), DOWNLOAD_SUCCESS(2), ACTIVE(3);

    public final int value;

    DownState(int value) {
        this.value = value;
    }
}
