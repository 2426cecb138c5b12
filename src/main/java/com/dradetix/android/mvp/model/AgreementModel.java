/*
 * Empty BaseModel implementing HomeModel2. Its protected constructor hands the superclass a null
 * repository manager.
 */
package com.dradetix.android.mvp.model;

import com.dradetix.android.contract.HomeModel2;
import com.jess.arms.mvp.BaseModel;

public class AgreementModel extends BaseModel implements HomeModel2 {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected AgreementModel() {
        super(null);
    }
}
