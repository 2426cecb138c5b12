/*
 * Shows a SIM card's details and its per-service data usage, reloading them from SimCardService
 * each time the screen resumes. onResume calls loadSimCardInfo. On success, showSimCardInfo stores
 * the result in simCardInfo, fills the text views and refills the list; an error closes the
 * screen. The recharge button reads the stored simCardInfo. A free-activation card goes through a
 * status check and then ActiveSimCardActivity with request code 100; any other card opens
 * DeviceFlowRechargeActivity. A RESULT_OK for request 100 shows a dialog whose button closes this
 * screen. showSimCardInfo relies on the adapter that initView installs.
 */
package com.dradetix.android.mvp.ui.activity.sim;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.entity.sim.SimCardInfo;
import com.dradetix.android.entity.sim.SimCardServiceInfo;
import com.dradetix.android.service.SimCardService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.ui.activity.ActiveSimCardActivity;
import com.dradetix.android.ui.widget.text.SpanUtils;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Describe  设备流量
 */
public class DeviceFlowActivity extends BaseTitleActivity {

    /**
     * Latest card info from the server; it stays null until the first load succeeds, and onClick
     * ignores taps until then.
     */
    SimCardInfo simCardInfo;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_iccid)
    TextView mTvIccid;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_card_state)
    TextView mTvCardState;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Runs on every onResume, so coming back from activation or recharge shows fresh data; on
     * error the base handler runs first and then the activity finishes.
     */
    private void loadSimCardInfo() {
        ServiceCache.getInstance(SimCardService.class).getSimCardInfo()
                .subscribe(new LoadingObserver<SimCardInfo>(this, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }

                    @Override
                    protected void onSuccess(SimCardInfo simCardInfo) {
                        showSimCardInfo(simCardInfo);
                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so its button, which finishes this activity, is the only way
     * to close it.
     */
    private void showActivationDialog() {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("套餐激活请求提交成功,请5分钟后重启设备，设备即可正常上网使用")
                .setCancelable(false)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with its own empty list; showSimCardInfo later clears and refills
        // that same list through getDatas.
        RecyclerView.Adapter adapter = new CommonAdapter<SimCardServiceInfo>(this, R.layout.item_sim_card_flow, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, SimCardServiceInfo info, int position) {
                holder.setText(R.id.tv_service_name, info.getServiceName());
                TextView tvUse = holder.getView(R.id.tv_use);
                // For a service with used flow "1.2G" and total "5G" the row reads "1.2G / 5G";
                // the part handed to SpanUtils for colouring is the whole string.
                String usedUnit = info.getUsedFlow() + " / " + info.getTotalFlow();
                StringBuilder useText = new StringBuilder();
                useText.append(usedUnit);
                tvUse.setText(SpanUtils.colorText(useText.toString(), usedUnit, getResources().getColor(R.color.colorAccent)));
            }
        };
        mRv.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onClick passes to ActiveSimCardActivity.start, so only a
        // successful return from that screen shows the dialog.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showActivationDialog();
        }
    }

    @OnClick({R.id.tv_recharge})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_recharge) {
            // Taps that arrive before any card info has loaded do nothing.
            if (simCardInfo == null) return;
            if (simCardInfo.isFreeActive()) {
                // The body of the status response is not inspected; any successful response opens
                // activation, and failures are left to LoadingObserver.
                ServiceCache.getInstance(SimCardService.class).getSimStatus()
                        .subscribe(new LoadingObserver<BaseResponse>(this, this) {
                            @Override
                            protected void onSuccess(BaseResponse pBaseResponse) {
                                ActiveSimCardActivity.start(DeviceFlowActivity.this, 100);
                            }
                        });
            } else {
                ArmsUtils.startActivity(DeviceFlowRechargeActivity.class);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSimCardInfo();
    }

    private void showSimCardInfo(SimCardInfo info) {
        simCardInfo = info;
        // The label depends on the same isFreeActive flag that onClick uses to pick its branch.
        tvRecharge.setText(simCardInfo.isFreeActive() ?  ""
                :  "");
        mTvIccid.setText(info.getIccid());
        mTvCardNum.setText(info.getMsisdn());
        mTvCardState.setText(info.getCardStatus());
        // TextUtils.isEmpty covers both null and "", so a card without an expiry shows "-".
        tvTime.setText(TextUtils.isEmpty(info.getServiceExpired()) ? "-" : info.getServiceExpired());
        String usedUnit = info.getUsedFlow();
        StringBuilder useText = new StringBuilder();
        useText.append(usedUnit);
        // The header shows only the used flow, while each row shows used and total.
        mTvUse.setText(SpanUtils.colorText(useText.toString(), usedUnit, getResources().getColor(R.color.colorAccent)));


        // The cast holds because initView installs a CommonAdapter. The list is cleared first, so
        // a null or empty service list leaves no rows from an earlier load.
        List<SimCardServiceInfo> data = ((CommonAdapter) mRv.getAdapter()).getDatas();
        data.clear();
        if (info.getServiceInfos() != null && info.getServiceInfos().size() > 0)
            data.addAll(info.getServiceInfos());
        mRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sim_card;
    }

    @Override
    protected void initData() {

    }
}
