/*
 * Loads a page of users through Retrofit and caches it with RxCache, keyed by the since value. The
 * Retrofit Observable is built first, wrapped, and handed to the cache provider. The provider then
 * either serves cached data or subscribes to the network call.
 */
package com.dradetix.android.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.dradetix.android.contract.UserListModel;
import com.dradetix.android.mvp.model.cache.UserCache;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.entity.User;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.util.List;

public class UserModel extends BaseModel implements UserListModel {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Passing update as true evicts the entry for this since key, so fresh data is loaded. Each
     * page holds ten users, and no schedulers are applied here.
     */
    @Override
    public Observable<List<User>> getUserList(int since, boolean update) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserService.class)
                .getUsers(since, 10))
                .flatMap(new Function<Observable<List<User>>, ObservableSource<List<User>>>() {
                    @Override
                    public ObservableSource<List<User>> apply(@NonNull Observable<List<User>> listObservable) {
                        // The cache reply wraps the list, so map unwraps it with getData.
                        return mRepositoryManager.obtainCacheService(UserCache.class)
                                .loadUsers(listObservable, new DynamicKey(since), new EvictProvider(update))
                                .map((reply) -> reply.getData());
                    }
                });
    }

    /**
     * Bound to the lifecycle pause event. It only logs a debug line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        timber.log.Timber.d("Release Resource");
    }
}
