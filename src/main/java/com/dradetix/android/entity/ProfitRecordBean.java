/*
 * Represents one earnings record, reading its amount and title from either of two JSON key names
 * and formatting the date and amount as display strings.
 */
package com.dradetix.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ProfitRecordBean {
    @SerializedName(value = "num_value", alternate = "quantity")
    private int num;
    @SerializedName(value = "title_value", alternate = "taskTitle")
    private String title;
    private String createTime;
    private int type;

    public String getCreateTime() {
        try {
            // Keeps only the first ten characters of the timestamp; a null or shorter string
            // throws, and the catch returns an empty string.
            return createTime.substring(0,10);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * showCash 为 true 时按金额显示（除以 100，两位小数），否则显示原始数值
     */
    public String getNum(boolean showCash) {
        // Division is done in float, e.g. num 1234 gives "12.34"; the default locale decides the
        // decimal separator.
        return showCash ? String.format(Locale.getDefault(), "%.2f", num / 100f) : String.valueOf(num);
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
