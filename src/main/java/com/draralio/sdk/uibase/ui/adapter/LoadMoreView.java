package com.draralio.sdk.uibase.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;

/**
 * Footer of a LoadMoreAdapter: "loading" or "no more"; a tap asks its listener to load again.
 */
public class LoadMoreView extends TextView {
    private ClickListener clickListener;

    public enum Type {LOADING, NODATA}

    public interface ClickListener {
        void onClick();
    }

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Full width and 44dp high, converted to pixels for this screen's density.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.dip2px(context, 44)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reaches the listener whatever text is shown, the loading text included.
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    public void setClickLisener(ClickListener listener) {
        clickListener = listener;
    }

    public void show(Type type) {
        // Also brings the view back after dismiss.
        setVisibility(VISIBLE);
        setText(type == Type.LOADING ? "加载中…" : "没有更多了");
    }

    public void dismiss() {
        // GONE, so the footer row takes no height.
        setVisibility(GONE);
    }
}
