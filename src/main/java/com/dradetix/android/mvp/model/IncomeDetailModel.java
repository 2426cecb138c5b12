/*
 * Loads one page of the user's income records, sending the stored user token. The work runs on the
 * IO scheduler and results arrive on the main thread.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.IncomeModel;
import com.dradetix.android.mvp.model.api.UserService;
import com.dradetix.android.mvp.model.entity.BaseListResponse;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IncomeDetailModel extends BaseModel implements IncomeModel {

    Gson gson;
    Application application;

    public IncomeDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * pageNum goes to the server unchanged, alongside a fixed page size of 15 records.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<IncomeListBean>>> getIncomeList(int pageNum) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getIncomeList(pageNum, 15, com.dradetix.baseproject.util.ContextPrefs.getInstance(application).getString("sp_user_token")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application = null;
    }
}
