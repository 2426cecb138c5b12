/*
 * Polls the pay order named by the "orderNo" extra every 500 milliseconds and shows its status
 * text and icon. Each interval tick calls pollPayState. pollPayState starts a query only when none
 * is pending, tracked through stateDisposable. It updates the views on success and disposes the
 * interval once the order reports an end status. Callers should start the screen through launch so
 * that the intent carries the order number.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.entity.sim.SimPayOrderInfo;
import com.dradetix.android.service.SimCardService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DeviceFlowRechargeStateActivity extends BaseTitleActivity {

    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_state)
    ImageView mIvState;

    /**
     * Kept so that a later status response can stop the polling.
     */
    private Disposable intervalDisposable;
    /**
     * Every tick reads this field, and the subscribe and finally callbacks write it; volatile
     * makes each write visible to the next tick's check.
     */
    private volatile Disposable stateDisposable;

    @Override
    protected void initView() {
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_flow_recharge_state;
    }

    @Override
    protected void initData() {
        // 每 500 毫秒轮询一次订单状态
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribe(new ResponseObserver<Long>(this) {
                    // The disposable arrives here before the first tick, so it is set before any
                    // query can try to dispose it.
                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        intervalDisposable = pDisposable;
                    }

                    @Override
                    protected void onSuccess(Long aLong) {
                        pollPayState();
                    }
                });
    }

    private void pollPayState() {
        // A tick is skipped while the previous query is on its way, so a slow answer still arrives;
        // the field is cleared on the main thread once that query ends, answered or failed.
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            return;
        }
        // getStringExtra returns null when the activity was started without the extra.
        ServiceCache.getInstance(SimCardService.class).getSimPayOrder(getOrderNo())
                .doFinally(() -> stateDisposable = null)
                .subscribe(new ResponseObserver<BaseResponse<SimPayOrderInfo>>(this){
                    @Override
                    public void onSubscribe(Disposable pDisposable) {
                        super.onSubscribe(pDisposable);
                        stateDisposable = pDisposable;
                    }

                    @Override
                    protected void onSuccess(BaseResponse<SimPayOrderInfo> simPayOrderInfoBaseResponse) {
                        SimPayOrderInfo payOrderInfo = simPayOrderInfoBaseResponse.getData();
                        // A response without data is ignored, and polling continues.
                        if(payOrderInfo == null) return;
                        // Stopping depends only on the end flag, while the icon is chosen
                        // separately. For example, an order that is both successful and ended
                        // stops the interval and shows the success icon.
                        if(payOrderInfo.isPlanStatusEnd() && intervalDisposable != null){
                            intervalDisposable.dispose();
                        }
                        mTvState.setText(simPayOrderInfoBaseResponse.getData().getPlanStatus());
                        // The wait icon stays when the order is neither successful nor failed.
                        int stateId = R.mipmap.ic_pay_state_wait;
                        if(payOrderInfo.isPlanStatusSuccess()){
                            stateId = R.mipmap.ic_pay_state_success;
                        } else if(payOrderInfo.isPlanStatusFail()){
                            stateId = R.mipmap.ic_pay_state_fail;
                        }
                        mIvState.setImageDrawable(getResources().getDrawable(stateId));
                    }
                });
    }

    /**
     * The key must match the one used in launch.
     */
    private String getOrderNo() {
        return getIntent().getStringExtra("orderNo");
    }

    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, DeviceFlowRechargeStateActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }
}
