package com.draralio.sdk.report;

/**
 * A report as sent: the common device fields of ReportParam, the event name and its body.
 */
public class ReportEntity {
    /**
     * Field names are the JSON keys; Gson leaves out null Strings, while telecom is always sent, 0
     * when unset.
     */
    private String access_key;
    private String platform;
    private String mac;
    private String imei;
    private String brand;
    private String model;
    private String ver;
    private String nt;
    private int telecom;
    private String udid;
    private String sdk_ver;
    private String sn;
    private String event;
    private String oaid;
    private String aaid;
    private String vaid;
    /**
     * Declared as the base type; Gson still writes the fields of the subclass it holds.
     */
    private ReportBody body;

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public void setTelecom(int telecom) {
        this.telecom = telecom;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public void setBody(ReportBody body) {
        this.body = body;
    }
}
