/*
 * Collects a withdrawal account and account name for an amount passed in by start, shows that
 * amount, and sends the request through ProfitService. On success it shows a toast and closes. The
 * amount travels as an int under the "num" extra, so start and getAmount must use the same key.
 */
package com.dradetix.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

import java.util.Locale;

public class WithdrawAccountActivity extends BaseTitleActivity {

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_account_name)
    EditText mEtAccountName;

    /**
     * The num argument is in hundredths of a yuan, as initView's division by 100 shows.
     */
    public static void start(Activity mActivity, int num) {
        Intent intent = new Intent(mActivity, WithdrawAccountActivity.class);
        intent.putExtra("num", num);
        mActivity.startActivity(intent);
    }

    private int getAmount() {
        // Yields 0 when the activity was launched without the "num" extra, for example not through
        // start.
        return getIntent().getIntExtra("num", 0);
    }

    @Override
    public String getTitleText() {
        return "输入提现账号";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void initView() {
        // Converts hundredths to yuan with two decimals: 1500 becomes "15.00元" and 0 becomes
        // "0.00元"; the default locale may change the decimal separator.
        String string = String.format(Locale.getDefault(), "%.2f元", getAmount() / 100f);
        mTvNum.setText(string);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                String account = mEtAccount.getText().toString();
                String accountName = mEtAccountName.getText().toString();
                // Both fields must be non-empty before any request is sent; TextUtils.isEmpty does
                // not trim, so a field of only spaces passes.
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accountName)) {
                    AppHelper.showToast("请输入完整的信息");
                    return;
                }

                ServiceCache.getInstance(ProfitService.class).withdrawCash(account, accountName, getAmount())
                        .subscribe(new LoadingObserver<BaseResponse>(this, this) {
                            @Override
                            protected void onSuccess(BaseResponse s) {
                                AppHelper.showToast("提现申请成功");
                                finish();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
