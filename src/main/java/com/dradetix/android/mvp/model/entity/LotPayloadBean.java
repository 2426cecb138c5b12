/*
 * The device reply parsed from a getLotResult payload. The capitalized field names match the keys
 * Body, ErrMsg and Result under Gson's default naming.
 */
package com.dradetix.android.mvp.model.entity;

public class LotPayloadBean {
    private LotVolumeBean Body;

    private String ErrMsg;

    private int Result;

    public LotVolumeBean getBody() {
        return Body;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getResult() {
        return Result;
    }

    public void setBody(LotVolumeBean body) {
        Body = body;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setResult(int result) {
        Result = result;
    }
}
