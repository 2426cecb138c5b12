package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.contract.UserListModel;
import com.dradetix.android.mvp.model.entity.User;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * User list: a refresh reloads the first page, otherwise the page after the last user shown is
 * appended.
 */
public class UserPresenter extends BasePresenter<UserListModel, PermissionView> {
    RxErrorHandler mErrorHandler;
    AppManager mAppManager;
    Application mApplication;
    List<User> mUsers;
    RecyclerView.Adapter mAdapter;

    /**
     * Id after which the next page starts. It is 1 at first and after every refresh.
     */
    private int lastUserId = 1;

    public UserPresenter(UserListModel model, PermissionView rootView) {
        super(model, rootView);
    }

    public void requestUserList(boolean pullToRefresh) {
        if (pullToRefresh) {
            lastUserId = 1;
        }
        mModel.getUserList(lastUserId, pullToRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Refreshing shows loading and paging shows progress. doOnTerminate hides the
                    // same one.
                    addDispose(disposable);
                    if (pullToRefresh) {
                        mRootView.showLoading();
                    } else {
                        mRootView.showProgress();
                    }
                })
                .doOnTerminate(() -> {
                    // doOnTerminate runs on completion or error but not on dispose.
                    if (pullToRefresh) {
                        mRootView.hideLoading();
                    } else {
                        mRootView.hideProgress();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<List<User>>(mErrorHandler) {
                    @Override
                    public void onNext(List<User> users) {
                        if (pullToRefresh) {
                            // Cleared only once results arrive, so a failed refresh keeps the old
                            // rows.
                            mUsers.clear();
                        }
                        // An empty page keeps lastUserId, so the next request starts from the same
                        // place.
                        if (!users.isEmpty()) {
                            lastUserId = users.get(users.size() - 1).getId();
                        }
                        // mUsers must be the list that mAdapter displays, or notifyDataSetChanged
                        // shows nothing new.
                        mUsers.addAll(users);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
