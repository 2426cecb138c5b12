/*
 * Stand-in for FastBle (not served): the scan callback (BleScanCallback) under its shrunk name.
 */
package d.c.a.b;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class i {
    /** The scan started (or could not). */
    public abstract void a(boolean success);

    /** A device was found. */
    public abstract void a(BleDevice device);

    /** The scan ended, with every device found. */
    public abstract void a(List<BleDevice> devices);
}
