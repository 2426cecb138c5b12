package com.dradetix.android.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the user list: login name and avatar address.
 */
public class User {
    private int id;

    private String login;

    /**
     * Maps the JSON key avatar_url; id and login use their field names as keys.
     */
    @SerializedName("avatar_url")
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
