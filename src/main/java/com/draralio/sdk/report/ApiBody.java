package com.draralio.sdk.report;

/**
 * Body of API status reports: which request failed, with its HTTP and response codes.
 */
public class ApiBody extends ReportBody {
    private String api;
    /**
     * Gson writes these as JSON strings, so codes and the timestamp are converted to text before
     * setting.
     */
    private String httpcode;
    private String respcode;
    private String logid;
    private String status;
    private String timestamp;

    public void setApi(String api) {
        this.api = api;
    }

    public void setHttpcode(String httpcode) {
        this.httpcode = httpcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
