package com.draralio.sdk.ylad.report;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.AdUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdReportTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // the location macros read the location through the SDK's application context
        BaseApp.set(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void macrosAreReplacedByTheReportParams() {
        AdReportParams params = new AdReportParams();
        params.with = 320;
        params.dViewX = 12.7f;
        params.currentMill = 4500;
        params.playType = 2;
        assertEquals("http://t/?w=320&x=12&xf=12.7&p=4&t=2&k=_OTHER_",
                AdUtils.processMacroUrl("http://t/?w=_AD_WIDTH_&x=_VIEW_DX_&xf=_VIEW_DXF_&p=_PLAY_SEC_&t=_PLAY_TYPE_&k=_OTHER_", params));
    }

    @Test
    public void clickWaitsForTheShowAndIsSentOnceTheShowIsDone() throws Exception {
        for (int i = 0; i < 2; i++) server.enqueue(new MockResponse());
        String base = server.url("/").toString();
        final YLAdEntity ad = new Gson().fromJson("{\"pid\":\"s1\",\"monitor_url\":[\"" + base + "show?w=_AD_WIDTH_\"],"
                + "\"click_m_url\":[\"" + base + "click\"]}", YLAdEntity.class);
        ad.getAdReportParams().with = 640;
        AdReport.getInstance().reportAdClick(ad, false);
        assertEquals(2, ad.getReportEvent().getClick().getState());
        assertEquals(0, server.getRequestCount());

        AdReport.getInstance().reportAdShow(ad);
        until(() -> ad.getReportEvent().getClick().getState() == 4);
        assertEquals("/show?w=640", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("/click", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        // each event is sent once
        AdReport.getInstance().reportAdClick(ad, false);
        AdReport.getInstance().reportAdShow(ad);
        assertEquals(2, server.getRequestCount());
    }
}
