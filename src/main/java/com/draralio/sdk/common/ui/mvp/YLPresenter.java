package com.draralio.sdk.common.ui.mvp;

import android.os.Looper;
import android.widget.Toast;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.MainHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

/**
 * Presenter of a YLBaseUI. onCreate(ui) binds the screen, makes the model named by the second type
 * argument and then calls initIntentData() and initData(). The screen calls onResume(), onPause()
 * and onDestroy().
 */
public abstract class YLPresenter<UI extends YLBaseUI, M extends YLModel> {
    /**
     * Held weakly, so a presenter that outlives its screen does not keep the screen alive.
     */
    protected WeakReference<UI> ui;
    protected M model;

    @SuppressWarnings("unchecked")
    public void onCreate(UI baseUI) {
        ui = new WeakReference<>(baseUI);
        try {
            // Works only when the concrete presenter directly extends YLPresenter with concrete
            // type arguments. The model needs an accessible no-argument constructor.
            Class<M> modelClass = (Class<M>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            model = modelClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the model of " + getClass().getName(), e);
        }
        // Set before initIntentData and initData, so both can use the model and the model can
        // reach this presenter.
        model.presenter = this;
        initIntentData();
        initData();
    }

    protected void initIntentData() {
    }

    protected void initData() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
        // After this, ui.get() returns null.
        ui.clear();
    }

    /**
     * Runs task on the main thread: at once when called there, else posted.
     */
    protected void doUITask(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MainHandler.getInstance().post(task);
        }
    }

    protected void showToast(final String msg) {
        doUITask(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApp.get(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
