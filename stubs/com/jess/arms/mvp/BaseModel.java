/*
 * Stand-in for MVPArms (com.jess.arms): a model that reaches its services through the repository
 * manager, held under both names its subclasses use.
 */
package com.jess.arms.mvp;

import android.arch.lifecycle.LifecycleObserver;

import com.jess.arms.d.j;

public class BaseModel implements IModel, LifecycleObserver {
    protected j a;
    protected j repositoryManager;

    public BaseModel(j repositoryManager) {
        this.a = repositoryManager;
        this.repositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        this.a = null;
        this.repositoryManager = null;
    }
}
