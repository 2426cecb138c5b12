/*
 * Shows an ad landing page in a WebView that can play video fullscreen, and reports the user's
 * path through it under one taskID per fragment instance: open, load success, jump, scroll, load
 * error, background and close. init runs once the host activity exists. It applies the settings,
 * installs FSWebViewClient and CustomVideoClient, sets the retry listener, starts the load and
 * schedules a slow-load toast that onPageFinished cancels. Both clients share the fragment's flags
 * (isBegin, lastUrl, isSuccess, loadFinish, loadFailed) and the trueUrl and jumpUrl fields to
 * decide which event to report. Phone, SMS, deep-link and .apk URLs go to other apps or the
 * download path instead of loading in the page.
 */
package com.draralio.sdk.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.MD5Util;
import com.draralio.sdk.report.UserEvent;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebChromeClient;
import com.draralio.sdk.uibase.ui.widget.VideoEnabledWebView;
import com.draralio.sdk.ylad.web.JsBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements JsBridge.JsBridgeOwner so the bridges built in setWebViewSettings can reach this
 * fragment, its WebView and its host activity.
 */
public class WebAdFragment extends Fragment implements JsBridge.JsBridgeOwner {
    public static final String TAG = "WebFragment";

    /**
     * Argument key for the page to load. newInstance stores the URL after
     * JsBridge.appendParameter, and getUrl reads it back.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    /**
     * Copies the last fullscreen state that the chrome client reported.
     */
    private boolean mFullScreenState;   //当前状态

    private LoadingView mLoadingView;
    private FrameLayout mNoVideoLayout;
    private ViewGroup mVideoLayout;

    private OnTitleListener mTitleListener;
    /**
     * Set in onAttach only when the host context implements the interface, so it can stay null and
     * every call checks for that.
     */
    private OnVideoChangeListener mOnVideoChangeListener;

    private VideoEnabledWebView mWebView = null;

    /**
     * Starts as the TITLE argument and is replaced by page titles that are not part of the page
     * URL. It becomes the download subtitle for .apk links.
     */
    private String mTitleStr;

    //上报参数信息
    private String taskID = UUID.randomUUID().toString();//每个页面生成一个id，用于上报
    /**
     * Every report carries this value. It is set in onLoadResource when the page is first seen as
     * opened, and overwritten by the URL of the first finished page.
     */
    private String trueUrl = "";    //真实的url，用于上报
    /**
     * The last http(s) page that finished after the first one with a URL different from trueUrl.
     * Scroll and error reports send it along.
     */
    private String jumpUrl = "";
    /**
     * Kept so onBackPress can let it leave fullscreen video first.
     */
    private CustomVideoClient webChromeClient;

    public interface OnVideoChangeListener {
        void onState(boolean isFullScreen);
    }

    public interface OnTitleListener {
        void onTitleReceived(String title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnVideoChangeListener) {
            mOnVideoChangeListener = (OnVideoChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. The views are looked up later in init, once getView() returns
        // this tree.
        return inflater.inflate(R.layout.yl_web_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because init reads getView() and getContext(),
        // which both must be non-null by now.
        init();
    }

    private void init() {
        mWebView = getView().findViewById(R.id.webView);
        mLoadingView = getView().findViewById(R.id.loading_view);
        mNoVideoLayout = getView().findViewById(R.id.layout_no_video);
        mVideoLayout = getView().findViewById(R.id.layout_video);

        mLoadingView.show();
        // Assumes arguments exist, as they do when the fragment is built through newInstance.
        mTitleStr = getArguments().getString(TITLE);

        //设置配置
        setWebViewSettings();
        //关联事件
        setWebViewCallBack();
        //设置监听器
        setListener();

        // Settings, clients and the retry listener are all in place before this call, so the first
        // navigation already goes through FSWebViewClient and CustomVideoClient.
        loadUrl();

        //设置计算滚动比例的监听器
        mWebView.setOnScrollListener(new VideoEnabledWebView.onScrollListener() {
            @Override
            public void hasScrolled(int scrollY) {

            }

            @Override
            public void hasScrolledPercent(float scrolledPercent) { //滚动比例回调
                // The fraction is reported as a percentage: a scroll of 0.42 is sent as 42.0.
                YLReport.instance().reportUserEventAd(UserEvent.AD_SCROLL, taskID, trueUrl, jumpUrl, scrolledPercent * 100);
            }
        });

        // Runs once after 1500 ms on the main dispatcher unless onPageFinished cancels it first.
        // If the page still hasn't finished and progress is under 30, it shows a toast naming the
        // URL.
        job = YLCoroutineScope.instance.executeDelay(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                if (mWebView == null)
                    return;

                if (!loadFinish && mWebView.getProgress() < 30 && mWebView != null) {
                    String desc = getUrl();
                    // A 35-character URL is cut to its first 20 characters plus "..."; URLs of 20
                    // characters or fewer are shown whole.
                    if (desc.length() > 20)
                        desc = desc.substring(0, 20) + "...";
                    Toast.makeText(mWebView.getContext(), "正在为您打开：" + desc, Toast.LENGTH_SHORT).show();
                }
            }
        }, 1500);
    }

