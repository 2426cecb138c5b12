package com.draralio.sdk.report;

/**
 * Pages that user actions are reported from; the name is what the server receives.
 */
public enum UserPage {
    /**
     * The string is what is sent; the constant name is not.
     */
    PPLAY("pplay");

    private final String pageName;

    UserPage(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
