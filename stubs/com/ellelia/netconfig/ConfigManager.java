/*
 * Stand-in for the Wi-Fi provisioning packet library (com.ellelia.netconfig, not served): the
 * framing constants. The device's own header bytes are not known; this framing is the stand-in's.
 */
package com.ellelia.netconfig;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public byte getHeaderFirst() {
        return (byte) 0xAA;
    }

    public byte getHeaderSecond() {
        return (byte) 0x55;
    }
}
