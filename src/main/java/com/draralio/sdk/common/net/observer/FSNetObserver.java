package com.draralio.sdk.common.net.observer;

/**
 * Told by FSNetMonitor when the connection changes.
 */
public interface FSNetObserver {

    class NetAction {
        private final boolean available;
        /**
         * True only when the current network type is WIFI.
         */
        private final boolean wifi;

        public NetAction(boolean available, boolean wifi) {
            this.available = available;
            this.wifi = wifi;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isWifi() {
            return wifi;
        }
    }

    /**
     * Runs on the main thread, once for every connectivity broadcast.
     */
    void notify(NetAction action);
}
