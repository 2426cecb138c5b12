package com.dradetix.android.entity;

/**
 * One row of the earnings menu; action is the button label that selects the handler.
 */
public class UserProfitMenuBean {
    public String title;
    public String content;
    public String action;

    /**
     * Leaves title, content and action all null.
     */
    public UserProfitMenuBean() {
    }

    public UserProfitMenuBean(String title, String content, String action) {
        this.title = title;
        this.content = content;
        this.action = action;
    }
}
