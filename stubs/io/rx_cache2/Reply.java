/*
 * Stand-in for RxCache (io.rx_cache2, not served): the value a provider call emits.
 */
package io.rx_cache2;

public class Reply<T> {
    private final T data;

    Reply(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
