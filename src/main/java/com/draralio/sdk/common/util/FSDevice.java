package com.draralio.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.draralio.sdk.YLInit;

/**
 * Facts about the client, device, OS, app and network, read from Android APIs.
 */
public class FSDevice {

    public static class Client {
        /**
         * The access key the SDK was built with.
         */
        public static String getAccessKey() {
            return YLInit.getInstance().getAccessKey();
        }
    }

    public static class Dev {
        /**
         * The IMEI, or "" when the phone state permission is missing or the device has none.
         */
        @SuppressWarnings("deprecation")
        public static String getDeviceID(Context context) {
            try {
                // This throws SecurityException without the phone state permission. The exception
                // and a missing service both end in the catch.
                String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return id == null ? "" : id;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class OS {
        public static String getBrand() {
            return Build.BRAND;
        }

        public static String getModel() {
            return Build.MODEL;
        }
    }

    public static class Wifi {
        @SuppressWarnings("deprecation")
        public static String getMacAddress(Context context) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // This may return null, which is passed on. Only an exception gives "".
                return wifi.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class ApplicationInfos {
        public static String getCurrentVersionName(Context context) {
            try {
                // versionName may be null when the manifest sets none.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class Network {

        public enum Type {NONE, WIFI, MOBILE}

        /**
         * Connection type with the id the report server knows.
         */
        public enum DetailType {
            /**
             * The ids are sent as they are to the report server, so keep them when adding entries.
             * 9 is the fallback for an unrecognised mobile subtype.
             */
            NONE(0), WIFI(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), UNKNOWN(9);
            private final int id;

            DetailType(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Mobile operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none.
         */
        public enum Operation {
            UNKNOWN(0), MOBILE(1), UNICOM(2), TELECOM(3);
            private final int id;

            Operation(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        @SuppressWarnings("deprecation")
        private static NetworkInfo info(Context context) {
            // Null when no network is active, which every caller checks.
            return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }

        @SuppressWarnings("deprecation")
        public static boolean isAvailable(Context context) {
            NetworkInfo info = info(context);
            return info != null && info.isConnected();
        }

        @SuppressWarnings("deprecation")
        public static Type getType(Context context) {
            NetworkInfo info = info(context);
            // A network that exists but is still connecting counts as NONE.
            if (info == null || !info.isConnected()) {
                return Type.NONE;
            }
            // Every connected non-Wi-Fi type, Ethernet and Bluetooth included, is reported as
            // MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? Type.WIFI : Type.MOBILE;
        }

        @SuppressWarnings("deprecation")
        public static DetailType getDetailType(Context context) {
            Type type = getType(context);
            // Wi-Fi and no network are settled by getType. Only mobile needs the subtype.
            if (type != Type.MOBILE) {
                return type == Type.WIFI ? DetailType.WIFI : DetailType.NONE;
            }
            // The subtypes are grouped by generation, and unlisted ones such as GSM or IWLAN give
            // UNKNOWN. The cases are compile-time constants, so NR compiles into this code and no
            // lookup happens on the device.
            switch (info(context).getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return DetailType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return DetailType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return DetailType.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return DetailType.MOBILE_5G;
                default:
                    return DetailType.UNKNOWN;
            }
        }

        public static Operation getOperation(Context context) {
            // getSimOperator gives MCC plus MNC, e.g. "46001". Without a ready SIM it is empty,
            // which falls to UNKNOWN.
            String op = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if (op == null) {
                return Operation.UNKNOWN;
            }
            // A switch on a String throws on null, hence the check above.
            switch (op) {
                case "46000": case "46002": case "46004": case "46007":
                    return Operation.MOBILE;
                case "46001": case "46006": case "46009":
                    return Operation.UNICOM;
                case "46003": case "46005": case "46011":
                    return Operation.TELECOM;
                default:
                    return Operation.UNKNOWN;
            }
        }
    }
}
