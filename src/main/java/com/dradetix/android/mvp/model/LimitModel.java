/*
 * Empty model on the framework BaseModel that satisfies WithdrawModel with no methods of its own.
 * The constructor only forwards the repository manager to the superclass.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.WithdrawModel;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class LimitModel extends BaseModel implements WithdrawModel {

    Gson gson;
    Application application;

    public LimitModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
