/*
 * Wallet data whose cash amounts are stored as integers and returned as two-decimal strings after
 * dividing by 100; the other fields are public and read directly.
 */
package com.dradetix.android.entity;

import java.util.Locale;

/**
 * &#064;describe 我的钱包
 */

public class UserProfitInfo {

    private int currentCash;
    private int totalCash;
    public String coin;
    public String totalCoin;
    public String mobile;
    public String referrer;
    public String inviteCode;
    public String code;
    public int hasWithdrawal;
    public int hasWithdrawalToday;

    public String getCurrentCash() {
        // For example, currentCash 5 becomes "0.05"; the default locale picks the decimal
        // separator.
        return String.format(Locale.getDefault(), "%.2f", currentCash/100f);
    }

    public String getTotalCash() {
        return String.format(Locale.getDefault(),"%.2f",totalCash/100f);
    }
}
