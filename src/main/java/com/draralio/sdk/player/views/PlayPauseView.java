/*
 * Drives the centre playback controls: a play/pause button, an expand/shrink button, a seek bar
 * with elapsed and total time labels, and a title with a back area. User input becomes numeric
 * messages through sendMessage. The owning controller pushes state in through setData,
 * setPlayState, setLayoutState and reset. Progress is a percentage of the media duration: it is
 * turned into a position when a drag ends and recomputed from the position on each data update.
 * showTitleAlways must be set before init, because initViews reads it once while the layout is
 * inflated.
 */
package com.draralio.sdk.player.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.player.utils.TimeUtil;

public class PlayPauseView extends AbstractPlayView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private SeekBar mProgressBar;
    private TextView mPlayTime, mTotalTime, mTitle;
    private ImageView mExtendBtn, mPlayBtn;
    private View mBackStub;
    /**
     * Resource id last applied as the play button background; initViews starts it at the pause
     * icon.
     */
    private int mCurrentDrawable;
    // 2: playing, 3: paused
    private int mPlayState = 2;
    /**
     * When true, the title stays visible and the back area hidden outside fullscreen; read at
     * inflate time and again by setLayoutState.
     */
    private boolean showTitleAlways;

    private void initListeners() {

        mPlayBtn.setOnClickListener(this);
        mExtendBtn.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * The title and back area are switched here only if showTitleAlways is already set, so the
     * flag has to arrive before init.
     */
    private void initViews(View view) {
        mBackStub = view.findViewById(R.id.top_player_goback);
        mTitle = view.findViewById(R.id.media_title);
        if (showTitleAlways){
            mTitle.setVisibility(View.VISIBLE);
            mBackStub.setVisibility(View.GONE);
        }
        mPlayBtn = view.findViewById(R.id.player_play_btn);
        mCurrentDrawable = R.drawable.yl_mp_ic_center_pause;
        mPlayBtn.setBackgroundResource(mCurrentDrawable);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mPlayTime = view.findViewById(R.id.play_time);
        mTotalTime = view.findViewById(R.id.total_time);
        mExtendBtn = view.findViewById(R.id.btn_expand);
    }

    public void hide() {
        super.hide();
    }

    @Override
    protected View initViews(ViewGroup parent) {
        // Inflating with parent as root attaches the layout to parent and returns parent itself,
        // so the lookup below searches the whole parent for the centre layout that this view
        // returns.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_mp_layout_control_view_center, parent);
        initViews(rootView);
        // Listeners are wired only after initViews has assigned the button and seek bar fields
        // they are set on.
        initListeners();
        return rootView.findViewById(R.id.player_center_ctrl_layout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_expand) {
            Activity activity=null;
            if (mContext!=null){
                activity= (Activity) mContext;
            }
            // The expand message is sent only when a context has been set.
            if (activity!=null){
                sendMessage(66303);
            }

        }
        if (v.getId() == R.id.player_play_btn) {
            // Sends one code while the state is 2 and the other for any other state, so the button
            // toggles relative to the last setPlayState value.
            sendMessage((mPlayState == 2) ? 66301 : 66302);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic setProgress calls, so the label follows setData updates;
        // without play data there is no duration to scale by.
        if (mPlayData == null) return;
        // Progress is treated as a percentage: progress 50 with a duration of 200000 gives 50 *
        // 200000 / 100 = 100000, in the duration's own unit.
        int position = (int) (progress * mPlayData.getDuration() / 100);
        mPlayTime.setText(TimeUtil.convertTime(position));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only marks the start of a drag; the position is sent when the drag ends.
        sendMessage(66305);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayData == null) return;
        int progress = seekBar.getProgress();
        int position = (int) (progress * mPlayData.getDuration() / 100);
        // Sends the final position with the message, e.g. progress 25 of a 120000 duration gives
        // 30000.
        sendMessage(66306, position);
    }

    public void reset() {
        mProgressBar.setProgress(0);
        mPlayTime.setText("");
        mTotalTime.setText("");
        mPlayState = 2;

    }

    public void setData(PlayData data) {
        super.setData(data);
        // Zero duration is rejected because the percentage below divides by it; missing views mean
        // init has not run yet.
        if (data == null || data.getDuration() == 0 || mPlayTime == null || mProgressBar == null) return;
        mTitle.setText(data.getTitle());
        final long position = data.getCurrentPos();
        mPlayTime.setText(TimeUtil.convertTime((int) position));
        // Position 30000 of a 120000 duration gives 30000 * 100 / 120000 = 25.
        mProgressBar.setProgress((int) (position * 100 / mPlayData.getDuration()));
        mProgressBar.setSecondaryProgress(data.getBufferPercent());
        mTotalTime.setText(TimeUtil.convertTime((int) mPlayData.getDuration()));
    }

    /**
     * @param layoutType 100 = fullscreen layout
     */
    public void setLayoutState(int layoutType) {
        // Fullscreen always shows the title and back area and switches to the shrink icon,
        // whatever showTitleAlways says.
        if (layoutType == 100) {
            mTitle.setVisibility(View.VISIBLE);
            mExtendBtn.setImageResource(R.drawable.yl_mp_ic_shrink);
            mBackStub.setVisibility(View.VISIBLE);
        } else {
            // Outside fullscreen the title shows only when showTitleAlways is set, and the back
            // area is shown exactly when the title is hidden.
            if (!showTitleAlways){
                mTitle.setVisibility(View.GONE);
                mBackStub.setVisibility(View.VISIBLE);
            }else {
                mBackStub.setVisibility(View.GONE);
            }
            mExtendBtn.setImageResource(R.drawable.yl_mp_ic_expand);
        }
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        // State 2 shows the pause icon; any other value shows the play icon.
        mCurrentDrawable = (mPlayState == 2) ? R.drawable.yl_mp_ic_center_pause : R.drawable.yl_mp_ic_center_play;
        // The null check lets a state be stored before init has created the button.
        if (mPlayBtn != null) {
            mPlayBtn.setBackgroundResource(mCurrentDrawable);
        }
    }

    public void show() {
        super.show();
    }

    public void showTitleAlways(boolean showStr){
        // Takes effect on the next init and on every later setLayoutState call.
        showTitleAlways=showStr;
    }

}
