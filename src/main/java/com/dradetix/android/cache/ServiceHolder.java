/*
 * Base for holders that obtain one Retrofit service, of a subclass-named type, at construction.
 */
package com.dradetix.android.cache;

import com.dradetix.baseproject.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;

public abstract class ServiceHolder<T> {
    private T service;
    public ServiceHolder() {
        // The superclass constructor calls getServiceClass, so that method must not use subclass
        // fields.
        this.service = ArmsUtils.obtainAppComponentFromContext(BaseApplication.getInstance()).repositoryManager().obtainRetrofitService(getServiceClass());
    }

    protected abstract Class<T> getServiceClass();

    public T getService() {
        return this.service;
    }
}
