/*
 * Treats a request's success and error the same by calling onComplete, and keeps a counter that
 * reportUrls uses to tell when every URL has answered.
 */
package com.draralio.sdk.ylad.report;

import com.draralio.sdk.common.net.Request;

public abstract class AdReportCallBack implements Request.Callback{

    private int index = 0;

    public AdReportCallBack() {}

    public AdReportCallBack(int index) {
        this.index = index;
    }

    @Override
    public void success(String result) {
        onComplete();
    }

    @Override
    public void error(int code, String result) {
        onComplete();
    }

    public void onComplete(){}

    /**
     * Increments before returning, so from 0 the first call returns 1.
     */
    public int getAddIndex(){
        index++;
        return index;
    }

    public int getIndex() {
        return index;
    }
}
