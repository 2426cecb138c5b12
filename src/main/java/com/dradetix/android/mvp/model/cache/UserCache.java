package com.dradetix.android.mvp.model.cache;

import com.dradetix.android.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.util.List;

/**
 * Cache of user list pages, one per starting user id; evicting reloads the page.
 */
public interface UserCache {
    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictProvider evictProvider);
}
