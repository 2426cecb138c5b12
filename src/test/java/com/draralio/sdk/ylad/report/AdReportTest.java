package com.draralio.sdk.ylad.report;


import com.draralio.sdk.SdkServerTestCase;
import com.draralio.sdk.ui.ad.ylad.entity.AdReportParams;
import com.draralio.sdk.ylad.AdTestSupport;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.AdUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import static com.draralio.sdk.ylad.AdTestSupport.until;
import static org.junit.Assert.assertEquals;

public class AdReportTest extends SdkServerTestCase {

    @Before
    public void setUp() throws Exception {
        AdTestSupport.awaitAdConfig();
    }

    @Test
    public void macrosAreReplacedByTheReportParams() {
        AdReportParams params = new AdReportParams();
        params.with = 320;
        params.dViewX = 12.7f;
        params.currentMill = 4500;
        params.playType = 2;
        // Width 320 stays whole; 12.7 truncates to 12 for _VIEW_DX_ and stays 12.7 for _VIEW_DXF_;
        // 4500 ms is 4 whole seconds; _OTHER_ is no macro and is left as is.
        assertEquals("http://t/?w=320&x=12&xf=12.7&p=4&t=2&k=_OTHER_",
                AdUtils.processMacroUrl("http://t/?w=_AD_WIDTH_&x=_VIEW_DX_&xf=_VIEW_DXF_&p=_PLAY_SEC_&t=_PLAY_TYPE_&k=_OTHER_", params));
    }

    @Test
    public void clickWaitsForTheShowAndIsSentOnceTheShowIsDone() throws Exception {
        String base = server.baseUrl() + "/ad/track/";
        // One show URL carrying the _AD_WIDTH_ macro and one click URL.
        final YLAdEntity ad = new Gson().fromJson("{\"pid\":\"s1\",\"monitor_url\":[\"" + base + "show?slot=s1&w=_AD_WIDTH_\"],"
                + "\"click_m_url\":[\"" + base + "click?slot=s1\"]}", YLAdEntity.class);
        ad.getAdReportParams().with = 640;
        AdReport.getInstance().reportAdClick(ad, false);
        // A click ahead of its show waits in state 2 and sends nothing.
        assertEquals(2, ad.getReportEvent().getClick().getState());
        assertEquals(0, server.ads.hits().size());

        // Reporting the show releases the waiting click, which ends in state 4.
        AdReport.getInstance().reportAdShow(ad);
        until(() -> ad.getReportEvent().getClick().getState() == 4);
        until(() -> server.ads.hits().size() == 2);
        // The show is sent before the click.
        assertEquals("[show:s1, click:s1]", server.ads.hits().toString());
        // _AD_WIDTH_ takes the 640 set on the entity's report params.
        assertEquals("640", server.lastCall("/ad/track/show").param("w"));
        // each event is sent once
        AdReport.getInstance().reportAdClick(ad, false);
        AdReport.getInstance().reportAdShow(ad);
        // Waits for every request, so a second send would be counted before the check.
        AdTestSupport.awaitRequests();
        assertEquals(2, server.ads.hits().size());
    }
}
