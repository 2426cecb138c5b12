/*
 * Stand-in for OkSocket (com.xuhao.didi, not served): the heartbeat data of a socket connection.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