    /**
     * Builds the fragment with its URL and title as arguments, so they survive fragment
     * re-creation and are ready when init reads them.
     */
    public static WebAdFragment newInstance(String url, String title) {
        WebAdFragment fragment = new WebAdFragment();
        Bundle args = new Bundle();
        args.putString(URL, JsBridge.appendParameter(url));
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the ContextWrapper chain by recursion until it reaches an Activity. It returns null
     * for a null context or for a non-wrapper that is not an Activity.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * 显示全屏（进入全屏）
     */
    private void setFullVideo() {
        // Adds the fullscreen and keep-screen-on flags with OR, so other window flags stay as they
        // are. It then dims the system bars, asks for sensor landscape and tells the listener with
        // true.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getActivity().getWindow().setAttributes(params);
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        // The orientation request goes to the Activity found by unwrapping the context, not to
        // getActivity().
        scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横向

        if (mOnVideoChangeListener != null)
            mOnVideoChangeListener.onState(true);
    }

    /**
     * 退出全屏
     */
    private void setNormalVideo() {
        // Undoes setFullVideo. AND with the inverted masks clears only the fullscreen and
        // keep-screen-on bits, then the system bars show again, the screen goes back to portrait
        // and the listener gets false.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getActivity().getWindow().setAttributes(params);
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mOnVideoChangeListener != null)
            mOnVideoChangeListener.onState(false);
    }

