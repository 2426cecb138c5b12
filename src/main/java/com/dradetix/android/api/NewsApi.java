/*
 * Declares one Retrofit call that fetches a page of news posts, wrapped as a list response.
 */
package com.dradetix.android.api;

import com.dradetix.android.entity.ListResponse;
import com.dradetix.android.entity.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsApi {

    /**
     * The absolute URL bypasses the base URL. The pageSize argument is sent as the size parameter.
     */
    @GET("https://news.service-host.example/api/content/categories/default/posts")
    Observable<ListResponse<NewsListBean>> getNewsList(@Query("api_access_key") String api_access_key,
                                                       @Query("page") int page,
                                                       @Query("size") int pageSize);
}
