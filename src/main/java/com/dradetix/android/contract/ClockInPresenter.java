/*
 * Paged list view contract for clock-in entries, adding no methods.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.baseproject.base.PageListView;

public interface ClockInPresenter extends PageListView<ClockInfoBean> {
}
