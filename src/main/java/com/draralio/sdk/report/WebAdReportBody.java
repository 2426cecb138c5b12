package com.draralio.sdk.report;

/**
 * Body of ad landing page reports.
 */
public class WebAdReportBody extends UserReportBody {
    private String jump_url;
    private String land_url;
    /**
     * Always sent, 0.0 when unset; the parent's user fields go in the same object.
     */
    private float position;

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLand_url(String land_url) {
        this.land_url = land_url;
    }

    public void setPosition(float position) {
        this.position = position;
    }
}
