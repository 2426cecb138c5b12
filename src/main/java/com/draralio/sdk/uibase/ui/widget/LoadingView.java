package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while it loads, or tells that loading failed; a tap on a failure asks the retry
 * listener to load again.
 */
public class LoadingView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    private OnRetryListener onRetryListener;
    /**
     * Null until the first show call. A tap before then counts as a retry, because null is not
     * LOADING.
     */
    private Type type;

    public enum Type {LOADING, NONET, FREQUENTLY, DISMISS}

    public interface OnRetryListener {
        void onRetry();
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(progressBar);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while loading does nothing, so retries cannot pile up during a load.
                if (type != Type.LOADING && onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    public void show() {
        show(Type.LOADING);
    }

    public void show(Type type) {
        this.type = type;
        // DISMISS hides the whole view; its text is still set but not seen.
        setVisibility(type == Type.DISMISS ? GONE : VISIBLE);
        progressBar.setVisibility(type == Type.LOADING ? VISIBLE : GONE);
        // Every type other than LOADING and NONET, including FREQUENTLY and DISMISS, gets the last
        // text.
        textView.setText(type == Type.LOADING ? "加载中…" : type == Type.NONET ? "网络异常，点击重试" : "请求太频繁，请稍后点击重试");
    }
}
