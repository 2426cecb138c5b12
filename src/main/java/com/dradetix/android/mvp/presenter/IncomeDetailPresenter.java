package com.dradetix.android.mvp.presenter;

import android.app.Application;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.contract.IncomeListPresenter;
import com.dradetix.android.contract.IncomeModel;
import com.dradetix.android.mvp.model.entity.BaseListResponse;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.baseproject.base.PageListPresenter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The announced payments, page by page.
 */
public class IncomeDetailPresenter extends BasePresenter<IncomeModel, IncomeListPresenter> implements PageListPresenter {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public IncomeDetailPresenter(IncomeModel model, IncomeListPresenter rootView) {
        super(model, rootView);
    }

    @Override
    public void requestData(boolean isLoadMore) {
        mModel.getIncomeList(mRootView.getPageNumber())
                .doOnSubscribe(this::addDispose)
                .subscribe(new ResponseSubscriber<BaseResponse<BaseListResponse<IncomeListBean>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        super.onError(t);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<BaseListResponse<IncomeListBean>> response) {
                        BaseListResponse<IncomeListBean> page = response.getData();
                        mRootView.setData(page == null || page.getList() == null ? new ArrayList<>() : page.getList(), !isLoadMore);
                    }
                });
    }
}
