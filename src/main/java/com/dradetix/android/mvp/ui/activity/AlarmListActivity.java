/*
 * Lists the user's alarm clocks, each row showing its time, the time left until it rings and an
 * on/off switch. setData captures the current time as a shared baseline before handing the list to
 * the base class, and every row bound afterwards measures its countdown from that baseline. Switch
 * changes, row taps and long-press deletes all go to the presenter. The title bar's right button
 * opens the picker for adding an alarm.
 */
package com.dradetix.android.mvp.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.contract.ClockInPresenter;
import com.dradetix.android.di.AlarmListActivityComponent;
import com.dradetix.android.di.DaggerAlarmListComponent;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.android.mvp.presenter.AlarmListPresenter;
import com.dradetix.baseproject.base.BaseListActivity;
import com.collecting.audiohelper.R;
import com.kyleduo.switchbutton.SwitchButton;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * description:闹钟列表
 */
public class AlarmListActivity extends BaseListActivity<AlarmListPresenter, ClockInfoBean>
        implements ClockInPresenter {

    /**
     * Calendar from the last setData call. Its year, month and day are reused for every row, so
     * rows must be bound only after setData has assigned it.
     */
    private Calendar calendar;
    private int currentHour,currentMinute;
    /**
     * Today at the captured hour and minute, in milliseconds; seconds and milliseconds stay those
     * of the moment the Calendar was created.
     */
    private long baseTimeMillis;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        AlarmListActivityComponent.Builder builder = DaggerAlarmListComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setAlarmListModule(this);
        builder.build().inject(this);
    }

    @Override
    public void setData(List list, boolean clear) {
        calendar =  Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        // This local shadows the field, which is why the field is read as this.calendar in the set
        // call.
        Calendar calendar =  Calendar.getInstance();
        calendar.set(this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH),
                currentHour,
                currentMinute);

        baseTimeMillis = calendar.getTimeInMillis();
        super.setData(list, clear);
    }

    @Override
    protected boolean isPaginationEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        MultiItemTypeAdapter<ClockInfoBean> adapter = new CommonAdapter<ClockInfoBean>(
                this, R.layout.item_alarm_clock, data) {
            @Override
            protected void convert(ViewHolder holder, ClockInfoBean clockInfoBean, int position) {
                holder.setText(R.id.tv_time, String.format(Locale.getDefault(),
                        "",
                        AppHelper.padTwoDigits(clockInfoBean.getHour()),
                        AppHelper.padTwoDigits(clockInfoBean.getMinute())));

                //设置剩余闹钟时间
                Calendar calendar = Calendar.getInstance();
                // The alarm is placed on today's date; whether that falls before or after the
                // baseline decides the branch below.
                calendar.set(AlarmListActivity.this.calendar.get(Calendar.YEAR),
                        AlarmListActivity.this.calendar.get(Calendar.MONTH),
                        AlarmListActivity.this.calendar.get(Calendar.DAY_OF_MONTH),
                        clockInfoBean.getHour(),
                        clockInfoBean.getMinute());
                long millis = calendar.getTimeInMillis();

                long diff;
                // If the alarm is later today, the difference is direct. Otherwise it rings
                // tomorrow: the time left today plus the alarm's offset from midnight. At 22:30
                // with a 07:15 alarm, (23-22) hours plus (60-30) minutes gives 1 h 30, and adding
                // 7 h 15 gives 8 h 45. Every term stays below one day in milliseconds, about 86.4
                // million, well within int range.
                if(baseTimeMillis<millis){
                    diff = millis - baseTimeMillis;
                } else {
                    diff = ((23-currentHour)*60*60*1000) +
                            ((60-currentMinute)*60*1000) +
                            clockInfoBean.getHour()*60*60*1000 +
                            clockInfoBean.getMinute()*60*1000;
                }
                // Integer division truncates leftover seconds, so a gap of 59.9 seconds counts as
                // 0 minutes.
                diff = diff/1000/60;//分钟数

                int minute = (int) (diff % 60);
                int hour = (int) (diff/60);
                // A gap under one minute would read as 0 hours 0 minutes, so it is shown as 23
                // hours 59 minutes instead.
                if(hour==0 && minute==0){
                    hour = 23;
                    minute = 59;
                }
                holder.setText(R.id.tv_last,String.format(Locale.getDefault(),
                        "%d小时%d分钟后响铃", hour, minute));

                SwitchButton sb = holder.getView(R.id.switch_clock);
                // A reused row drops the previous alarm's listener, so setChecked updates no alarm.
                sb.setOnCheckedChangeListener(null);
                sb.setChecked(clockInfoBean.isOpen());
                // The switch and a row tap both call updateAlarm on the same bean, differing only
                // in the second argument.
                sb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    mPresenter.updateAlarm(clockInfoBean, true);
                });
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
                // The bean is looked up in data by the tapped position at the time of the tap.
                mPresenter.updateAlarm(data.get(position),false);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
                // Deletion waits for the positive button; the negative button only dismisses.
                new AlertDialog.Builder(AlarmListActivity.this)
                        .setTitle("")
                        .setMessage("")
                        .setPositiveButton("", (dialog, which) -> {
                            mPresenter.deleteAlarm(data.get(position));
                        })
                        .setNegativeButton("", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        
        return adapter;
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        // The right-hand title button, labelled by getRightText, asks the presenter to show the
        // add picker.
        return v -> {
            mPresenter.showAddPicker();
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.闹钟列表;
    }

    @Override
    protected int getRightText() {
        return R.string.添加闹钟;
    }
}
