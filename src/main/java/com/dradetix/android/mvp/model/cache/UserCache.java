package com.dradetix.android.mvp.model.cache;

import com.dradetix.android.mvp.model.entity.User;

import io.reactivex.Observable;
import io.rx_cache2.Reply;
import io.rx_cache2.b_2;
import io.rx_cache2.f_2;

import java.util.List;

/**
 * Cache of user list pages, one per starting user id; evicting reloads the page.
 */
public interface UserCache {
    /**
     * users is the network source, used when the cached page is missing or evicted; the list comes
     * back wrapped in a Reply.
     */
    Observable<Reply<List<User>>> loadUsers(Observable<List<User>> users, b_2 idLastUserQueried, f_2 evictProvider);
}
