/*
 * Sends one volume step up or down to the device each time an arrow is tapped, through the
 * WeatherService instance held in ServiceCache. The dialog keeps no state and ignores the response
 * body. The hosting Activity must implement DisposableOwner, since each request's observer is tied
 * to it.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.service.WeatherService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.base.BaseDialog;
import com.dradetix.baseproject.contract.DisposableOwner;
import com.collecting.audiohelper.R;

public class VolumeControl4gDialog extends BaseDialog implements View.OnClickListener {

    public VolumeControl4gDialog(Activity activity) {
        super(activity, R.layout.dialog_vol_control_4g, true);
        findView(R.id.iv_up).setOnClickListener(this);
        findView(R.id.iv_down).setOnClickListener(this);

    }

    /**
     * Each call issues one request; isUp chooses the direction. The subscription is registered
     * with the Activity cast to DisposableOwner, so it fails with a ClassCastException if the
     * Activity does not implement that interface.
     */
    private void initDialog(boolean isUp) {
        ServiceCache.getInstance(WeatherService.class).sendVolumeAction(isUp)
                .subscribe(new ResponseObserver<BaseResponse>(((DisposableOwner) activity)) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Only the two arrow IDs act; taps on any other view are ignored.
        switch (view.getId()) {
            case R.id.iv_up:
                initDialog(true);
                break;
            case R.id.iv_down:
                initDialog(false);
                break;
        }
    }
}
