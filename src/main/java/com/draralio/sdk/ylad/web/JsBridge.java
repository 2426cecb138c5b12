/*
 * Exposes Java methods to JavaScript in a VideoEnabledWebView and answers pages either by return
 * value or by posting a javascript: call to a named callback whose first argument is "1" for
 * success or "0" for failure. Bridge methods run on the WebView's JavaBridge thread, so anything
 * touching the view is posted or sent to the main thread. Access to the login token, phone hash,
 * user JSON and H5 requests is gated by isOwnPage, which reads the current url on the main thread
 * and matches its host against five Urls constants.
 */
package com.draralio.sdk.ylad.web;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.draralio.sdk.common.entity.LocationInfo;
import com.draralio.sdk.common.util.ExecutorUtil;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.LocationUtil;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebView;
import com.draralio.sdk.user.YLUser;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.YLAdJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    private static final String TAG = "YL_AD_WEB";
    /**
     * Only closePage reads the owner, and it checks for null, so a bridge built without an owner
     * simply cannot close its page.
     */
    private JsBridgeOwner mOwner;
    /**
     * Target of every callJS evaluation and the source of the page url and Context for the other
     * methods.
     */
    private final VideoEnabledWebView mWebView;

    /**
     * Within this class only getHostActivity is called, by closePage.
     */
    public interface JsBridgeOwner {
        Activity getHostActivity();
        Fragment getFragment();
        WebView getWebView();
    }

    public JsBridge(JsBridgeOwner owner, VideoEnabledWebView webView) {
        this.mOwner = owner;
        this.mWebView = webView;
    }

    /**
     * Builds a call with each argument quoted and escaped, e.g. funName "cb" with args "1","ok"
     * gives javascript:cb('1','ok'); a null argument is appended by StringBuilder as the text
     * null. Posting moves evaluation onto the view's thread because bridge methods call this from
     * another thread.
     */
    public void callJS(final String funName, final String... args) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                StringBuilder builder = new StringBuilder();
                builder.append("javascript:");
                builder.append(funName);
                builder.append("(");
                if (args != null && args.length > 0) {
                    for (int i = 0; i < args.length; i++) {
                        if (i != 0) {
                            builder.append(",");
                        }
                        builder.append("'");
                        builder.append(escapeJs(args[i]));
                        builder.append("'");
                    }
                }
                builder.append(")");
                FSLogcat.e(TAG + "_callBack", builder.toString());
                if (mWebView == null) {
                    return;
                }
                // evaluateJavascript exists from API 19 and its result is ignored; older versions
                // run the same javascript: string through loadUrl.
                if (Build.VERSION.SDK_INT >= 19) {
                    mWebView.evaluateJavascript(builder.toString(), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                } else {
                    mWebView.loadUrl(builder.toString());
                }
            }
        });
    }

    // Escapes a value so it stays inside a single-quoted JS string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // Whether the page in the web view is on one of the SDK's own service domains. The bridge
    // methods run on the JavaBridge thread, so the page's url is read on the main thread, as WebView asks.
    private boolean isOwnPage() {
        // Wrapping the url read in a FutureTask lets the bridge thread block until the main thread
        // has produced the host.
        FutureTask<String> page = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                String url = mWebView.getUrl();
                return TextUtils.isEmpty(url) ? "" : FSString.getHost(url);
            }
        });
        // When already on the main thread the task runs inline, since posting it and then waiting
        // in get would block the only thread able to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            page.run();
        } else {
            ExecutorUtil.instance.executeInMain(page);
        }
        try {
            // Any failure while waiting or matching falls through to false, so errors deny access.
            String host = page.get();
            for (String domain : new String[]{Urls.COMMON_URL, Urls.PLAY_URL, Urls.CORE_URL, Urls.COMMENT_URL, Urls.STATIC_URL}) {
                // An empty host never matches, so a page with no url is rejected even if a
                // domain's host were also empty.
                if (!host.isEmpty() && host.equals(FSString.getHost(domain))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Returns the url unchanged.
     */
    public static String appendParameter(String url) {
        return url;
    }


    @android.webkit.JavascriptInterface
    public void closePage(String param) {
        if (mOwner != null && mOwner.getHostActivity() != null) {
            mOwner.getHostActivity().finish();
        }
    }


    @android.webkit.JavascriptInterface
    public String getYltoken() {
        // Callers get an empty string rather than null when logged out or on a foreign page, so
        // JavaScript always receives a string.
        if (YLUser.getInstance().isLogin() && isOwnPage()) {
            return YLUser.getInstance().getUser().getYltoken();
        }
        return "";
    }

    @android.webkit.JavascriptInterface
    public String getPhoneHash() {
        if (YLUser.getInstance().isLogin() && isOwnPage()) {
            return YLUser.getInstance().getUser().getMhash();
        }
        return "";
    }

    /**
     * The tag is ignored, and unlike the token getters the device id is returned to any page.
     */
    @android.webkit.JavascriptInterface
    public String getUDID(String tag) {
        return FSUdid.getInstance().get();
    }

    /**
     * Gson serializes these fields under their own names, so the JSON keys are udid, yltoken and
     * mhash.
     */
    class Params {
        String udid;
        String yltoken;
        String mhash;
    }

    @android.webkit.JavascriptInterface
    public String getUserParams() {
        // Because the gated getters are reused, a foreign page still gets udid but sees yltoken
        // and mhash as empty strings.
        Params params = new Params();
        params.mhash = getPhoneHash();
        params.yltoken = getYltoken();
        params.udid = getUDID("");
        return new Gson().toJson(params);
    }

    @android.webkit.JavascriptInterface
    public String getUser() {
        // Same gate as the token getters, but without the login check.
        return isOwnPage() ? YLUser.getInstance().getUserJson() : "";
    }

    @JavascriptInterface
    public void onSendH5Request(String param, final String callback) {
        FSLogcat.e(TAG, param + " " + callback);
        // Foreign pages get a "0" callback instead of silent failure, so their scripts can tell
        // the request was refused.
        if (!isOwnPage()) {
            callJS(callback, "0", "page not allowed");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            // A missing url key throws JSONException and reaches the format-error callback; a
            // present but empty url sends no callback at all.
            String url = jsonObject.getString("url");
            if (!TextUtils.isEmpty(url)) {
                CommonRequest.instance().sendRequest(url, new NSubscriber2<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network errors report the throwable's message with status "0";
                        // successful bodies go back verbatim with "1".
                        callJS(callback, "0", e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        callJS(callback, "1", s);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callJS(callback, "0", "data format error");
        }
    }

    @JavascriptInterface
    public void getDeviceRealTimeInfo(String tag, final String callBack) {
        FSLogcat.e(TAG, tag + " " + callBack);
        // Location lookup runs on the executor rather than the bridge thread; the callback gets
        // status, message and the location as JSON.
        ExecutorUtil.instance.execute(new Runnable() {
            @Override
            public void run() {
                LocationInfo locationInfo = LocationUtil.getLocationInfo(mWebView.getContext());
                callJS(callBack, "1", "success", new Gson().toJson(locationInfo.getLocation()));
            }
        });
    }

    @JavascriptInterface
    public void getDeviceInfo(String tag, String callBack) {
        FSLogcat.e(TAG, tag + " " + callBack);
        // The device info singleton is serialized on the bridge thread and returned through the
        // same three-argument callback shape.
        callJS(callBack, "1", "success", new Gson().toJson(DeviceInfo.getInstance()));
    }

    @JavascriptInterface
    public void onDownloadAdTrigger(String param, String callBack) {
        FSLogcat.e(TAG, param + " " + callBack);
        // Gson returns null for an empty param, so both an empty payload and a missing url end in
        // the "0" callback.
        H5Down h5Down = new Gson().fromJson(param, H5Down.class);
        if (h5Down == null || TextUtils.isEmpty(h5Down.getUrl())) {
            callJS(callBack, "0", "data is error");
            return;
        }

        final YLAdEntity adEntity = new YLAdEntity();
        adEntity.getExtraData().setDown(h5Down.getDown());
        adEntity.getExtraData().setClktype(h5Down.getClktype());
        adEntity.setMaterials(new ArrayList<YLAdEntity.Material>());
        final YLAdEntity.Material material = new YLAdEntity.Material();
        adEntity.getMaterials().add(material);
        material.setTitle(h5Down.title);
        material.setSubTitle(h5Down.subtitle);
        material.setDownloadUrl(h5Down.url);
        // Headers sent with the download resemble a browser request, with X-Requested-With
        // carrying the app's package name.
        final HashMap<String, String> header = adEntity.getHeader();
        header.put("X-Requested-With", mWebView.getContext().getPackageName());
        header.put("Accept", "*/*");
        header.put("Accept-Encoding", "gzip,deflate");
        header.put("Accept-Language", "zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7");

        material.setDownloadUrl(h5Down.getUrl());
        material.setTitle(h5Down.getTitle());
        material.setSubTitle(h5Down.getSubTitle());
        // The url is read on the main thread as WebView requires; Origin gets only the host while
        // Referer gets the full url.
        ExecutorUtil.instance.executeInMain(new Runnable() {
            @Override
            public void run() {
                String url = mWebView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String host = FSString.getHost(url);
                    if (!TextUtils.isEmpty(host)) {
                        header.put("Origin", host);
                    }
                    header.put("Referer", url);
                }
                // Copies the collected headers into the download settings, after Origin and
                // Referer are added.
                adEntity.getExtraData().getDown().getHeader().putAll(header);
                YLAdJumpUtil.download(mWebView.getContext(), adEntity);
            }
        });
        // Sent before the main-thread task runs, so "1" means the download was accepted, not that
        // it started or finished.
        callJS(callBack, "1", "success");
    }

    @JavascriptInterface
    public void clearCache(String param) {
        if (mWebView != null) {
            // Detaching both clients and turning off JavaScript before clearCache(true), which
            // also removes disk files, stops the page from running further script on this view.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.setWebChromeClient(null);
                    mWebView.setWebViewClient(null);
                    mWebView.getSettings().setJavaScriptEnabled(false);
                    mWebView.clearCache(true);
                }
            });
        }
    }
}
