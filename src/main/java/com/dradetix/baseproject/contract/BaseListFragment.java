package com.dradetix.baseproject.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.widget.TitleBar;
import com.dradetix.baseproject.widget.PageLoader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A paged list (see PageLoader). Subclasses fetch a page in requestData and hand the result to
 * onDataLoaded or onLoadError.
 */
public abstract class BaseListFragment<T> extends Fragment implements DisposableOwner {
    protected Activity activity;
    protected TitleBar titleBar;
    /**
     * PageLoader clears and fills this list in place; the adapter from createAdapter() should read
     * from it.
     */
    protected final List<T> items = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onCreateView, so getPageNumber() works only once the view exists.
     */
    private PageLoader<T> pageLoader;

    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * Fetches page getPageNumber(); isLoadMore is false for the first page.
     */
    public abstract void requestData(boolean isLoadMore);

    /**
     * The gap between rows, in dp.
     */
    protected float getDividerSize() {
        return 0;
    }

    public boolean isTitleBarVisible() {
        return false;
    }

    /**
     * The page being requested, counted from 0.
     */
    public int getPageNumber() {
        return pageLoader.getPageNumber();
    }

    public int getPageSize() {
        return 20;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; the cast throws otherwise.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_layout_title, container, false);
        // The list layout goes into the title layout's content frame.
        inflater.inflate(R.layout.base_layout_list, (FrameLayout) rootView.findViewById(R.id.base_content), true);
        setupViews(rootView);
        return rootView;
    }

    protected void setupViews(View rootView) {
        titleBar = rootView.findViewById(R.id.base_title_bar);
        // The bar is hidden unless isTitleBarVisible() is overridden.
        titleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = rootView.findViewById(R.id.base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // dp to pixels, truncated: 8 dp at density 2.0 gives 16 px; 0 gives no gap.
        int gap = (int) (getDividerSize() * getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The gap goes below every row, the last one included.
                outRect.set(0, 0, 0, gap);
            }
        });
        // Pagination is always on here; the page size is read once.
        pageLoader = new PageLoader<>(rootView.findViewById(R.id.base_refresh), recyclerView, createAdapter(),
                items, getPageSize(), true, this::requestData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load asks for page 0 and shows the refresh indicator.
        pageLoader.refresh();
    }

    /**
     * Shows a loaded page: the first page replaces the list, a later one is appended.
     */
    public void onDataLoaded(List<T> data, boolean isLoadMore) {
        // isLoadMore is inverted: only the first page clears the list.
        pageLoader.onLoaded(data, !isLoadMore);
    }

    public void onLoadError(Throwable t, boolean isLoadMore) {
        // t and isLoadMore are not used; this only ends the pending load, and does nothing when
        // none is pending.
        pageLoader.onError();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // PageLoader is rebuilt with the next view, so the old one is detached here. clear() keeps
        // the composite usable.
        pageLoader.unbind();
        disposables.clear();
        super.onDestroyView();
    }
}
