/*
 * Shows a seek bar for device volume: the current level is loaded on showing, and the new level is
 * sent when a drag ends. lastProgress records the last level the device accepted, so a failed
 * request can roll the bar back to it. setVolumeService must be called before show2 or a drag
 * reaches a request. Nothing is sent unless AppHelper reports a bound device.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.widget.SeekBar;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.mvp.model.base.DeviceApi;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.base.BaseDialog;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.disposables.CompositeDisposable;

public class VolumeSeekDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener {

    private DeviceApi volumeService;

    /**
     * Last value confirmed by the device, either loaded or successfully set; used as the rollback
     * target on error.
     */
    private int lastProgress = 0;

    private SeekBar seekBar;
    public VolumeSeekDialog(Activity activity, CompositeDisposable disposable, boolean dismissWhenTouchOutside) {
        super(activity, R.layout.dialog_vol_control, dismissWhenTouchOutside);

        seekBar = (SeekBar) findView(R.id.seekbar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void show2() {
        super.show2();
        // Loads the level only while the bar reads 0, so a bar already holding a level keeps it; a
        // real volume of 0 triggers another load.
        if(seekBar.getProgress()!=0)
            return;
        if (!AppHelper.hasBoundDevice(activity)) {
            return;
        }
        volumeService.getPlayState()
                .subscribe(new ResponseSubscriber<BaseResponse<Integer>>(ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    protected void onSuccess(BaseResponse<Integer> data) {
                        // A null payload is treated as 0.
                        seekBar.setProgress(data.getData() == null ? 0 : data.getData());
                        lastProgress = seekBar.getProgress();
                    }
                });
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Requests go out only on release; onProgressChanged does nothing, so dragging from 20 to 35
     * sends a single setVolume(35).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (!AppHelper.hasBoundDevice(activity)) {
            return;
        }
        volumeService.setVolume(seekBar.getProgress())
                .subscribe(new ResponseSubscriber<BaseResponse>(ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Puts the bar back to the last confirmed level: after the 20→35 example
                        // fails, it returns to 20.
                        VolumeSeekDialog.this.seekBar.setProgress(VolumeSeekDialog.this.lastProgress);
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Shows the applied level as a toast and makes it the new rollback point.
                        ArmsUtils.makeText(activity, seekBar.getProgress()+"");
                        lastProgress = seekBar.getProgress();
                    }
                });

    }

    public void setVolumeService(DeviceApi volumeService) {
        this.volumeService = volumeService;
    }
}
