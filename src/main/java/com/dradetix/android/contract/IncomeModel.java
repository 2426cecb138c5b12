/*
 * Model contract that returns one page of income entries for a page number, as a list response
 * wrapped inside a base response.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.BaseListResponse;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface IncomeModel extends IModel {
    Observable<BaseResponse<BaseListResponse<IncomeListBean>>> getIncomeList(int page);
}
