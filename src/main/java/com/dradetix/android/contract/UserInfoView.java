/*
 * IView contract with one method that displays a user info bean.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.jess.arms.mvp.IView;

public interface UserInfoView extends IView {

    void showUserInfo(UserInfoBean userInfoBean);
}
