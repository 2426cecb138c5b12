/*
 * Stand-in for FastBle (not served): the notification callback (BleNotifyCallback) under its
 * shrunk name.
 */
package d.c.a.b;

import com.clj.fastble.exception.BleException;

public abstract class e_2 {
    /** Notifications are on. */
    public abstract void c();

    /** Turning notifications on failed. */
    public abstract void a(BleException exception);

    /** The characteristic sent a value. */
    public abstract void a(byte[] data);
}
