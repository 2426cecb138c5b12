/*
 * Lazily creates one shared request object and sends a URL through the inherited request method,
 * passing null as its middle argument and handing results to the given string subscriber.
 */
package com.draralio.sdk.ylad.web;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber2;

public class CommonRequest extends Request {

    private static volatile CommonRequest request;


    private CommonRequest() {
    }


    public static CommonRequest instance() {
        if (request == null) {
            synchronized (CommonRequest.class) {
                // Checked again under the class lock so threads that passed the first check
                // together still create only one instance.
                if (request == null) {
                    request = new CommonRequest();
                }
            }
        }
        return request;
    }


    public void sendRequest(String url, NSubscriber2<String> callBack) {
        request(url, null, callBack);
    }
}
