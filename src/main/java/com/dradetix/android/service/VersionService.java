package com.dradetix.android.service;

import com.dradetix.android.api.VersionApi;
import com.dradetix.android.cache.ServiceHolder;
import com.dradetix.android.entity.AndroidVersionBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Latest published app version.
 */
public class VersionService extends ServiceHolder<VersionApi> {

    @Override
    protected Class<VersionApi> getServiceClass() {
        return VersionApi.class;
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so subscribers may update views
     * directly.
     */
    public Observable<AndroidVersionBean> getAndroidVersion() {
        return getService().getAndroidVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
