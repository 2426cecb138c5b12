package com.draralio.sdk.uibase.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter and adds the LoadMoreView as last row. When a row within preLoadNum of the end
 * is bound, it asks its listener for the next page, once until the data changes again.
 */
@SuppressWarnings("unchecked")
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE keeps the footer's type apart from the inner adapter's types, which must
     * not use this value.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private final RecyclerView.Adapter inner;
    private final View footer;
    private OnLoadMoreListener onLoadMoreListener;
    private int preLoadNum;
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();

        /**
         * 1 shows loading, 2 no more data, 3 hides the footer.
         */
        void load(int status);

        boolean noData();

        boolean hasMoreData();
    }

    public LoadMoreAdapter(RecyclerView.Adapter inner, View footer) {
        this.inner = inner;
        this.footer = footer;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setPreLoadNum(int preLoadNum) {
        this.preLoadNum = preLoadNum;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at position inner count, one past the last inner row.
        return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind, but binding it still runs the load check below.
        if (position != inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
        // Example: 20 inner rows and preLoadNum 3 give 21 rows, so binding positions 17 to 20 runs
        // the check. With preLoadNum 0, only the footer does.
        if (position >= getItemCount() - 1 - preLoadNum && onLoadMoreListener != null) {
            if (onLoadMoreListener.noData()) {
                onLoadMoreListener.load(3);
            } else if (!onLoadMoreListener.hasMoreData()) {
                onLoadMoreListener.load(2);
            } else if (!loading) {
                loading = true;
                onLoadMoreListener.load(1);
                onLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than inner, so the footer row is there even when inner is empty.
        return inner.getItemCount() + 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.itemView != footer) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder.itemView != footer) {
            inner.onViewDetachedFromWindow(holder);
        }
    }
}
