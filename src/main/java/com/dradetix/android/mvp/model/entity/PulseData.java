/*
 * A heartbeat packet whose parse returns a fixed scanDevice action JSON, encoded with the platform
 * default charset.
 */
package com.dradetix.android.mvp.model.entity;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

public class PulseData implements IPulseSendable {
    private String data = "{\"action\":\"scanDevice\"}";

    @Override
    public byte[] parse() {
        return data.getBytes();
    }

}
