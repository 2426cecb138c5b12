/*
 * Stand-in for MVPArms (com.jess.arms): hands out Retrofit services and the app context.
 */
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