    //处理尝试打开 第三方应用的URL
    public static boolean deepLink(Context context, String inputUrl) {
        // Returns true only when the URL is non-empty, does not start with "http", and at least
        // one activity resolves an ACTION_VIEW intent for it, which is then started. Any exception
        // gives false, so the caller lets the WebView handle the URL.
        if (TextUtils.isEmpty(inputUrl)) return false;

        if (inputUrl.startsWith("http") || inputUrl.startsWith("https"))
            return false;

        try {
            Uri uri = Uri.parse(inputUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK allows startActivity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checking for a handler first makes an unknown scheme return false instead of
            // reaching startActivity.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                context.startActivity(intent);
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 开始加载url
     */
    protected void loadUrl() {
        HashMap<String, String> headers = new HashMap<>();
        try {
            // Loads with an empty header map. Any Throwable here is dropped, and the loading view
            // stays as it was.
            mWebView.loadUrl(getUrl(), headers);
        } catch (Throwable e) {
        }
    }

    //获取当前的url
    protected String getUrl() {
        // Returns "" when there are no arguments, so callers such as the slow-load toast can call
        // length() without a null check.
        if (getArguments() != null)
            return getArguments().getString(URL);
        return "";
    }

    /**
     自定义 WebViewClient, 当重定向时放回true 表示处理结束, 否则表示不作处理
     */
    public class FSWebViewClient extends WebViewClient {
        /**
         * The first resource whose URL differs from both lastUrl and the start URL marks the page
         * as opened. trueUrl then takes lastUrl, which is the last navigation allowed in
         * shouldOverrideUrlLoading or "" if there was none. isBegin makes AD_OPEN fire only once.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            //url和lasturl不相等，表示再次加载
            if (!isBegin && !url.equals(lastUrl) && !url.equals(getUrl())) {
                isBegin = true;
                trueUrl = lastUrl;
                YLReport.instance().reportUserEventAd(UserEvent.AD_OPEN, taskID, trueUrl, "");
            }
        }

        /**
         * The first finished page sets trueUrl and reports AD_LOAD_SUCCESS unless this load
         * failed. Later finishes report AD_JUMP. Example: the first finish on a.com sets
         * trueUrl=a.com; a later finish on b.com sets jumpUrl=b.com and sends AD_JUMP, and another
         * finish on a.com sends nothing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingView.setVisibility(View.GONE);

            //延时播放
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String jsStrPlay = "";
                    jsStrPlay = "javascript:"
                            + "var video = document.getElementsByTagName('video')[0];";
                    jsStrPlay += "if (video != undefined) {";
                    jsStrPlay += "video.play();";
                    jsStrPlay += "}";
                    view.loadUrl(jsStrPlay);
                }
            }, 500);

            // Cancelling and clearing the job keeps the slow-load toast from showing over a
            // finished page.
            if (job != null) {
                job.cancel();
                job = null;
            }

            if (!isSuccess) {   //如果没有成功
                trueUrl = url;  //使用当前url作为真实的url
                isSuccess = true;
                if (!loadFailed)
                    YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_SUCCESS, taskID, trueUrl, "");
            } else {
                if ((url.startsWith("https:") || url.startsWith("http:")) && !url.equals(trueUrl)) {
                    jumpUrl = url;
                    YLReport.instance().reportUserEventAd(UserEvent.AD_JUMP, taskID, trueUrl, jumpUrl);
                }
            }

            // Read by the delayed toast check in init.
            loadFinish = true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Clears the failure from an earlier load, so an error on an old page does not block
            // AD_LOAD_SUCCESS for this one.
            loadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stops and blanks the page, then shows the no-network view, whose retry listener
            // reloads the start URL. loadFailed keeps the next onPageFinished from reporting
            // success.
            view.stopLoading();
            view.clearView();
            showLoadingError();
            loadFailed = true;
            YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_ERROR, taskID, trueUrl, jumpUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler ends the load on any certificate error. The load is marked
            // failed and reported like a network error.
            handler.cancel();
            loadFailed = true;
            YLReport.instance().reportUserEventAd(UserEvent.AD_LOAD_ERROR, taskID, trueUrl, jumpUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Checks run in order: tel/sms go to an external app, then deep links, then .apk
            // downloads, and only the rest load in the WebView.
            if (url.startsWith("tel:")
                    || url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // Returns true even when no activity handles the intent, so the WebView never
                // tries to load a tel: or sms: URL itself.
                return true;
            }

            //尝试用第三方应用打开
            if (WebAdFragment.deepLink(getContext(), url)) {
                return true;
            }

            if (url.endsWith(".apk")) {
                // Builds a small AdEntity with one material, a download hash made from the URL's
                // MD5, click type 1 and empty package and channel. It passes this to
                // Adjump.downloadNow on the main dispatcher.
                YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs later, possibly after onDestroyView has set mWebView
                        // to null.
                        if (mWebView == null)
                            return;

                        Toast.makeText(mWebView.getContext(), "开始下载", Toast.LENGTH_SHORT).show();

                        AdEntity adEntity = new AdEntity();
                        adEntity.setMaterials(new ArrayList<AdEntity.Material>());
                        adEntity.getMaterials().add(new AdEntity.Material());
                        adEntity.getExtraData().getConf().setDown_hash(MD5Util.getMD5(url));
                        adEntity.getExtraData().getConf().setPkg("");
                        adEntity.setChannelID("");
                        adEntity.getExtraData().setClktype(1);

                        adEntity.getMaterials().get(0).setDownloadUrl(url);
                        adEntity.getMaterials().get(0).setTitle("正在下载");
                        adEntity.getMaterials().get(0).setSubTitle("正在下载");
                        if (mTitleStr != null)
                            adEntity.getMaterials().get(0).setSubTitle(mTitleStr);
                        Adjump.downloadNow(mWebView.getContext(), adEntity);
                    }
                });

                return true;
            }

            // Remembered so onLoadResource can tell resources of this page from a new load, and
            // used as trueUrl when the page counts as opened.
            lastUrl = url;

            return false;
        }
    }

    /**
     * Makes AD_OPEN fire at most once per fragment.
     */
    private boolean isBegin = false;
    private String lastUrl = "";
    /**
     * False until the first onPageFinished, which separates the first load from later jumps.
     */
    private boolean isSuccess = false;
    /**
     * Handle for the delayed slow-load toast, set in init and cleared in onPageFinished.
     */
    private Job job;

    public class CustomVideoClient extends VideoEnabledWebChromeClient {

        /**
         * Passes the non-video layout, the video container, no loading view and the WebView to
         * VideoEnabledWebChromeClient.
         */
        public CustomVideoClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingVideoView, VideoEnabledWebView webView) {
            super(activityNonVideoView, activityVideoView, loadingVideoView, webView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing "404 Not Found" stops the page and blanks it.
            if (!TextUtils.isEmpty(title) && title.indexOf("404 Not Found") != -1) {
                view.stopLoading();
                view.clearView();
            }

            //如果获取到的标题和当前url不同
            if (!TextUtils.isEmpty(title)
                    && !view.getUrl().contains(title)) {
                mTitleStr = title;
                if (mTitleListener != null)
                    mTitleListener.onTitleReceived(mTitleStr);
            }
        }
    }

    protected void setWebViewCallBack() {
        mWebView.setWebViewClient(new FSWebViewClient());
        // The empty braces make an anonymous subclass of CustomVideoClient. It adds nothing to it.
        webChromeClient = new CustomVideoClient(mNoVideoLayout, mVideoLayout, null, mWebView) {
        };

        // The chrome client calls this on entering and leaving fullscreen video. The window flags
        // and orientation change with it.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                //tag对于退出返回点击的判断
                mFullScreenState = fullscreen;
                if (fullscreen) {
                    setFullVideo();
                } else {
                    setNormalVideo();
                }
            }
        });
        mWebView.setWebChromeClient(webChromeClient);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // setMediaPlaybackRequiresUserGesture exists only from API 17. Setting it to false lets
        // the delayed video.play() in onPageFinished start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webSettings.setMediaPlaybackRequiresUserGesture(false);     //播放不需要用户操作
        //允许执行JS
        webSettings.setJavaScriptEnabled(true);
        //允许js弹出window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(getContext().getFilesDir().getPath());
        //开启页面的缩放
        webSettings.setSupportZoom(true);
        //不保存表单数据
        webSettings.setSaveFormData(false);
        //是否保存密码
        webSettings.setSavePassword(false);
        //插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        //启用H5本地存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        if (Build.VERSION.SDK_INT >= 21)//API>=21适配Android5.0
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https页面加载http内容

        //js桥
        JsBridge ylBridge = new JsBridge(this, mWebView);
        // Two separate JsBridge instances are exposed, as "jsbridge" and "YlJsBridge", so page
        // scripts can use either name.
        JsBridge jsBridge = new JsBridge(this, mWebView);
        mWebView.addJavascriptInterface(jsBridge, "jsbridge");
        mWebView.addJavascriptInterface(ylBridge, "YlJsBridge");
        mWebView.requestFocus();

        //不以缩放模式加载页面
        mWebView.setInitialScale(100);
        //水平的滚动条不显示
        mWebView.setHorizontalScrollBarEnabled(false);
        //滚动条在WebView内侧显示
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // A download the page starts goes to an ACTION_VIEW intent for its URL. startActivity is
        // called without a resolve check.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    private void showLoadingError() {
        // NONET is the loading view's error state; it gives the retry action set in setListener.
        mLoadingView.show(LoadingView.Type.NONET);
    }

    //设置Listener
    protected void setListener() {
        // Retry shows the loading state again and reloads the start URL from the arguments, not
        // the page that failed.
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                mLoadingView.show();
                loadUrl();
            }
        });
    }

    public void setOnTitleListener(OnTitleListener listener) {
        mTitleListener = listener;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Checked by the delayed toast in init, which only shows while this is false.
     */
    private boolean loadFinish = false;
    /**
     * Set when a back press gets past the page, so the onPause that follows sends no AD_BACKGROUND
     * report.
     */
    private boolean isFinish = false;
    /**
     * Set by either error callback and cleared on every onPageStarted.
     */
    private boolean loadFailed = false;

    /**
     * true 表示消费了
     */
    public boolean onBackPress() {
        // A fullscreen video is exited first, then WebView history is walked back. Only when both
        // are used up is the close reported and false returned, so the host handles the back
        // press.
        if (webChromeClient.onBackPressed()) {
            return true;
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            isFinish = true;
            YLReport.instance().reportUserEventAd(UserEvent.AD_CLOSE, taskID, trueUrl, "");
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The WebView is detached from its parent before it is destroyed. Setting it to null makes
        // the pending runnables and the toast check return early.
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);

            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView, then runs script to pause the first video. AD_BACKGROUND is reported
        // unless onBackPress has already reported a close.
        if (mWebView != null)
            mWebView.onPause();

        //暂停视频的播放
        String jsStr = "";
        jsStr = "javascript:"
                + "var video = document.getElementsByTagName('video')[0];";
        jsStr += "if (video != undefined) {";
        jsStr += "video.pause();";
        jsStr += "}";

        mWebView.loadUrl(jsStr);

        if (!isFinish)
            YLReport.instance().reportUserEventAd(UserEvent.AD_BACKGROUND, taskID, trueUrl, "");
    }

    @Override
    public void onResume() {
        // The WebView resumes before super.onResume, the reverse of onPause.
        if (mWebView != null)
            mWebView.onResume();
        super.onResume();
    }

    public String getTaskID() {
        // Exposes the per-instance id shared by all of this page's reports.
        return taskID;
    }

    public String getTrueUrl() {
        // Returns the current trueUrl, which is "" until the page first counts as opened or
        // finishes loading.
        return trueUrl;
    }

}
