package com.draralio.sdk.ylad.entity;

/**
 * Engine state; only SUCCESS has a value of SUCCESS or more, so a cached ad is re-rendered only
 * after a success.
 */
public enum AdState {
    /**
     * Compare value, not ordinal: DESTROY has value -1, but its ordinal is 0.
     */
    DESTROY(-1), RESET(0), ERROR(1), REQUEST(2), SUCCESS(3);

    public final int value;

    AdState(int value) {
        this.value = value;
    }
}
