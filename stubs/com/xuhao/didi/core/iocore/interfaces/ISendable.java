/*
 * Stand-in for OkSocket (com.xuhao.didi, not served): data that can be sent over a socket.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
