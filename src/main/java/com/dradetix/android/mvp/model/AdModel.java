/*
 * Empty BaseModel implementing SettingsModel. Its protected constructor hands the superclass a
 * null repository manager.
 */
package com.dradetix.android.mvp.model;

import com.dradetix.android.contract.SettingsModel;
import com.jess.arms.mvp.BaseModel;

public class AdModel extends BaseModel implements SettingsModel {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected AdModel() {
        super(null);
    }
}
