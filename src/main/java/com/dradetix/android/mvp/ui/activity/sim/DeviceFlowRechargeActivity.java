/*
 * Lists SIM data plans and pays for the chosen plan through Alipay, then hands the resulting order
 * to the status screen. initView builds the adapter over planList, and initData fetches the plans
 * into that same list. Tapping a plan requests an order string from querySimCard and feeds it to
 * PayTask.payV2 inside flatMap. Only a "9000" status leads on to fetching the pay order by the
 * trade number taken from Alipay's result; any other status becomes an error. Results come back on
 * the main thread, where the status screen is opened and this one closes.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.entity.sim.SimCardPlan;
import com.dradetix.android.entity.sim.SimPayOrderInfo;
import com.dradetix.android.service.SimCardService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceFlowRechargeActivity extends BaseTitleActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * The adapter holds this exact instance, so it is only ever changed in place with clear and
     * addAll.
     */
    private List<SimCardPlan> planList = new ArrayList<>();

    @Override
    protected void initData() {

        ServiceCache.getInstance(SimCardService.class).getSimCardPlans()
                .subscribe(new LoadingObserver<List<SimCardPlan>>(this, this) {
                    @Override
                    public void onError(Throwable e) {
                        // If the plans cannot be loaded, the screen closes after the base error
                        // handling.
                        super.onError(e);
                        finish();
                    }

                    @Override
                    protected void onSuccess(List<SimCardPlan> simCardInfo) {
                        planList.clear();
                        planList.addAll(simCardInfo);
                        mRv.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));

        MultiItemTypeAdapter<SimCardPlan> adapter = new CommonAdapter<SimCardPlan>(this, R.layout.item_device_flow_recharge, planList) {
            @Override
            protected void convert(ViewHolder holder, SimCardPlan info, int position) {
                holder.setText(R.id.tv_service_name, info.getName());
                holder.setText(R.id.tv_price, String.format(Locale.getDefault(), "", info.getFacePrice()));
            }
        };
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_flow_recharge;
    }


    @Override
    public String getTitleText() {
        return "";
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes planList directly, because that is the list the adapter renders.
        SimCardPlan plan = planList.get(position);

        ServiceCache.getInstance(SimCardService.class)
                .querySimCard(plan.getPlanNo(), plan.getId())
                .flatMap(new Function<String, ObservableSource<BaseResponse<SimPayOrderInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<SimPayOrderInfo>> apply(String queryString) throws Exception {
                        PayTask alipay = new PayTask(DeviceFlowRechargeActivity.this);
                        // The result map supplies "resultStatus", "result" and "memo", which the
                        // lines below read.
                        Map<String, String> result = alipay.payV2(queryString, true);
                        String resultStatus = result.get("resultStatus");

                        // Only this status string continues to the order lookup; any other status
                        // turns into an error carrying Alipay's memo.
                        if ("9000".equals(resultStatus)) {
                            Gson gson = new Gson();
                            JsonObject resultObj = gson.fromJson(result.get("result"), JsonObject.class);
                            // The result is JSON with an "alipay_trade_app_pay_response" object,
                            // and only its "out_trade_no" is read. A missing key throws inside
                            // apply, and RxJava delivers that throw to onError.
                            String outTradeNo = resultObj.getAsJsonObject("alipay_trade_app_pay_response").get("out_trade_no").getAsString();
                            return ServiceCache.getInstance(SimCardService.class).getSimPayOrder(outTradeNo);
                        } else {
                            // The error reaches LoadingObserver, and the screen stays open so
                            // another plan can be picked.
                            return Observable.error(new IllegalArgumentException(result.get("memo")));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<BaseResponse<SimPayOrderInfo>>(this, this) {
                    @Override
                    protected void onSuccess(BaseResponse<SimPayOrderInfo> simPayOrderInfoBaseResponse) {
                        // Finishing here keeps the plan list out of the back stack behind the
                        // status screen.
                        DeviceFlowRechargeStateActivity.launch(DeviceFlowRechargeActivity.this, simPayOrderInfoBaseResponse.getData().getOrderNo());
                        finish();
                    }
                });
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
