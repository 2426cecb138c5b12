package com.draralio.sdk.report;

import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.common.util.FSDigest;
import com.draralio.sdk.common.util.FSUdid;
import com.draralio.sdk.entity.MediaInfo;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Map;

import static com.draralio.sdk.ylad.AdTestSupport.awaitRequests;
import static org.junit.Assert.assertEquals;

public class YLReportTest extends SdkServerTestCase {
    @Test
    public void videoShowIsPostedOnceWithSignedUrlAndDeviceFields() throws Exception {
        MediaInfo media = media("v1");
        // The same show is reported twice, but only one report reaches the server.
        YLReport.instance().reportVideoShow(media);
        YLReport.instance().reportVideoShow(media);

        awaitRequests();
        assertEquals(1, server.reports().size());
        Map<String, Object> report = server.reports().get(0);
        String ts = (String) report.get("ts");
        String udid = FSUdid.getInstance().get();
        assertEquals("key", report.get("access_key"));
        assertEquals(udid, report.get("udid"));
        assertEquals("2", report.get("mth"));
        // The signature is the MD5 of, in order: a fixed prefix, the ts sent with the report, the
        // access key, the udid and a fixed suffix. Changing any part or the order changes it.
        assertEquals(FSDigest.md5("13149876" + ts + "key" + udid + "98761314"), report.get("m"));
        JsonObject json = (JsonObject) report.get("body");
        assertEquals("videoshow", json.get("event").getAsString());
        // The body's sn repeats the outer ts.
        assertEquals(ts, json.get("sn").getAsString());
        assertEquals("2", json.get("platform").getAsString());
        assertEquals("2.0.0.14.02", json.get("sdk_ver").getAsString());
        assertEquals("v1", json.getAsJsonObject("body").get("videoid").getAsString());
    }
}
