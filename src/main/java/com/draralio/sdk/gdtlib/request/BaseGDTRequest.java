package com.draralio.sdk.gdtlib.request;

import com.draralio.sdk.ylad.engine.third.ThirdRequest;

/**
 * A GDT ad format; the old GDT constructors take the app id next to the placement id.
 */
public abstract class BaseGDTRequest implements ThirdRequest {
    /**
     * Kept for subclasses, which pass it to the GDT constructors.
     */
    protected String appID;

    public BaseGDTRequest(String appID) {
        this.appID = appID;
    }
}
