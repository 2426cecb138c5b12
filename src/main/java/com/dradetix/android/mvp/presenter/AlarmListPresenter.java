package com.dradetix.android.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.contract.RecordModel;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.android.ui.dialog.SelectTimeDialog;
import com.dradetix.baseproject.base.PageListPresenter;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The alarm clocks. They are kept under sp_alarm_clock_list, both stored and in the app
 * component's extras where AlarmScheduler reads them each minute.
 */
public class AlarmListPresenter extends BasePresenter<RecordModel, ClockInPresenter> implements PageListPresenter {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    private List<ClockInfoBean> alarms = new ArrayList<>();

    public AlarmListPresenter(RecordModel model, ClockInPresenter rootView) {
        super(model, rootView);
    }

    @Override
    public void requestData(boolean isLoadMore) {
        List<ClockInfoBean> saved = AppComponentHolder.getInstance().getList("sp_alarm_clock_list", ClockInfoBean.class);
        alarms = saved == null ? new ArrayList<>() : saved;
        mRootView.setData(alarms, true);
    }

    /**
     * With switchOnly the alarm is turned on or off, else a new time is picked for it.
     */
    public void updateAlarm(ClockInfoBean alarm, boolean switchOnly) {
        if (switchOnly) {
            alarm.setOpen(!alarm.isOpen());
            save();
            return;
        }
        pickTime(alarm.getHour(), alarm.getMinute(), (hour, minute) -> {
            alarms.set(alarms.indexOf(alarm), new ClockInfoBean(hour, minute));
            saveAndShow();
        });
    }

    public void deleteAlarm(ClockInfoBean alarm) {
        alarms.remove(alarm);
        saveAndShow();
    }

    public void showAddPicker() {
        Calendar now = Calendar.getInstance();
        pickTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), (hour, minute) -> {
            alarms.add(new ClockInfoBean(hour, minute));
            saveAndShow();
        });
    }

    private void pickTime(int hour, int minute, TimePicked picked) {
        SelectTimeDialog dialog = new SelectTimeDialog((Activity) mRootView);
        dialog.initDialog(false);
        dialog.setSelectedTime(hour, minute);
        dialog.setListener(new SelectTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour, int minute, boolean hourMode) {
                picked.onPicked(hour, minute);
            }

            @Override
            public void onCancel(boolean hourMode) {
            }
        });
        dialog.show2();
    }

    private void save() {
        AppComponentHolder.getInstance().put("sp_alarm_clock_list", alarms);
        ArmsUtils.obtainAppComponentFromContext(application).extras().put("sp_alarm_clock_list", alarms);
    }

    private void saveAndShow() {
        save();
        mRootView.setData(alarms, true);
    }

    private interface TimePicked {
        void onPicked(int hour, int minute);
    }
}
