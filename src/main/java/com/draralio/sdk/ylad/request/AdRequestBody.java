package com.draralio.sdk.ylad.request;

import java.util.UUID;

/**
 * Body of an own-server ad request; every body gets its own request id for the reports.
 */
public class AdRequestBody {
    private String ad_id;
    /**
     * Fixed at construction, so a new body means a new request id. Reuse the body to keep the
     * reports of one request together.
     */
    private final String req_id = UUID.randomUUID().toString();

    public String getAdID() {
        return ad_id;
    }

    public void setAdID(String adID) {
        this.ad_id = adID;
    }

    public String getReqID() {
        return req_id;
    }
}
