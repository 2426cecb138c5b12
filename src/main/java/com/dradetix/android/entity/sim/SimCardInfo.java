/*
 * Holds SIM card details and turns raw server values into display text: status codes become
 * Chinese labels, and flow strings become two-decimal figures with a unit. The no-argument flow
 * getters pass "MB" to the versions that take a unit. In the flow getters, parse errors are caught
 * and a zero figure is returned, so a bad or missing value never throws to the caller.
 */
package com.dradetix.android.entity.sim;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * &#064;describe 用于 请求获取卡信息的一个 数组 结果，已经处理了 单位和状态
 */

public class SimCardInfo {
    private List<SimCardServiceInfo> serviceInfos;
    private String cardStatus; //卡号状态
    private String iccid; //iccid
    private String msisdn; //手机号
    private String usedFlow; //已用流量  单位 kb
    private String totalFlow; //总流量   单位 kb
    private String serviceExpired; //冻结期

    public String getCardStatus() {
        // Null or empty status is handled before the switch, because a switch on a null String
        // throws.
        if (TextUtils.isEmpty(cardStatus))
            return "未知状态";
        switch (cardStatus) {
            case "USING":
                return "使用中";
            case "STOP":
                return "已停用";
            case "EXHAUSTED":
                return "套餐用尽";
            case "STOCK":
                return "未开通";
        }
        // Codes not listed above are returned unchanged rather than mapped to a label.
        return cardStatus;

    }

    public String getIccid() {
        return iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getServiceExpired() {
        return serviceExpired;
    }

    public List<SimCardServiceInfo> getServiceInfos() {
        return serviceInfos;
    }


    public String getTotalFlow(){
        return getTotalFlow("MB");
    }

    public String getUsedFlow(){
        return getUsedFlow("MB");
    }

    public boolean isFreeActive(){
        // Compares the raw code, not the translated label, and works when cardStatus is null.
        return "STOCK".equals(cardStatus);
    }

    public String getTotalFlow(String unit) {
        // The fallback is built first, so a null or non-numeric totalFlow yields "0.00" plus the
        // unit.
        String deFault = "0.00"+unit;
        try {
            // Divides by 1024, e.g. "2048" with unit "MB" gives "2.00MB"; the unit is only
            // appended and never changes the divisor.
            return String.format(Locale.getDefault(),"%.2f%s", Double.parseDouble(totalFlow)/1024, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deFault;
    }

    public String getUsedFlow(String unit) {
        String deFault = "0.00"+unit;
        try {
            // Same conversion for usedFlow; a parse error is printed and the fallback returned.
            return String.format(Locale.getDefault(),"%.2f%s", Double.parseDouble(usedFlow)/1024, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deFault;
    }
}
