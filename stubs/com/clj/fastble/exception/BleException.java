/*
 * Stand-in for FastBle (com.clj.fastble, not served): why a Bluetooth LE operation failed.
 */
package com.clj.fastble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
