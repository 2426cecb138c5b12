/*
 * Stand-in for FastBle (not served): the write callback (BleWriteCallback) under its shrunk name.
 */
package d.c.a.b;

import com.clj.fastble.exception.BleException;

public abstract class k {
    /** A packet was written: its number (from 1), the packet count and the packet. */
    public abstract void a(int current, int total, byte[] justWrite);

    public abstract void a(BleException exception);
}
