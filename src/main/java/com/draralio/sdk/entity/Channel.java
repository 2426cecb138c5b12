package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * A feed channel (栏目).
 */
public class Channel implements Serializable {
    /**
     * Filled by Gson from the JSON key of the same name. It has no setter.
     */
    private String id;

    public String getId() {
        return id;
    }
}
