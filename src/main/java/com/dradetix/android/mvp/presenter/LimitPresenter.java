package com.dradetix.android.mvp.presenter;

import android.app.Application;
import android.widget.CompoundButton;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.WithdrawModel;
import com.dradetix.android.contract.WithdrawPresenter;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Permission tab: the switches that turn announcing WeChat and Alipay payments on and off.
 */
public class LimitPresenter extends BasePresenter<WithdrawModel, WithdrawPresenter> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public LimitPresenter(WithdrawModel model, WithdrawPresenter rootView) {
        super(model, rootView);
    }

    public void initSwitches(CompoundButton wxSwitch, CompoundButton aliSwitch) {
        CompoundButton[] switches = {wxSwitch, aliSwitch};
        for (int i = 0; i < switches.length; i++) {
            int index = i;
            AppBean app = AppHelper.findPayApp(AppHelper.getPayApps(), index);
            switches[i].setChecked(app != null && app.isNotify());
            switches[i].setOnCheckedChangeListener((button, checked) -> {
                List<AppBean> apps = AppHelper.getPayApps();
                AppBean changed = AppHelper.findPayApp(apps, index);
                if (changed != null) {
                    changed.setNotify(checked);
                    AppComponentHolder.getInstance().put("sp_app_notify_list", apps);
                }
            });
        }
    }
}
