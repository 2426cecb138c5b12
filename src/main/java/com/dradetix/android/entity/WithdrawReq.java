/*
 * Request body for a withdrawal, built in one step with a fixed app name and the user token read
 * at construction.
 */
package com.dradetix.android.entity;

import com.dradetix.android.app.util.AppHelper;

public class WithdrawReq {
    private String appName;
    private String account;
    private int amount;
    private String realname;
    private String userToken;

    public WithdrawReq(String account, int amount, String realname) {
        this.account = account;
        this.amount = amount;
        this.realname = realname;
        this.appName = "收款提示器";
        // The token is read once here, so a token that changes later does not reach a request
        // already built.
        this.userToken = AppHelper.getUserToken();
    }
}
