/*
 * Empty model on the framework BaseModel that satisfies ProfitModel with no methods of its own.
 * The constructor only forwards the repository manager to the superclass.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.ProfitModel;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class FindModel extends BaseModel implements ProfitModel {

    Gson gson;
    Application application;

    public FindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
