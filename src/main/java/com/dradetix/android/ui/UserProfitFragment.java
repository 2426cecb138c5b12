/*
 * Screen showing a user's coins and cash with a list of earning tasks below. setupViews builds the
 * task rows from three parallel arrays. Each row's action button goes through onMenuItemClick,
 * which turns the button label into a code and runs sign-in, withdrawal, inviting, invite-code
 * entry, a reward-video check or a tab switch. Profit info is first read from local storage in
 * loadData, then refreshed from the profit service on resume and whenever the fragment is shown
 * again. Each refresh updates the totals and adds or removes a withdrawal row at the top.
 */
package com.dradetix.android.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.ui.dialog.InputDialog;
import com.dradetix.android.entity.SignInfo;
import com.dradetix.android.entity.UserProfitInfo;
import com.dradetix.android.entity.UserProfitMenuBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.ui.activity.InviteFriendActivity;
import com.dradetix.android.ui.activity.UserProfitActivity;
import com.dradetix.android.ui.activity.UserProfitRuleActivity;
import com.dradetix.android.ui.activity.WithdrawActivity;
import com.dradetix.android.ui.dialog.RewardDialog;
import com.dradetix.android.ui.dialog.SignInDialog;
import com.dradetix.baseproject.base.fragment.BaseFragment;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserProfitFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_cash)
    TextView mTvCash;

    /**
     * initRecyclerView reads the three arrays by the same index, so they must have equal lengths.
     * The titles array sets the row count, here two.
     */
    String[] titles = new String[] {"限时任务赚金币", "签到赚金币"};
    String[] descriptions = new String[] {"每3分钟完成一次广告任务，可赚取大量金币", "签得越多，赚得越多"};
    String[] actions = new String[] {"去领取", "去签到"};

    /**
     * Backing list of the menu adapter. Rows are inserted and removed in place, followed by
     * notifyDataSetChanged.
     */
    private List<UserProfitMenuBean> menuItems = new ArrayList<>();

    private RecyclerView.Adapter createMenuAdapter() {
        MultiItemTypeAdapter<UserProfitMenuBean> adapter =
                new CommonAdapter<UserProfitMenuBean>(activity, R.layout.item_user_profit_list, menuItems) {
                    @Override
                    protected void convert(ViewHolder holder, UserProfitMenuBean data, int position) {
                        holder.setText(R.id.tv_title, data.title);
                        holder.setText(R.id.tv_content, data.content);
                        holder.setText(R.id.tv_action, data.action);
                        // The listener is set on every bind so a recycled row always acts on the
                        // item it now shows. This matters once rows shift after an insert at the
                        // top.
                        holder.getView(R.id.tv_action).setOnClickListener(view -> onMenuItemClick(data));
                    }
                };
        return adapter;
    }

    private void onMenuItemClick(UserProfitMenuBean data) {
        // The label is first mapped to a code. A label not listed keeps -1, which matches no case
        // below, so the click does nothing. For example, 去签到 maps to 0 and triggers the sign-in
        // request.
        int code = -1;
        switch (data.action) {
            case "去签到":
                code = 0;
                break;
            case "去提现":
                code = 1;
                break;
            case "去邀请":
                code = 2;
                break;
            case "去填写":
                code = 3;
                break;
            case "去领取":
                code = 4;
                break;
            case "去赚钱":
                code = 5;
                break;
        }
        switch (code) {
            case 0:
                ServiceCache.getInstance(ProfitService.class)
                        .sign()
                        .subscribe(new LoadingObserver<BaseResponse<SignInfo>>(UserProfitFragment.this, this) {
                            @Override
                            protected void onSuccess(BaseResponse<SignInfo> response) {
                                new SignInDialog(UserProfitFragment.this.activity, response.getData()).show2();
                            }
                        });
                break;
            case 1:
                com.jess.arms.utils.ArmsUtils.startActivity(WithdrawActivity.class);
                break;
            case 2:
                // profitInfo is null until loadData finds a stored value or a refresh succeeds, so
                // the invite page opens only with a non-empty code.
                if ((profitInfo == null) || TextUtils.isEmpty(profitInfo.inviteCode)) {
                    AppHelper.showToast("获取邀请码失败");
                    return;
                }
                InviteFriendActivity.start(activity, profitInfo.inviteCode);
                break;
            case 3:
                InputDialog inputDialog =  new InputDialog(activity, true);
                inputDialog.setHint2("请填写邀请码");
                // Entered text goes straight to the invite-code request.
                inputDialog.setListener(s -> submitInviteCode(s));
                inputDialog.show2();
                break;
            case 4:
                // A saved tag other than -1 is one the server turned down earlier, so the same tag
                // is checked again. -1 means no tag is saved, and a new one is taken.
                int tag = AppComponentHolder.getInstance().optInt("sp_reward_video_error_tag", -1);
                if (-1 == tag) {
                    tag = AppHelper.nextRewardVideoTag();
                }
                // Copied into a variable that is never reassigned, because tag is reassigned above
                // and so cannot be captured by the observer.
                int cacheTag = tag;
                ServiceCache.getInstance(ProfitService.class)
                        .checkRewardVideo(tag)
                        .subscribe(new LoadingObserver<BaseResponse<Integer>>(this, this) {
                            @Override
                            protected void onSuccess(BaseResponse<Integer> response) {
                                // A non-zero answer saves the tag for the next try and shows a
                                // wait message. A null or zero answer resets the saved tag to -1
                                // and opens the reward-video screen for that tag. For example,
                                // with tag 3 saved, an answer of 1 keeps 3; a later answer of 0
                                // clears it and opens the screen for 3.
                                if ((response.getData() != null) && (0 != response.getData())) {
                                    AppComponentHolder.getInstance().put("sp_reward_video_error_tag", cacheTag);
                                    AppHelper.showToast("未到时间，待会儿再来");
                                } else {
                                    AppComponentHolder.getInstance().put("sp_reward_video_error_tag", -1);
                                    com.jess.arms.utils.ArmsUtils.startActivity(AppHelper.getRewardVideoActivity(cacheTag));
                                }
                            }
                        });
                break;
            case 5:
                ((HomeActivity) activity).selectMineTab();
                break;
        }
    }

    private void initRecyclerView() {
        // Rows are appended without clearing menuItems, so every call adds another set.
        for (int i = 0; i < titles.length; i++) {
            UserProfitMenuBean item = new UserProfitMenuBean();
            item.title = titles[i];
            item.content = descriptions[i];
            item.action = actions[i];
            menuItems.add(item);
        }
        mRv.setLayoutManager(new LinearLayoutManager(activity));
        final int spacing = com.jess.arms.utils.ArmsUtils.dip2px(activity, 10.0F);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row, the last included, gets 10 dp of space below it, converted to pixels
                // once outside the callback.
                outRect.bottom = spacing;
            }
        });
        mRv.setAdapter(createMenuAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profit;
    }

    @Override
    protected void setupViews(View rootView) {
        initRecyclerView();
    }

    /**
     * Read by the invite action and replaced by each refresh that returns data.
     */
    private UserProfitInfo profitInfo;

    private void loadProfitInfo() {
        ServiceCache.getInstance(ProfitService.class)
                .getUserProfitInfo()
                .subscribe(new ResponseObserver<BaseResponse<UserProfitInfo>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<UserProfitInfo> response) {
                        // An answer without data leaves the page and the cached info as they were.
                        if (response.getData() == null) {
                            return;
                        }
                        profitInfo = response.getData();
                        mTvCoin.setText(profitInfo.coin);
                        mTvCash.setText(profitInfo.getCurrentCash());
                        // The check on the first row keeps repeated refreshes from adding a second
                        // withdrawal row or removing a task row. For example, rows [去领取, 去签到] with
                        // hasWithdrawal 0 become [去提现, 去领取, 去签到], and a later refresh with 1
                        // restores the two. Any other value, or an empty list, changes nothing.
                        if ((profitInfo.hasWithdrawal == 0) &&
                                (menuItems.size() > 0) &&
                                !menuItems.get(0).action.equals("去提现")) {
                            menuItems.add(0, new UserProfitMenuBean("新人提现", "新人专属特权，绑定设备可立即提现", "去提现"));
                            mRv.getAdapter().notifyDataSetChanged();
                        } else if ((profitInfo.hasWithdrawal == 1) &&
                                (menuItems.size() > 0) &&
                                menuItems.get(0).action.equals("去提现")) {
                            menuItems.remove(0);
                            mRv.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skipped when the fragment is detached. A refresh runs only when the fragment becomes
        // visible, not when it is hidden.
        if (!isAdded()) {
            return;
        }
        if (!hidden) {
            loadProfitInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isAdded()) {
            return;
        }
        // A resume while the user-visible hint is false neither refreshes nor shows the reward
        // dialog.
        if (!getUserVisibleHint()) {
            return;
        }
        loadProfitInfo();

        // 检测是否存在激励广告回调
        if (AppComponentHolder.getInstance().contains("sp_reward_video_info")) {
            int value = AppComponentHolder.getInstance().getInt("sp_reward_video_info");
            // The key is removed before the dialog is shown, so each stored reward result is shown
            // once.
            AppComponentHolder.getInstance().remove("sp_reward_video_info");
            new RewardDialog(activity, value, false).show2();
        }
    }

    @Override
    protected void loadData() {
        // Gives the invite action a value before the first refresh finishes.
        profitInfo = AppComponentHolder.getInstance().getObject("sp_user_profit_info", UserProfitInfo.class);
    }

    @OnClick({R.id.ll_profile, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_profile:
                com.jess.arms.utils.ArmsUtils.startActivity(UserProfitActivity.class);
                break;
            case R.id.tv_rule:
                com.jess.arms.utils.ArmsUtils.startActivity(UserProfitRuleActivity.class);
                break;
        }
    }

    private void submitInviteCode(String inviteCode) {
        ServiceCache.getInstance(ProfitService.class)
                .bindInviteCode(inviteCode)
                .subscribe(new LoadingObserver<BaseResponse<Integer>>(UserProfitFragment.this, this) {
                    @Override
                    protected void onSuccess(BaseResponse<Integer> response) {
                        new RewardDialog(activity, response.getData(), true).show2();
                    }
                });
    }
}
