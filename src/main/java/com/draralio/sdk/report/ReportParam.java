/*
 * Process-wide holder of the device and client values shared by every report. getBaseEntity fills
 * a ReportEntity with them for one event and timestamp. getM hashes the same timestamp with the
 * access key and udid into the m request parameter. getEdEntityJson serialises the current
 * location with Gson. init must be given a context before these are used, since most lookups read
 * it.
 */
package com.draralio.sdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.entity.LocationInfo;
import com.draralio.sdk.common.util.FSDevice;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.common.util.LocationUtil;
import com.draralio.sdk.common.util.NFSDevice;

import java.util.UUID;

public class ReportParam {

    private static ReportParam _instance;
    /**
     * Fixed numbers placed before and after the hashed text in getM; changing either changes every
     * m value.
     */
    private long start = 13149876l;
    private long end = 98761314l;
    private String loadId;
    private Context context;

    /**
     * Created lazily; the second check inside the class lock stops two threads that both saw null
     * from each creating one.
     */
    public static ReportParam instance() {
        if (_instance == null) {
            synchronized (ReportParam.class) {
                if (_instance == null) {
                    _instance = new ReportParam();
                }
            }
        }
        return _instance;
    }

    public ReportEntity getBaseEntity(String e, long ts) {

        ReportEntity baseParam = new ReportEntity();

        baseParam.setAccess_key(FSDevice.Client.getAccessKey());
        String mac = FSDevice.Wifi.getMacAddress(context);
        // A missing MAC becomes an empty string so toUpperCase below cannot hit null.
        mac = TextUtils.isEmpty(mac) ? "" : mac;

        baseParam.setPlatform("2");// 2: Android
        baseParam.setMac(mac.toUpperCase());
        baseParam.setImei(FSDevice.Dev.getDeviceID(BaseApp.get()));
        baseParam.setBrand(FSDevice.OS.getBrand());
        baseParam.setModel(FSDevice.OS.getModel());
        baseParam.setVer(FSDevice.ApplicationInfos.getCurrentVersionName(context));
        baseParam.setNt(FSDevice.Network.getDetailType(context).getId() + "");
        baseParam.setTelecom(FSDevice.Network.getOperation(context).getId());
        baseParam.setUdid(FSUdid.getInstance().get());
        baseParam.setSdk_ver("2.0.0.14.02");
        // The sequence number is the caller's timestamp, so it matches the ts and m used for the
        // same report.
        baseParam.setSn(String.valueOf(ts));


        baseParam.setEvent(e);
        baseParam.setOaid(NFSDevice.OAID);
        baseParam.setAaid(NFSDevice.AAID);
        baseParam.setVaid(NFSDevice.VAID);


        return baseParam;

    }

    public String getEdEntityJson() {
        EdReportEntity edReportEntity = new EdReportEntity();
        LocationInfo locationInfo = LocationUtil.getLocationInfo(context);
        edReportEntity.setLat(locationInfo.getLocation().getLat());
        edReportEntity.setLon(locationInfo.getLocation().getLng());
        return new Gson().toJson(edReportEntity);
    }

    public String getM(long ts) {
        StringBuffer buffer = new StringBuffer();
        // For ts 1000 the text starts 131498761000 and ends 98761314, with the access key and udid
        // between; its MD5 is returned.
        buffer.append(start)
                .append(ts)
                .append(FSDevice.Client.getAccessKey())
                .append(FSUdid.getInstance().get())
                .append(end);
        return FSDigest.md5(buffer.toString());
    }

    public void init(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's own
        // context.
        this.context = context.getApplicationContext();
    }

    public void newLoadId() {
        // Each call replaces the load id with a new random UUID.
        loadId = UUID.randomUUID().toString();
    }

}
