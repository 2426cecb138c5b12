/*
 * Shows a paged list of news items under a titled bar and opens an item's detail page on tap. The
 * list base class supplies the items list, the activity, the title bar and the paging state. This
 * class provides the row adapter, fetches each page from the news service, and hands the result or
 * the error back to the base class with the same load-more flag it was called with.
 */
package com.dradetix.android.mvp.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.entity.NewsListBean;
import com.dradetix.android.service.NewsService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.ui.activity.NewsDetailsActivity;
import com.dradetix.baseproject.contract.BaseListFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.collecting.audiohelper.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsListFragment extends BaseListFragment<NewsListBean> {

    @Override
    protected float getDividerSize() {
        // Spacing between rows, handed to the base class as a raw float.
        return 12.0F;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter binds the same items list the base class fills, so a click position indexes
        // straight into items.
        MultiItemTypeAdapter<NewsListBean> adapter =
            new CommonAdapter<NewsListBean>(activity, R.layout.item_info_list, items) {
                @Override
                protected void convert(ViewHolder holder, NewsListBean data, int position) {
                    // The placeholder drawable is shown both while the thumbnail loads and if
                    // loading fails.
                    Glide.with(((Activity) activity)).applyDefaultRequestOptions(
                        new RequestOptions().placeholder(R.drawable.shape_default_img_placeholder)
                            .error(R.drawable.shape_default_img_placeholder))
                        .load(data.getThumbnail()).into((ImageView) holder.getView(R.id.iv_thumb));
                    holder.setText(R.id.tv_title, data.getTitle());
                    holder.setText(R.id.tv_content, data.getSummary());
                    holder.setText(R.id.tv_time, data.getCreateTime());
                }
            };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                NewsDetailsActivity.open(items.get(position).getFullPath());
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return adapter;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // The left side of the bar shows a fixed text label in place of its icon.
        titleBar.setLeftVisible(true);
        titleBar.setLeftTextSize(18);
        titleBar.hideLeftIcon();
        titleBar.setLeftText("头条");
    }

    @Override
    public void requestData(boolean isLoadMore) {
        // Page number and size come from the base class. On failure super.onError runs first, and
        // then the base class is told which kind of load failed.
        ServiceCache.getInstance(NewsService.class)
                .getNewsList(getPageNumber(), getPageSize())
                .subscribe(new ResponseObserver<List<NewsListBean>>(this) {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    NewsListFragment.this.onLoadError(t, isLoadMore);
                }

                @Override
                protected void onSuccess(List<NewsListBean> data) {
                    NewsListFragment.this.onDataLoaded(data, isLoadMore);
                }
            });
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }
}
