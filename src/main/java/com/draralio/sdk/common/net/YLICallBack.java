package com.draralio.sdk.common.net;

/**
 * Result of YLModel.requestData, on the main thread. rspCode is the transport or HTTP code (200
 * when the reply came), busCode the server's envelope code.
 */
public interface YLICallBack<T> {
    /**
     * busCode has meaning only when a reply came, that is when rspCode is 200.
     */
    void onError(int rspCode, int busCode, String msg);

    void onSuccess(T obj);
}
