/*
 * Base class for HTTP calls through the shared OkHttp client from YLHttpClient. post sends a JSON
 * body, and the request overloads build a GET URL from a route, an optional host override, query
 * parameters and optional headers. Every call is enqueued asynchronously, and both the failure
 * path and the response path are re-posted through MainHandler before the Callback is invoked. A
 * status other than 200 is reported as an error with that status code, while transport failures
 * and unparseable routes use code 100. A null callback drops the result. The two shortest request
 * overloads only pass a null host.
 */
package com.draralio.sdk.common.net;

import android.text.TextUtils;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MainHandler;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class Request {
    public static final String TAG = "YL_NET_REQUEST";

    /**
     * Exactly one of these is invoked per call that gets past the empty-URL check.
     */
    public interface Callback {
        void error(int code, String errormsg);
        void success(String result);
    }

    /**
     * Logs the URL, code and exception message, then forwards the code and message; nothing is
     * logged when the callback is null.
     */
    private void sendFail(String url, int code, Exception e, Callback callback) {
        if (callback == null) {
            return;
        }
        FSLogcat.e(TAG, "request " + url + " cause error: code:" + code + ", errormsg:" +e.getMessage());
        callback.error(code, e.getMessage());
    }

    private void sendSuccess(String res, Callback callback) {
        if (callback == null) {
            return;

        }
        callback.success(res);
    }

    protected void post(final String url, String json, final Callback callback) {
        // An empty URL only logs, and the callback is never invoked.
        if (TextUtils.isEmpty(url)) {

            FSLogcat.e(TAG, "request url is empty");
            return;
        }

        OkHttpClient okHttpClient = YLHttpClient.instance.getClient();
        // The JSON string is sent as-is as the body, labelled UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns immediately, and OkHttp invokes these methods on its own background
        // threads.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Every IOException, such as a timeout or a refused connection, is
                        // reported with the fixed code 100.
                        sendFail(url, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the background thread because string() does blocking
                // I/O and consumes the body; only the resulting string is carried to MainHandler.
                final String res = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than exactly 200, including other 2xx codes such as
                        // 204, is reported as an error with a generic message, and the body is
                        // discarded.
                        if (response.code() != 200) {
                            sendFail(url, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(res, callback);
                        }
                    }
                });
            }
        });
    }

    /***
     * @param route  请求接口路由
     * @param host  请求定制host
     * @param map  请求参数
     */
    protected void request(final String route, String host,  Map<String, String> map, final Callback callback) {
        // As in post, an empty route returns without calling the callback.
        if (TextUtils.isEmpty(route)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }

        OkHttpClient okHttpClient = YLHttpClient.instance.getClient();
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL, and
        // that case is reported as code 100 through MainHandler like any other failure.
        HttpUrl httpUrl = HttpUrl.parse(route);
        if (httpUrl == null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    sendFail(route, 100, new Exception("url illegal"), callback);
                }
            });
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (map != null) {
            // A null value becomes an empty parameter, so an entry a with value null adds a= to
            // the query, and each pair is appended after any query already in the route.
            for (String key : map.keySet()) {
                Object value = map.get(key);
                String v;
                if (value == null) {
                    v = "";
                } else {
                    v = value.toString();
                }
                builder.addQueryParameter(key, v);
            }
        }

        // Only the host is replaced; the scheme, path and query from the route are kept.
        if (!TextUtils.isEmpty(host)) {
            builder.host(host);
        }
        // No method is set, so the builder sends a GET.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(builder.build())
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(route, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            sendFail(route, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(res, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as the overload above, with request headers added before the call is built.
     */
    protected void request(final String route, String host,  Map<String, String> map, final Callback callback, Map<String, String> headers) {
        if (TextUtils.isEmpty(route)) {
            FSLogcat.e(TAG, "request url is empty");
            return;
        }

        OkHttpClient okHttpClient = YLHttpClient.instance.getClient();
        HttpUrl httpUrl = HttpUrl.parse(route);
        if (httpUrl == null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    sendFail(route, 100, new Exception("url illegal"), callback);
                }
            });
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (map != null) {
            for (String key : map.keySet()) {
                Object value = map.get(key);
                String v;
                if (value == null) {
                    v = "";
                } else {
                    v = value.toString();
                }
                builder.addQueryParameter(key, v);
            }
        }

        if (!TextUtils.isEmpty(host)) {
            builder.host(host);
        }
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                .url(builder.build());

        if (headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Entries with an empty key or value are skipped, and addHeader appends rather
                // than replaces, so a header the client already adds can appear twice.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        okhttp3.Request request = requestBuilder.build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        sendFail(route, 100, e, callback);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() != 200) {
                            sendFail(route, response.code(), new Exception("net not avaialbe"), callback);
                        } else {
                            sendSuccess(res, callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delegates with a null host, so the route's own host is used.
     */
    protected void request(final String route,  Map<String, String> map, final Callback callback) {
       request(route, null, map, callback);
    }

    /**
     * Delegates with a null host and passes the headers through.
     */
    protected void request(final String route,  Map<String, String> map, final Callback callback, Map<String, String> headers) {
        request(route, null, map, callback, headers);
    }
}
