package com.dradetix.android.ui.activity;

import com.dradetix.advertlib.sdk.RewardVideoActivity;
import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.service.ProfitService;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;

/**
 * The app's reward video screen for the task tag it is started with. An earned reward is claimed
 * and its coins left under "sp_reward_video_info" for the earnings page to show; a failed ad puts
 * the tag back under "sp_reward_video_error_tag" so the same task is tried again.
 */
public class RewardVideoAdvertActivity extends RewardVideoActivity {
    /**
     * False until a reward is reported, so a close without one just finishes.
     */
    private boolean rewardEarned;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setRewardEarned(boolean earned) {
        rewardEarned = earned;
    }

    @Override
    public void onAdClose() {
        if (!rewardEarned) {
            finish();
            return;
        }
        // The reward is claimed only after the ad closes with a reward earned. A missing tag is
        // sent as -1.
        ServiceCache.getInstance(ProfitService.class)
                .claimRewardVideo(getIntent().getIntExtra("tag", -1))
                .subscribe(new ResponseObserver<BaseResponse<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Finishes after the base observer's error handling, so the screen does
                        // not stay behind the closed ad.
                        super.onError(e);
                        finish();
                    }

                    @Override
                    protected void onSuccess(BaseResponse<Integer> response) {
                        AppComponentHolder.getInstance().putInt("sp_reward_video_info", response.getData());
                        finish();
                    }
                });
    }

    @Override
    public void onAdError(String msg) {
        // Stored before finishing so the same task can be tried again; -1 when no tag was given.
        AppComponentHolder.getInstance().putInt("sp_reward_video_error_tag", getIntent().getIntExtra("tag", -1));
        AppHelper.showToast(msg);
        finish();
    }
}
