package com.dradetix.baseproject.base;

import android.os.Build;
import android.os.Bundle;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.contract.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import timber.log.Timber;

/**
 * An MVP screen that may ask for the app's permissions on start and colours the status bar.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends com.dradetix.baseproject.base.BaseActivity<P> {

    protected boolean isPermissionsRequired() {
        return false;
    }

    /**
     * The status bar colour (a colour value; 0 is transparent).
     */
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21; older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
        }
        if (isPermissionsRequired()) {
            // The result is not acted on; a failed request is only logged.
            addDisposable(BaseActivity.requestAppPermissions(this).subscribe(granted -> {
            }, Timber::w));
        }
    }
}
