package com.draralio.sdk.ui.video;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.uibase.ui.BaseFragment;

/**
 * A video detail page shown by VideoActivity, which reads the played MediaInfo from the "data"
 * argument.
 */
public abstract class BaseVideoFragment extends BaseFragment implements VideoPlayerContract.View {

    /**
     * Asked on a back press; false while the player uses the press itself, e.g. to leave full
     * screen.
     */
    public abstract boolean canBack();

    /**
     * The activity was started again with another video.
     */
    public abstract void onNewIntent(MediaInfo info);

    /**
     * Pages without a follow button ignore the follow state.
     */
    @Override
    public void updateFollow(Provider provider) {
    }
}
