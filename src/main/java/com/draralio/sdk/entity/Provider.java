package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * Author (cp) of videos.
 */
public class Provider implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private String aword;
    private int type;
    /**
     * The only field with a setter. Every other field is read-only from outside this class.
     */
    private boolean followd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAword() {
        return aword;
    }

    public int getType() {
        return type;
    }

    public boolean isFollowd() {
        return followd;
    }

    public void setFollowd(boolean followd) {
        this.followd = followd;
    }
}
