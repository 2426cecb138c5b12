/*
 * Copies the saved hourly setting and alarm list from preferences into the app component's extras,
 * waits until the next whole minute, and then runs a ticker that fires once a minute. On each
 * tick, if a device is bound, it posts NotifyChargeBean events tagged "new_notify_charge_data" for
 * the hourly window and for a matching alarm, and it may start a weather fetch. Both extras are
 * read again on every tick, so values later put under the same keys apply from the next minute.
 * The delay and the ticker keep their subscriptions in two static fields, which stop() disposes.
 */
package com.dradetix.android.app.util;

import android.content.Context;

import com.dradetix.android.app.ResponseSubscriber;
import com.dradetix.android.app.observer.ResponseObserver;
import com.dradetix.android.service.WeatherService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.android.mvp.model.entity.ClockOnTimeBean;
import com.dradetix.android.mvp.model.entity.NotifyChargeBean;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.dradetix.baseproject.util.ContextPrefs;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 时钟调度器
 */
public class AlarmScheduler {
    private static Disposable timerDisposable;
    private static Disposable tickDisposable;

    public static void startAlarmCheck(Context context){
        // Ticks read these two values only from the extras, never from preferences, so what is
        // stored here decides what the checks below see.
        ArmsUtils.obtainAppComponentFromContext(context).extras().put("sp_clock_on_time", ContextPrefs.get(context).getObject("sp_clock_on_time", ClockOnTimeBean.class));
        ArmsUtils.obtainAppComponentFromContext(context).extras().put("sp_alarm_clock_list", ContextPrefs.get(context).getList("sp_alarm_clock_list", ClockInfoBean.class));
        //先取出当前系统时间
        int second = 60 - Calendar.getInstance().get(Calendar.SECOND);
        //延迟到下一个整分钟开始计时
        Observable.timer(second, TimeUnit.SECONDS).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Kept so stop() can cancel the pending delay. With second = 60 minus the current
                // second, a start at 10:15:42 waits 18 s, and a start at exactly :00 waits a full
                // 60 s, not 0.
                timerDisposable = disposable;
            }
        }).subscribe(new ResponseSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
            @Override
            protected void onResult(Long aLong) {
                // The interval below has an initial delay of 0, so the first tick runs right at
                // the whole minute that this timer reached.
                startMinuteTicker(context);
            }
        });
    }

    /**
     * Emits every minute starting at once, on RxJava's computation scheduler, so each check below
     * runs off the main thread, in order: hourly window, normal alarms, then weather refresh.
     */
    private static void startMinuteTicker(Context context){
        Observable.interval(0, 1, TimeUnit.MINUTES).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Stored so stop() can end the ticker, which otherwise never completes.
                tickDisposable = disposable;
            }
        }).subscribe(new ResponseSubscriber<Long>(ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
            @Override
            protected void onResult(Long aLong) {
                //已经绑定设备才会发送定时指令
                if(!AppHelper.hasBoundDevice(context)) return;
                //取出当前系统时间
                Calendar calendar = Calendar.getInstance();
                // HOUR_OF_DAY gives 0 to 23, the same scale the hourly bounds and alarm hours are
                // compared on.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                timber.log.Timber.d("当前时间：%d时%d分", hour, minute);

                //------休眠闹钟部分--------
                //0分是小时闹钟
                ClockOnTimeBean onTimeBean = (ClockOnTimeBean) ArmsUtils.obtainAppComponentFromContext(context).extras().get("sp_clock_on_time");
                List<ClockInfoBean> clockInfoList = (List<ClockInfoBean>)ArmsUtils.obtainAppComponentFromContext(context).extras().get("sp_alarm_clock_list");
                // The hourly part runs only at minute 0 and only when a setting exists; no time
                // beyond the current hour is compared.
                if(minute == 0 && onTimeBean != null){
                    //判断是否是休眠时间
                    if(onTimeBean.getHour1() < onTimeBean.getHour2()){
                        // The window includes both ends: with bounds 8 and 20, hours 8 through 20
                        // post and hour 21 does not.
                        if(onTimeBean.getHour1() <= hour && onTimeBean.getHour2() >= hour) {
                            //休眠闹钟
                            EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                            EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                            EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                        }
                    } else if((onTimeBean.getHour1() <= hour && onTimeBean.getHour2() <= hour) ||
                            (onTimeBean.getHour1() >= hour && onTimeBean.getHour2() >= hour)){
                        //休眠闹钟
                        EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                        // Reached when the window wraps past midnight: with hour1 22 and hour2 6,
                        // hour 23 passes the first test, hour 3 the second, and hour 12 fails
                        // both. Equal bounds such as 5 and 5 pass at every hour.
                        EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                        EventBus.getDefault().post(new NotifyChargeBean(context, hour, 0), "new_notify_charge_data");
                    }
                }
                // --------普通闹钟部分---------
                //普通闹钟
                if(clockInfoList != null && clockInfoList.size() > 0) {
                    for (ClockInfoBean clockInfoBean : clockInfoList) {
                        // A closed alarm never posts; the break means that when two open alarms
                        // share a time, only one event is sent.
                        if (clockInfoBean.isOpen() && clockInfoBean.getHour() == hour && clockInfoBean.getMinute() == minute) {

                            // Unlike the hourly event, this one carries the current minute rather
                            // than 0.
                            EventBus.getDefault().post(new NotifyChargeBean(context, hour, minute), "new_notify_charge_data");
                            break;
                        }
                    }
                }


                //------更新天气---------------
                long lastUpdateTimestamp = AppComponentHolder.getInstance().getLong("sp_device_weather_update_time");
                // Because the test below takes the hour difference modulo this value, it is
                // counted in hours; 0 or below turns the refresh off.
                int duration = AppComponentHolder.getInstance().getInt("sp_device_weather_update_duration",0);
                if(duration > 0){
                    // The calendar is reused here, which is fine only because hour and minute were
                    // already read from it.
                    calendar.setTimeInMillis(lastUpdateTimestamp);
                    int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int lastMinute = calendar.get(Calendar.MINUTE);
                    timber.log.Timber.d("更新天气时间：%d时%d分", lastHour, lastMinute);
                    //时间整除
                    if((hour - lastHour) % duration == 0 && minute == lastMinute){
                        //更新天气
                        ServiceCache.getInstance(WeatherService.class).getWeather()
                                .subscribe(new ResponseObserver<BaseResponse>(null) {
                                    @Override
                                    protected void onSuccess(BaseResponse result) {
                                        // The result is only logged; nothing stores it here.
                                        timber.log.Timber.d("更新天气成功");
                                    }
                                });
                    }
                }
            }
        });
    }

    //停止定时器
    public static void stop() {
        // The null checks let stop() run before any start, or before the delay or ticker has
        // subscribed.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        if (tickDisposable != null && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
        }
    }

}
