package com.dradetix.android.mvp.model.entity;

/**
 * Reply of a command relayed to the device: payload is the device's own JSON answer, rrpcCode and
 * errorMessage describe the relay.
 */
public class LotResponseBean {
    /**
     * payload stays a raw string here; callers parse the JSON themselves.
     */
    private String payload;

    private String rrpcCode;

    private String errorMessage;

    public String getPayload() {
        return payload;
    }

    public String getRrpcCode() {
        return rrpcCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
