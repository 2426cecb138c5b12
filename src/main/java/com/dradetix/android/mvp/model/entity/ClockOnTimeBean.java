/*
 * A plain holder of two integer hours, hour1 and hour2, with getters and setters and no check on
 * their range.
 */
package com.dradetix.android.mvp.model.entity;

public class ClockOnTimeBean {
    private int hour1;
    private int hour2;

    public int getHour1() {
        return hour1;
    }

    public int getHour2() {
        return hour2;
    }

    public void setHour1(int hour1) {
        this.hour1 = hour1;
    }

    public void setHour2(int hour2) {
        this.hour2 = hour2;
    }
}
