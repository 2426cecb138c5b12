package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task: a payment service, which is not rebuilt. It takes no
 * money and answers unpaid ("6001"), unless a test has called {@link #payNextOrder()}: then the
 * next order is paid, the order's notify_url is told so (as the payment service tells the
 * merchant's server), and the answer carries the order's out_trade_no.
 */
public class PayTask {
    private static volatile boolean payNext;

    /**
     * This stub ignores the activity; Alipay's PayTask uses it to open its cashier.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call pays its order. */
    public static void payNextOrder() {
        payNext = true;
    }

    /**
     * Pays an order string of form fields (out_trade_no, total_amount, notify_url); the answer
     * has resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Nothing is shown to the user here, and showPayLoading is ignored, unlike Alipay, which
        // shows its cashier.
        Map<String, String> result = new HashMap<>();
        if (!payNext) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "未支付");
            return result;
        }
        payNext = false;
        Map<String, String> order = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            HttpURLConnection notify = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            notify.setRequestMethod("POST");
            notify.setDoOutput(true);
            try (OutputStream out = notify.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            if (notify.getResponseCode() != 200) {
                throw new IOException("notify " + notify.getResponseCode());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + order.get("out_trade_no")
                + "\",\"total_amount\":\"" + order.get("total_amount") + "\"}}");
        result.put("memo", "");
        return result;
    }
}
