/*
 * Describes one service package on a SIM card. It exposes raw string fields, plus flow getters
 * that divide numeric strings by 1024 and format them with two decimals and a unit. Used flow is
 * not stored; it is worked out from total and left. In both flow getters, parse errors are caught
 * and a zero figure is returned instead.
 */
package com.dradetix.android.entity.sim;

import java.util.Locale;

public class SimCardServiceInfo {

    private String serviceStatus;  //套餐状态
    private String serviceType;
    private String serviceId; //套餐id
    private String serviceName; //套餐名称
    private String serviceCreateTime; //套餐开通时间
    private String serviceStartTime; //套餐生效时间
    private String serviceEndTime; //套餐结束时间
    private String total; //总流量
    private String left; //剩余流量

    public String getServiceCreateTime() {
        return serviceCreateTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceType() {
        return serviceType;
    }


    public String getTotalFlow(){
        return getTotalFlow("MB");
    }

    public String getUsedFlow(){
        return getUsedFlow("MB");
    }

    public String getTotalFlow(String unit) {
        // If total is null or not numeric, the call returns "0.00" plus the unit, e.g. "0.00MB".
        String deFault = "0.00"+unit;
        try {
            // For example, total "3072" with unit "MB" gives "3.00MB".
            return String.format(Locale.getDefault(),"%.2f%s", Double.parseDouble(total)/1024, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deFault;
    }

    public String getUsedFlow(String unit) {
        String deFault = "0.00"+unit;
        try {
            // Used flow is total minus left, e.g. total 3072 and left 1024 give "2.00MB"; if
            // either field fails to parse, the fallback is returned.
            return String.format(Locale.getDefault(),"%.2f%s", (Double.parseDouble(total)-Double.parseDouble(left))/1024, unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deFault;
    }
}
