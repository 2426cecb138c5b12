/*
 * Stand-in for FastBle (com.clj.fastble, not served): the scan callback.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    /** The scan started (or could not). */
    public abstract void onScanStarted(boolean success);

    /** A device was found. */
    public abstract void onScanning(BleDevice device);

    /** The scan ended, with every device found. */
    public abstract void onScanFinished(List<BleDevice> devices);
}
