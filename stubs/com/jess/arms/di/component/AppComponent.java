/*
 * Stand-in for MVPArms (com.jess.arms): the app component under its plain name. It is the same
 * component as com.jess.arms.b.a.a_2, with the plain member names.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.a.a_2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent extends a_2 {
    default Application application() {
        return a();
    }

    default Gson gson() {
        return b();
    }

    default RxErrorHandler rxErrorHandler() {
        return c();
    }

    default ImageLoader imageLoader() {
        return d();
    }

    default AppManager appManager() {
        return f();
    }

    default IRepositoryManager repositoryManager() {
        return h();
    }
}
