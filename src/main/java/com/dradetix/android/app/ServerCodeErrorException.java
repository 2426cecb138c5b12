package com.dradetix.android.app;

/**
 * A reply that arrived but carries a failure status from the server.
 */
public class ServerCodeErrorException extends RuntimeException {
    /**
     * Null when the exception was built without a status.
     */
    private String status;

    public ServerCodeErrorException(String status, String msg) {
        super(msg);
        this.status = status;
    }

    /**
     * Leaves status null, so getStatus returns null.
     */
    public ServerCodeErrorException(String msg) {
        super(msg);
    }

    public String getStatus() {
        return status;
    }
}
