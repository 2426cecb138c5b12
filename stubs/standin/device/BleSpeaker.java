package standin.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.ellelia.netconfig.utils.PacketUtils;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer;

/**
 * Stand-in for the speaker's Bluetooth side (a device, not rebuilt): it advertises as "YD_BLE",
 * offers the set-up service AE00 (write AE01, notify AE02) and answers the app's own framed
 * commands: "scanDevice" with its device id, a mode change with status 1, keeping the mode. The
 * radio between it and the app is the platform's Bluetooth.
 */
public class BleSpeaker {
    public static final UUID SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    public final String name = "YD_BLE";
    public final String address;
    public final String deviceId;
    /** What the app's commands set: the mode. */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    private byte[] received = new byte[0];

    public BleSpeaker(String address, String deviceId) {
        this.address = address;
        this.deviceId = deviceId;
    }

    public BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        return service;
    }

    /**
     * Takes one written chunk; once a whole command has arrived, returns the framed answer to
     * notify, else null.
     */
    public synchronized byte[] write(byte[] chunk) {
        received = PacketUtils.concat(received, chunk);
        int length = received.length < 4 ? Integer.MAX_VALUE : (received[2] & 0xFF) * 256 + (received[3] & 0xFF) + 7;
        if (received.length < length) {
            return null;
        }
        JsonObject command = StandInServer.GSON.fromJson(PacketUtils.decode(received), JsonObject.class);
        received = Arrays.copyOfRange(received, length, received.length);
        JsonObject answer = new JsonObject();
        String action = command.has("action") ? command.get("action").getAsString() : "";
        if ("scanDevice".equals(action)) {
            JsonObject device = new JsonObject();
            device.addProperty("d", deviceId);
            answer.add("d", device);
        } else if ("change".equals(action)) {
            settings.put("mode", command.getAsJsonObject("params").get("mode").getAsString());
            answer.addProperty("status", 1);
        } else {
            answer.addProperty("status", 0);
        }
        return PacketUtils.encode(answer.toString());
    }
}
