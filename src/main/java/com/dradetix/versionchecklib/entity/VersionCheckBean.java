package com.dradetix.versionchecklib.entity;

/**
 * The update to offer: version name, notes, download URL and whether it is forced.
 */
public class VersionCheckBean {
    private String downloadUrl;
    /**
     * When true, there is no Later button and the dialog stays open after Update.
     */
    private boolean force;
    private String description;
    /**
     * Joined to the update title with a space.
     */
    private String version;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
