package com.dradetix.android.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.ui.profit.ProfitRecordListFragment;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The user's earnings: coin and cash totals over two pages of records, coins and withdrawals,
 * switched by the tabs in the indicator.
 */
public class UserProfitActivity extends BaseTitleActivity {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_total_cash)
    TextView mTvTotalCash;

    private UserProfitInfo profitInfo;

    @Override
    public String getTitleText() {
        return "我的收益";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_profit;
    }

    @Override
    protected void initView() {
        Fragment[] pages = {ProfitRecordListFragment.newInstance(true), ProfitRecordListFragment.newInstance(false)};
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        ViewGroup tabs = (ViewGroup) mIndicator.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            int page = i;
            tabs.getChildAt(i).setOnClickListener(v -> mVp.setCurrentItem(page));
        }
        tabs.getChildAt(0).setSelected(true);
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    tabs.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        ServiceCache.getInstance(ProfitService.class).getUserProfitInfo()
                .subscribe(new ResponseObserver<BaseResponse<UserProfitInfo>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<UserProfitInfo> response) {
                        profitInfo = response.getData();
                        mTvCoin.setText(profitInfo.coin);
                        mTvCash.setText(profitInfo.getCurrentCash());
                        mTvTotalCash.setText(profitInfo.getTotalCash());
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                if ((profitInfo == null) || TextUtils.isEmpty(profitInfo.inviteCode)) {
                    AppHelper.showToast("获取邀请码失败");
                    return;
                }
                InviteFriendActivity.start(this, profitInfo.inviteCode);
                break;
            case R.id.rl_cash:
                ArmsUtils.startActivity(WithdrawActivity.class);
                break;
        }
    }
}
