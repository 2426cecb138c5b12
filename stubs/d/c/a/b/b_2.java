/*
 * Stand-in for FastBle (not served): the connection callback (BleGattCallback) under its shrunk
 * name.
 */
package d.c.a.b;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class b_2 {
    /** Connecting starts. */
    public abstract void a();

    /** Connecting failed. */
    public abstract void a(BleDevice device, BleException exception);

    /** Connected, with the services discovered. */
    public abstract void a(BleDevice device, BluetoothGatt gatt, int status);

    /** The connection ended. */
    public abstract void a(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
