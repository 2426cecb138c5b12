/*
 * Lets the user pick one of a fixed set of withdrawal amounts in a three-column grid and submit
 * it. Clicking withdraw opens a real-name dialog, which calls requestWithdraw with the entered
 * name. The selected amount is sent with the masked mobile as the account. The items list is
 * shared by the adapter, the click listener and getSelectedItem, which all depend on exactly one
 * item being marked selected. Each onResume reloads the user's current cash into the header.
 */
package com.dradetix.android.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.ui.dialog.InputDialog;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.ui.dialog.RealNameDialog;
import com.dradetix.android.ui.widget.GridSpacingDecoration;
import com.dradetix.android.ui.widget.text.SpanUtils;
import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.entity.WithdrawItemBean;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawActivity extends BaseTitleActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_cash)
    TextView mTvCash;

    /**
     * Amounts are in hundredths of a yuan; order here is display order, and positions from the
     * adapter index into this list.
     */
    List<WithdrawItemBean> items = new ArrayList<>();

    /**
     * Called by the dialog listener with the name typed into it.
     */
    private void requestWithdraw(String realNameStr) {
        // Relies on an item being selected, which initCashItems and the item click listener keep
        // true.
        WithdrawItemBean selectedItem = getSelectedItem();
        int num = selectedItem.num;

        ServiceCache.getInstance(ProfitService.class).withdrawCash(AppHelper.getMaskedMobile(false),
                realNameStr, num)
                .subscribe(new LoadingObserver<BaseResponse>(this, this) {
                    @Override
                    protected void onSuccess(BaseResponse s) {

                        AppHelper.showToast("提现申请成功");
                        finish();
                    }
                });

    }

    /**
     * Linear scan returning the first selected item, or null if none is marked.
     */
    private WithdrawItemBean getSelectedItem() {
        for (WithdrawItemBean item : items) {
            if (item.selected) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String getTitleText() {
        return "提现";
    }

    @Override
    public String getRightText() {
        return "提现说明";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        initCashItems();
    }

    @Override
    protected void initData() {

    }

    private void initCashItems() {
        // In hundredths: 20, 1500 and 3000 show as 0.20, 15.00 and 30.00 yuan.
        int[] cashAmount = new int[]{20, 1500, 3000};
        for (int i = 0; i < cashAmount.length; i++) {
            WithdrawItemBean item = new WithdrawItemBean(cashAmount[i], null);
            items.add(item);
        }
        // The default first item is labelled and preselected before the optional insert at index
        // 1, so it stays at index 0; with the insert the list is 20, 50, 1500, 3000.
        items.get(0).dec = "天天提";
        items.get(0).selected = true;

        // Users who have not withdrawn yet get an extra first-withdrawal option
        if (!AppHelper.hasWithdrawn()) {
            WithdrawItemBean bean = new WithdrawItemBean(50, "首次提");
            items.add(1, bean);
        }

        // The column count of 3 must match the span count given to GridSpacingDecoration; the 10dp
        // spacing is converted to pixels.
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.addItemDecoration(new GridSpacingDecoration(3, ArmsUtils.dip2px(this, 10.0F), false));
        CommonAdapter adapter = new CommonAdapter<WithdrawItemBean>(this, R.layout.item_withdraw_cash, items) {
            @Override
            protected void convert(ViewHolder holder, WithdrawItemBean item, int position) {
                String str = String.format(Locale.getDefault(), "提现%.2f元", item.num / 100f);
                TextView tv = holder.getView(R.id.tv_num);
                SpannableString ss = new SpannableString(str);
                // Colors only the amount: for "提现15.00元" (length 8) the span runs from 2 to 7,
                // skipping the two-character prefix and the final "元".
                SpanUtils.setColor(ss, 2, str.length() - 1, getResources().getColor(R.color.profit_color));
                tv.setText(ss);

                // Hides the description when it is null or empty; the text is set only when the
                // view ends up visible.
                holder.setVisible(R.id.tv_dec, !TextUtils.isEmpty(item.dec));
                if (holder.getView(R.id.tv_dec).getVisibility() == View.VISIBLE) {
                    holder.setText(R.id.tv_dec, item.dec);
                }
                // The selected state on the container lets its background show which item is
                // chosen.
                holder.getView(R.id.ll).setSelected(item.selected);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Marks only the clicked position as selected and clears every other item, then
                // redraws the whole list so the old highlight disappears.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).selected = i == position;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        mRv.setAdapter(adapter);

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        ArmsUtils.startActivity(WithdrawRuleActivity.class);
    }

    @OnClick(R.id.tv_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                // The dialog receives the currently selected item, and its listener sends the
                // entered name to requestWithdraw.
                InputDialog inputDialog = new RealNameDialog(WithdrawActivity.this, getSelectedItem());
                inputDialog.setHint2("输入支付宝实名姓名");
                inputDialog.setListener(this::requestWithdraw);
                inputDialog.show2();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only on first creation, so the balance is reloaded whenever
        // the user returns to this screen.
        super.onResume();
        ServiceCache.getInstance(ProfitService.class).getUserProfit()
                .subscribe(new ResponseObserver<BaseResponse<UserProfitInfo>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<UserProfitInfo> response) {
                        mTvCash.setText(response.getData().getCurrentCash());
                    }
                });
    }
}
