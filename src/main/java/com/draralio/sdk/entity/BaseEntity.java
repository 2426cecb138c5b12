package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * Envelope of every server reply: a code ("200" when the request succeeded), a message and a log
 * id.
 */
public class BaseEntity implements Serializable {
    public static final String CODE_OK = "200";
    private String code;
    private String msg;
    private String logid;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getLogid() {
        return logid;
    }

    /**
     * A missing code is not OK.
     */
    public boolean isOk() {
        return CODE_OK.equals(code);
    }
}
