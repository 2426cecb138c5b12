/*
 * AppView contract with one added method that displays a user info bean.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.baseproject.base.AppView;

public interface UserInfoPresenter extends AppView {

    void showUserInfo(UserInfoBean userInfoBean);
}
