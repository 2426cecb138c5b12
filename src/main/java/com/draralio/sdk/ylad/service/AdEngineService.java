package com.draralio.sdk.ylad.service;

import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.engine.SlotAdEngine;

/**
 * Creates the engine of an ad slot.
 */
public class AdEngineService {
    public static final AdEngineService instance = new AdEngineService();

    private AdEngineService() {
    }

    /**
     * Nothing is cached, so every call gives a new, separate SlotAdEngine.
     */
    public IYLAdEngine createEngine(YLAdConstants.AdName adName) {
        return new SlotAdEngine(adName);
    }
}
