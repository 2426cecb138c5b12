/*
 * Model contract returning users as an Observable, given the last user id shown and a
 * pull-to-refresh flag.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 契约类
 */
public interface UserListModel extends IModel {

    Observable<List<User>> getUserList(int lastUserId, boolean pullToRefresh); //获取用户列表

}
