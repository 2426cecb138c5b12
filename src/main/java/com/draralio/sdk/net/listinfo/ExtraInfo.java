package com.draralio.sdk.net.listinfo;

/**
 * What a loaded page comes with: the request type in extraData, or on failure a status and an
 * error code.
 */
public class ExtraInfo {
    /**
     * Set on success to tell which request the page answers. Status and errorCode describe a
     * failure.
     */
    private Object extraData;
    private int status;
    private String errorCode;

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
