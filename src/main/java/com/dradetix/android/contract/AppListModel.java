/*
 * Model contract for fetching the app list, fetching the app config as a string map, and checking
 * whether a package name is installed, each as an Observable.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AppListModel extends IModel {
    Observable<BaseResponse<List<AppBean>>> getAppList();

    Observable<Map<String, String>> getAppConfig();

    Observable<Boolean> checkAppInstalled(String packageName);
}
