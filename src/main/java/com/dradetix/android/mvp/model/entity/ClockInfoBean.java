package com.dradetix.android.mvp.model.entity;

/**
 * One alarm clock: time of day and whether it is switched on.
 */
public class ClockInfoBean {
    private int hour;

    private int minute;

    private boolean open;

    /**
     * A new clock starts switched on; hour and minute are not range-checked, e.g. 25 is stored as
     * given.
     */
    public ClockInfoBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        this.open = true;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
