package com.draralio.sdk.common.util;

/**
 * Advertising ids of the device (OAID, AAID, VAID). They come from a vendor id service that this
 * build does not ship, so they stay empty: a plain stand-in value source.
 */
public class NFSDevice {
    /**
     * Empty until assigned, so readers must accept an empty id.
     */
    public static String OAID = "";
    public static String AAID = "";
    public static String VAID = "";
}
