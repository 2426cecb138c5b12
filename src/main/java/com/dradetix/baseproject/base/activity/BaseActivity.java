package com.dradetix.baseproject.base.activity;

import android.os.Bundle;

import timber.log.Timber;

/**
 * A plain screen that may ask for the app's permissions when it starts.
 */
public abstract class BaseActivity extends com.dradetix.baseproject.contract.BaseActivity {

    /**
     * Return true to ask for the permissions on start.
     */
    protected boolean usePermissions() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (usePermissions()) {
            // Runs after super.onCreate, so the content, initView() and initData() come first. The
            // result is ignored; failures are only logged.
            addDisposable(requestAppPermissions(this).subscribe(granted -> {
            }, Timber::w));
        }
    }
}
