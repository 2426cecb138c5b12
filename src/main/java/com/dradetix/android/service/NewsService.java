package com.dradetix.android.service;

import com.dradetix.android.api.NewsApi;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.entity.ListResponse;
import com.dradetix.android.entity.NewsListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * News feed pages.
 */
public class NewsService extends ServiceHolder<NewsApi> {

    @Override
    protected Class<NewsApi> getServiceClass() {
        return NewsApi.class;
    }

    public Observable<List<NewsListBean>> getNewsList(int page, int size) {
        // Only the list from the response reaches the subscriber, on the main thread; page and
        // size go to the server unchanged.
        return getService().getNewsList("YOUR_NEWS_API_ACCESS_KEY", page, size)
                .map(ListResponse::getListData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
