package com.dradetix.android.mvp.model.entity;

/**
 * One announced payment: where it came from, the amount and when.
 */
public class IncomeListBean {
    private String source_name;

    /**
     * money is kept as received text, with no parsing or rounding.
     */
    private String money;

    private String create_time;

    public String getSource_name() {
        return source_name;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
