/*
 * Lets the user pick a time on two cyclic wheels while a label counts down, once per second, to
 * the next hourly chime. The chime window is read from a ClockOnTimeBean stored in preferences.
 * initDialog and setSelectedTime only store values; show2 rebuilds the wheel data from them, so
 * those calls must come before show2. Each showing starts a one-second interval, and its
 * Disposable is kept so that a restart or a dismissal disposes the previous timer. Save and cancel
 * both dismiss first and then report hourMode to the listener.
 */
package com.dradetix.android.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.mvp.model.entity.ClockOnTimeBean;
import com.dradetix.baseproject.base.BaseDialog;
import com.dradetix.baseproject.util.ContextPrefs;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;
import com.zyyoona7.wheel.WheelView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SelectTimeDialog extends BaseDialog {

    private OnTimeSelectedListener listener;

    /**
     * When true, the second wheel lists 0..23 instead of 0..59; show2 reads the flag, and the
     * listener receives it back.
     */
    private boolean hourMode = false;
    /**
     * Used directly as wheel positions; because both lists start at 0, a position equals the
     * value, so for example minute 30 selects index 30.
     */
    private int selectedHour = 0;
    private int selectedMinute = 0;

    /**
     * Holds the running countdown subscription, so that startCountdown and the dismiss listener
     * can stop it.
     */
    private Disposable timeDisposable = null;
    private WheelView<Integer> hourWheel;
    private WheelView<Integer> minuteWheel;
    private TextView timeText;


    public SelectTimeDialog(Activity activity) {
        super(activity, R.layout.dialog_select_time, true);

        hourWheel = (WheelView) findView(R.id.wheel1);
        hourWheel.setIntegerNeedFormat(true);
        hourWheel.setCyclic(true);
        hourWheel.setSelectedItemTextColorRes(R.color.colorPrimary);
        hourWheel.setNormalItemTextColorRes(R.color.gray_normal);
        hourWheel.setShowDivider(true);
        hourWheel.setDividerColorRes(R.color.colorPrimary);

        minuteWheel = (WheelView) findView(R.id.wheel2);
        minuteWheel.setIntegerNeedFormat(true);
        minuteWheel.setCyclic(true);
        minuteWheel.setSelectedItemTextColorRes(R.color.colorPrimary);
        minuteWheel.setNormalItemTextColorRes(R.color.gray_normal);
        minuteWheel.setShowDivider(true);
        minuteWheel.setDividerColorRes(R.color.colorPrimary);

        timeText = (TextView) findView(R.id.tv_time);

        findView(R.id.bt_save).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                // Reports what the wheels show now rather than the preset values, so scrolling
                // before save changes the result.
                listener.onTimeSelected(hourWheel.getSelectedItemData(), minuteWheel.getSelectedItemData(), hourMode);
            }
        });
        findView(R.id.tv_cancel_ontime).setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onCancel(hourMode);
            }
        });

        // Stops the per-second timer whenever the underlying dialog closes, so the countdown stops
        // updating once the dialog is gone.
        this.getDialog().setOnDismissListener(dialogInterface -> {
            if (timeDisposable != null && !timeDisposable.isDisposed()) {
                timeDisposable.dispose();
            }
        });
    }

    @Override
    public void show2() {
        super.show2();
        // The lists are rebuilt on each show2, so a hourMode change made through initDialog since
        // the last showing takes effect.
        List<Integer> hourData1 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourData1.add(i);
        }
        hourWheel.setData(hourData1);
        hourWheel.setSelectedItemPosition(selectedHour);

        List<Integer> minuteData2 = new ArrayList<>();
        for (int i = 0; i < (hourMode ? 24 : 60); i++) {
            minuteData2.add(i);
        }
        minuteWheel.setData(minuteData2);
        minuteWheel.setSelectedItemPosition(selectedMinute);

        ((TextView) findView(R.id.tv_cancel_ontime)).setText(hourMode ? "" : "");

        // Restarts the countdown on every showing; any earlier timer is disposed inside
        // startCountdown.
        startCountdown(timeText);
    }


    /**
     * 设置默认点中的时间
     *
     * @param hour
     * @param minute
     */
    public void setSelectedTime(int hour, int minute) {
        // Stored only; applied as wheel positions at the next show2.
        this.selectedHour = hour;
        this.selectedMinute = minute;
    }

    /**
     * 定时设置
     *
     * @param hourMode false=分钟设置，=true=小时设置
     *
     */
    public void initDialog(boolean hourMode) {
        // Stored only; show2 reads it when it builds the second wheel's list.
        this.hourMode = hourMode;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }


    public void startCountdown(final TextView tvCountdown) {
        // Disposes any previous timer so that two intervals never write to the same label.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }

        // The bean is read once per call, so changes saved while the dialog is open show up only
        // after the next show2. When none is stored, the label shows "- -" and no timer starts.
        ClockOnTimeBean clockOnTimeBean = ContextPrefs.getInstance(activity).getObject("sp_clock_on_time", ClockOnTimeBean.class);
        if (clockOnTimeBean == null) {
            tvCountdown.setText("- -");
            return;
        }

        // Emits immediately and then every second; results are observed on the main thread because
        // they update a TextView.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Captures the Disposable as soon as the subscription starts, before the
                        // first tick arrives.
                        timeDisposable = disposable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    protected void onSuccess(Long data) {
                        LogUtils.debugInfo("******data:" + data + "********");
                        // Moves the clock one hour ahead and zeroes the smaller fields to get the
                        // next top of the hour: at 10:15:20, hour becomes 11 and nextHourLong is
                        // 11:00:00.000 today.
                        Calendar now = Calendar.getInstance();
                        now.add(Calendar.HOUR_OF_DAY, 1);
                        now.set(Calendar.MINUTE, 0);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);
                        int hour = now.get(Calendar.HOUR_OF_DAY);
                        long nextHourLong = now.getTimeInMillis();

                        // 计算距离下一次整点报时的剩余时间
                        long time = 0;
                        // Window within a single day (hour1 < hour2). Example with 8 and 20: at
                        // 10:15 the next hour is 11, which lies in the window, so 45 minutes
                        // remain until the next chime.
                        if (clockOnTimeBean.getHour1() < clockOnTimeBean.getHour2()) {
                            if (hour >= clockOnTimeBean.getHour1() && hour <= clockOnTimeBean.getHour2()) {
                                time = nextHourLong - System.currentTimeMillis();
                            } else if (hour > clockOnTimeBean.getHour2()) {
                                // The next hour is past the window, so the wait is the time left
                                // until 23:59:59 plus hour1 hours into tomorrow: at 21:30 with
                                // hour1 8, this gives 2:29:59 plus 8:00:00, that is 10:29:59.
                                Calendar today = Calendar.getInstance();
                                today.set(Calendar.HOUR_OF_DAY, 23);
                                today.set(Calendar.MINUTE, 59);
                                today.set(Calendar.SECOND, 59);
                                today.set(Calendar.MILLISECOND, 0);
                                time = (today.getTimeInMillis() - System.currentTimeMillis()) + clockOnTimeBean.getHour1() * 60 * 60 * 1000;
                            } else if (hour < clockOnTimeBean.getHour1()) {
                                // The next hour comes before the window opens today, so the wait
                                // is hour1 minus the time of day: at 06:30 with hour1 8, this
                                // gives 8:00 minus 6:30, that is 1:30:00.
                                int hour_curr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                                int minute_curr = Calendar.getInstance().get(Calendar.MINUTE);
                                int second_curr = Calendar.getInstance().get(Calendar.SECOND);
                                int millisecond_curr = Calendar.getInstance().get(Calendar.MILLISECOND);
                                time = clockOnTimeBean.getHour1() * 60 * 60 * 1000 - hour_curr * 60 * 60 * 1000 - minute_curr * 60 * 1000 - second_curr * 1000 - millisecond_curr;

                            }
                        } else {
                            // The window wraps past midnight (hour1 >= hour2). Example with 22 and
                            // 6: at 10:20 the next hour is 11, which lies in the quiet gap, so the
                            // wait is 40 minutes plus 22 minus 11 hours, that is 11:40 until
                            // 22:00.
                            if (hour < clockOnTimeBean.getHour1() && hour > clockOnTimeBean.getHour2()) {
                                time = (nextHourLong - System.currentTimeMillis()) + (clockOnTimeBean.getHour1() - hour) * 60 * 60 * 1000;
                            } else {
                                // The next hour is inside the wrapped window, so the chime is
                                // simply at the next top of the hour.
                                time = nextHourLong - System.currentTimeMillis();
                            }
                        }

                        // Splits the milliseconds into clock parts: 37,799,000 ms is 37,799 s,
                        // which gives 10 h, 29 min and 59 s.
                        long second = (time / 1000) % 60;
                        long minute = (time / 1000 / 60) % 60;
                        long hour1 = (time / 1000 / 60 / 60) % 24;

                        // The three parts are formatted with the default locale, once per tick.
                        tvCountdown.setText(String.format(Locale.getDefault(),
                                "", hour1, minute, second));
                    }
                });
    }


    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute, boolean hourMode);

        void onCancel(boolean hourMode);
    }

}
