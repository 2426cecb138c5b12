/*
 * Order state for a SIM plan purchase. It turns plan status codes into Chinese labels and offers
 * boolean checks for the final outcomes. Checks compare the raw codes, so they work when the
 * status is null.
 */
package com.dradetix.android.entity.sim;

import android.text.TextUtils;

public class SimPayOrderInfo {

    private String orderNo;//订单号
    private String planStatus;//套餐办理状态
    private String payStatus;//支付状态
    private String planNo;//套餐编号

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlanStatus() {
        // A null or empty status gets a please-wait label, which differs from the unknown label
        // returned for codes not listed.
        if (TextUtils.isEmpty(planStatus))
            return "请稍后";
        switch (planStatus) {
            case "INIT":
                return "初始化";
            case "WAITPAY":
                return "待支付";
            case "PAYFAIL":
                return "支付失败";
            case "HANDLING":
                return "套餐办理中";
            case "SUCCESS":
                return "办理成功";
            case "FAIL":
                return "办理失败";
        }
        return "未知状态";
    }

    public boolean isPlanStatusEnd(){
        // Only SUCCESS and FAIL count as finished; INIT, WAITPAY, PAYFAIL and HANDLING all return
        // false here.
        return "SUCCESS".equals(planStatus)
                ||"FAIL".equals(planStatus);
    }

    public boolean isPlanStatusFail(){
        return "FAIL".equals(planStatus);
    }

    public boolean isPlanStatusSuccess(){
        return "SUCCESS".equals(planStatus);
    }


}
