package com.draralio.sdk.report;

import com.draralio.sdk.common.net.Request;
import com.google.gson.Gson;

/**
 * Posts a report as JSON to the report url; nothing waits for the reply.
 */
public class ReportRequest extends Request {

    public void sendReport(String url, ReportEntity entity) {
        // No callback is passed, so nothing here sees the reply or a failure.
        post(url, new Gson().toJson(entity), null);
    }
}
