/*
 * Describes an app release for update checks, and maps several possible JSON key spellings onto
 * each field through Gson SerializedName alternates.
 */
package com.dradetix.android.entity;

import com.google.gson.annotations.SerializedName;

public class AndroidVersionBean {
    /**
     * Gson fills this field from vcode, version_code or code, whichever key the payload uses.
     */
    @SerializedName(value = "vcode",alternate = {"version_code","code"})
    private int version_code;
    @SerializedName(value = "vname", alternate = {"version_name", "name"})
    private String version_name;
    @SerializedName(value = "vnote", alternate = {"version_note", "description"})
    private String version_note;

    @SerializedName(value = "durl", alternate = {"download_url", "url"})
    private String download_url;
    private boolean version_force;
    private int focus;


    public String getDownload_url() {
        return download_url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_note() {
        return version_note;
    }


    /**
     * An update counts as forced if either field says so, e.g. version_force false with focus 1
     * gives true.
     */
    public boolean isVersion_force() {
        return version_force || focus != 0;
    }
}
