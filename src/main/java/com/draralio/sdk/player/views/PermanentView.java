/*
 * Top bar that is always visible, holding a back button that sends a message when tapped.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draralio.sdk.player.R;

public class PermanentView extends AbstractPlayView implements View.OnClickListener {

    private boolean mSmallVisiable = true;
    private ImageView mTopBack;

    @Override
    protected View initViews(ViewGroup parentView) {
        View layout = LayoutInflater.from(parentView.getContext()).inflate(R.layout.yl_mp_layout_control_view_per,
                parentView);
        mTopBack = layout.findViewById(R.id.per_player_goback);
        mTopBack.setOnClickListener(this);
        // The layout is attached to the parent, so the bar's container is found through the
        // parent.
        return parentView.findViewById(R.id.player_per_ctrl_layout);
    }

    /**
     * Left empty so hideAll in the controllers never hides this bar.
     */
    @Override
    public void hide() { //stays visible when the other controls are hidden

    }

    @Override public void onClick(View v) {
        if(v.getId() == R.id.per_player_goback){
            //back from small layout
            sendMessage(66307);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void setLayoutState(int layoutState) {
        // Layout state 100 forces the back button visible; any other state follows mSmallVisiable,
        // e.g. state 0 with mSmallVisiable false gives GONE. Needs init first, since mTopBack is
        // set there.
        super.setLayoutState(layoutState);
        //layout state 100: back button always visible
        mTopBack.setVisibility(mLayoutState == 100 ? View.VISIBLE : (mSmallVisiable ? View.VISIBLE : View.GONE));
    }

    public void setSmallBackVisibility(boolean visiable) {
        mSmallVisiable = visiable;
        // Applied directly, even under layout state 100, until the next setLayoutState.
        if(mTopBack != null) {
            mTopBack.setVisibility(mSmallVisiable ? View.VISIBLE : View.GONE);
        }
    }
}
