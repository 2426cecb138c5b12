package com.draralio.sdk.common.net.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.FSDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches connectivity broadcasts, from the first observer on, and passes each change to the
 * observers.
 */
public class FSNetMonitor extends BroadcastReceiver {
    private static final FSNetMonitor instance = new FSNetMonitor();
    private final List<FSNetObserver> observers = new CopyOnWriteArrayList<>();
    private boolean registered;

    public static FSNetMonitor getInstance() {
        return instance;
    }

    @SuppressWarnings("deprecation")
    public synchronized void addObserver(FSNetObserver observer) {
        // Registered once, on the first observer, and left registered after the last observer
        // leaves.
        if (!registered) {
            // BaseApp must be set by YLInit.build before this, or get() returns null.
            BaseApp.get().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
        // An observer is added at most once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void delObserver(FSNetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state is read now, not from the intent. Observers are told on every broadcast,
        // including the sticky one delivered right after registering, even when nothing changed.
        FSNetObserver.NetAction action = new FSNetObserver.NetAction(FSDevice.Network.isAvailable(context),
                FSDevice.Network.getType(context) == FSDevice.Network.Type.WIFI);
        // Copy-on-write list, so an observer may remove itself while it is being told.
        for (FSNetObserver observer : observers) {
            observer.notify(action);
        }
    }
}
