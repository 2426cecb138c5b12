/*
 * Empty model on the framework BaseModel that satisfies LoginModel2 with no methods of its own.
 * The constructor only forwards the repository manager, and onDestroy only runs the base teardown.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.LoginModel2;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class AccessibilityModel extends BaseModel implements LoginModel2 {

    Gson gson;
    Application application;

    public AccessibilityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
