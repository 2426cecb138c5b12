package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.di.DaggerIncomeDetailComponent;
import com.dradetix.android.mvp.model.entity.IncomeListBean;
import com.dradetix.android.mvp.presenter.IncomeDetailPresenter;
import com.dradetix.android.contract.IncomeListPresenter;
import com.dradetix.baseproject.base.BaseListActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Paged list of income records; the list loading comes from BaseListActivity and
 * IncomeDetailPresenter.
 */
public class IncomeDetailActivity extends BaseListActivity<IncomeDetailPresenter, IncomeListBean>
    implements IncomeListPresenter {

  @Override
  protected int getTitleResId() {
    return R.string.income_detail;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerIncomeDetailComponent.builder()
        .appComponent(appComponent)
        .module(this)
        .build()
        .inject(this);
  }

  /**
   * IncomeDetailModel asks for 15 a page; a shorter page is the last.
   */
  @Override
  public int getPageSize() {
    return 15;
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    // The adapter reads the base class's data list, so it shows whatever the list holds at bind
    // time.
    return new CommonAdapter<IncomeListBean>(this, R.layout.item_income_detail, data) {
      @Override
      protected void convert(ViewHolder holder, IncomeListBean item, int position) {
        holder.setText(R.id.tv_from, item.getSource_name());
        // The amount is shown with the 元 suffix added after it.
        holder.setText(R.id.tv_money, item.getMoney() + "元");
        holder.setText(R.id.tv_time, item.getCreate_time());
      }
    };
  }
}
