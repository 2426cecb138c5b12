/*
 * Keeps a process-wide holder for a multicast socket, a socket and RxJava subscriptions, and close
 * releases all of them together.
 */
package com.dradetix.android.bluetooth.netconfig.socket;

import com.dradetix.baseproject.contract.DisposableOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.MulticastSocket;
import java.net.Socket;

public class ConnectionManager implements DisposableOwner {

    public static ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    //保持对MulticastSocket的链接
    private MulticastSocket multicastSocket;
    //保持对Socket的链接
    private Socket socket;

    private CompositeDisposable disposables;

    @Override
    public void addDisposable(Disposable disposable) {
        // Created lazily, and set back to null by clearDisposables, so an add after a clear starts
        // a new container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void close() {
        try {
            if (multicastSocket != null && !multicastSocket.isClosed()) {
                multicastSocket.close();
            }
            multicastSocket = null;

            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
            // Any exception while closing skips the remaining steps in the try block, but
            // clearDisposables below still runs.
            socket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }
}
