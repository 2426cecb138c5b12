// Stand-in for the GDT (Tencent) ad SDK: error passed to the listeners.
package com.qq.e.comm.util;

public class AdError {

    /** The stand-in's answer to a request it refuses (an empty position id). */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
