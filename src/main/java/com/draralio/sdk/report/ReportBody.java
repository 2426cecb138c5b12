package com.draralio.sdk.report;

/**
 * Base of the event bodies that YLReport sends.
 */
public class ReportBody {
    /**
     * Subclass fields are written beside prid in the same JSON object.
     */
    private String prid;

    public void setPrid(String prid) {
        this.prid = prid;
    }
}
