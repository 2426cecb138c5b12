/*
 * View contract exposing progress display, an RxPermissions instance and the hosting Activity for
 * runtime permission requests.
 */
package com.dradetix.android.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

public interface PermissionView extends IView {


    void showProgress();

    RxPermissions getRxPermissions();

    void hideProgress();

    Activity getActivity();
}
