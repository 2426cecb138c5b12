package com.dradetix.android.mvp.model.entity;

/**
 * Common server envelope: status "0" means success, msg explains a failure and data carries the
 * payload.
 */
public class BaseResponse<T> {
    private String status;

    private String msg;

    private T data;

    public boolean isSuccess() {
        // A null status counts as failure, and this comparison never throws.
        return "0".equals(status);
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * These setters allow a response to be built locally.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
