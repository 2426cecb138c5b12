/*
 * Shows a paged list of profit records in one of two modes, chosen by a "coin" argument that
 * newInstance stores. requestData asks ProfitService for one page in that mode and passes the
 * result to the base list's onDataLoaded or onLoadError. The adapter binds each record in the
 * shared items list to one row.
 */
package com.dradetix.android.ui.profit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.ProfitRecordBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.baseproject.contract.BaseListFragment;
import com.collecting.audiohelper.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProfitRecordListFragment extends BaseListFragment<ProfitRecordBean> {

    /**
     * Returns false when the fragment has no arguments, so a fragment built without newInstance
     * loads in non-coin mode.
     */
    private boolean isCoinMode(){
        return getArguments() != null && getArguments().getBoolean("coin");
    }

    public static ProfitRecordListFragment newInstance(boolean isCoinMode){
        ProfitRecordListFragment fragment=new ProfitRecordListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("coin",isCoinMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonAdapter<ProfitRecordBean>(activity, R.layout.item_profit_record, items) {
            @Override
            protected void convert(ViewHolder holder, ProfitRecordBean bean, int position) {
                holder.setText(R.id.tv_title,bean.getTitle());
                holder.setText(R.id.tv_time,bean.getCreateTime());
                // Type 1 is shown with a plus sign and any other type with a minus. getNum
                // receives true in non-coin mode and false in coin mode.
                holder.setText(R.id.tv_num,(bean.getType()==1?"+":"-")+bean.getNum(!isCoinMode()));
                // Only type-1 rows are marked selected, matching the plus sign set above.
                holder.getView(R.id.tv_num).setSelected(bean.getType()==1);
            }
        };
    }

    @Override
    public void requestData(final boolean refresh) {
        ProfitService service = ServiceCache.getInstance(ProfitService.class);
        service.getProfitRecords(getPageNumber(),getPageSize(),isCoinMode())
                .subscribe(new ResponseObserver<List<ProfitRecordBean>>(this) {
            @Override
            protected void onSuccess(List<ProfitRecordBean> data) {
                onDataLoaded(data, refresh);
            }
            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first; then the list is told of the failure
                // with the same refresh flag.
                super.onError(e);
                onLoadError(e,refresh);
            }
        });

    }
}
