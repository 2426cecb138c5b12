/*
 * Holds the details of one playable item: its code, name, URI and resolved real URI, size, log id,
 * CDN IP and host, all set and read through plain accessors. It implements Serializable so
 * instances can be written with Java serialization.
 */
package com.draralio.sdk.entity;

import java.io.Serializable;

public class Play implements Serializable {
    private String code;
    private String name;
    private String uri;
    private String realUri;
    /**
     * Primitive long, so an unset size reads as 0 rather than null.
     */
    private long size;
    private String logid;
    private String cdnIp;
    private String host;

    public String getCdnIp() {
        return cdnIp;
    }

    public String getCode() {
        return code;
    }

    public String getHost() {
        return host;
    }

    public String getLogid() {
        return logid;
    }

    public String getName() {
        return name;
    }


    public String getRealUri() {
        return realUri;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }



    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRealUri(String realUri) {
        this.realUri = realUri;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Only name, uri, size and code appear in the text; realUri, logid, cdnIp and host are
        // left out.
        return "Play{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", size=" + size +
                ", code='" + code + '\'' +
                '}';
    }
}
