package com.dradetix.android.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.mvp.model.AlarmListModelFactory;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.baseproject.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AlarmListPresenterTest extends AppServerTestCase {
    private final List<ClockInfoBean> shown = new ArrayList<>();

    @Test
    public void changedAlarmsReachTheStoreAndTheMinuteCheck() {
        prefs().put("sp_alarm_clock_list", Arrays.asList(new ClockInfoBean(7, 30), new ClockInfoBean(12, 0)));
        ClockInPresenter view = new ClockInPresenter() {
            @Override
            public void setData(List<ClockInfoBean> list, boolean clear) {
                shown.clear();
                shown.addAll(list);
            }

            @Override
            public int getPageNumber() {
                return 0;
            }

            @Override
            public int getPageSize() {
                return 20;
            }

            @Override
            public void showMessage(String message) {
            }
        };
        AppComponent app = BaseApplication.getInstance().getAppComponent();
        AlarmListPresenter presenter = AlarmListPresenterFactory.create(
                () -> AlarmListModelFactory.create(app::repositoryManager, app::gson, BaseApplication::getInstance).get(),
                () -> view, app::rxErrorHandler, BaseApplication::getInstance, app::appManager).get();

        presenter.requestData(false);
        presenter.updateAlarm(shown.get(0), true);
        presenter.deleteAlarm(shown.get(1));

        List<ClockInfoBean> stored = prefs().getList("sp_alarm_clock_list", ClockInfoBean.class);
        assertEquals(1, stored.size());
        assertFalse(stored.get(0).isOpen());
        List<ClockInfoBean> checked = (List<ClockInfoBean>) app.extras().get("sp_alarm_clock_list");
        assertEquals(1, checked.size());
        assertEquals(1, shown.size());
    }
}
