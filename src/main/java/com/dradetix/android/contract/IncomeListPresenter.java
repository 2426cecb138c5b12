/*
 * Paged list view contract for income entries, declaring nothing more.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.baseproject.base.PageListView;

public interface IncomeListPresenter extends PageListView<IncomeListBean> {
}
