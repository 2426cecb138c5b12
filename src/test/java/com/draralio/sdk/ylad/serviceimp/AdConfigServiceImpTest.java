package com.draralio.sdk.ylad.serviceimp;

import android.util.SparseArray;

import com.draralio.sdk.ylad.entity.AdMarkNum;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdConfigServiceImpTest {

    /** The ad config as the server sends it; sdk_bottom and alli_weight are JSON inside strings. */
    private static AdConfigServiceImp service(String weight, String bottoms) {
        String json = "{\"retcode\":\"0\",\"data\":{\"alli_weight\":" + new Gson().toJson(weight) + ",\"ad_list\":["
                + "{\"position\":\"feed\",\"channel_id\":\"7\",\"ad_ids\":[\"f1\"],\"mark_pos\":\"{\\\"3\\\":\\\"1,5\\\",\\\"x\\\":\\\"2\\\",\\\"6\\\":\\\"4\\\"}\"},"
                + "{\"position\":\"banner\",\"ad_ids\":[\"s1\"],\"sdk_bottom\":" + new Gson().toJson(bottoms) + "}]}}";
        AdConfigServiceImp service = new AdConfigServiceImp();
        service.init(new Gson().fromJson(json, YLAdConfig.class));
        return service;
    }

    private static final String TWO_BOTTOMS = "{\"s1\":[{\"alli\":1005,\"appid\":\"g\",\"psid\":\"a\",\"style\":\"3\"},"
            + "{\"alli\":2005,\"appid\":\"t\",\"psid\":\"b\",\"style\":\"5\"}]}";

    @Test
    public void weightCapsHowOftenABottomIsServedInARow() {
        AdConfigServiceImp service = service("{\"1005\":2}", TWO_BOTTOMS);
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        // a retry after "a" failed skips the failed psid
        assertEquals("b", service.getAdBottom("banner", "s1", "a").getPsid());
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        // "a" reached its weight 2; "b" has no weight and is served
        assertEquals("b", service.getAdBottom("banner", "s1", null).getPsid());
    }

    @Test
    public void countersStartOverWhenEveryBottomReachedItsWeight() {
        AdConfigServiceImp service = service("{\"1005\":1,\"2005\":1}", TWO_BOTTOMS);
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        assertEquals("b", service.getAdBottom("banner", "s1", null).getPsid());
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
    }

    @Test
    public void rotationGoesOnAfterTheFirstReset() {
        AdConfigServiceImp service = service("{\"1005\":1,\"2005\":1}", TWO_BOTTOMS);
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        assertEquals("b", service.getAdBottom("banner", "s1", null).getPsid());
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        // the reset must clear "b" too, so "b" is served next, not "a" again
        assertEquals("b", service.getAdBottom("banner", "s1", null).getPsid());
    }

    @Test
    public void retryOfTheLastBottomStartsOverWhenTheOthersAreFull() {
        AdConfigServiceImp service = service("{\"1005\":1,\"2005\":1}", TWO_BOTTOMS);
        assertEquals("a", service.getAdBottom("banner", "s1", null).getPsid());
        assertEquals("b", service.getAdBottom("banner", "s1", null).getPsid());
        // "b" failed; "a" is full, so counters start over and "a" is served
        assertEquals("a", service.getAdBottom("banner", "s1", "b").getPsid());
    }

    @Test
    public void onlyBottomIsNotRetriedAndUnknownSlotHasNone() {
        AdConfigServiceImp service = service("", "{\"s1\":[{\"alli\":1005,\"appid\":\"g\",\"psid\":\"a\"}]}");
        assertNull(service.getAdBottom("banner", "s1", "a"));
        assertNull(service.getAdBottom("banner", "s2", null));
    }

    @Test
    public void pagesMarksAndStyleComeFromTheConfig() {
        AdConfigServiceImp service = service("", TWO_BOTTOMS);
        // a feed page of another channel falls back to the configured feed page
        assertEquals("feed", service.getAdConfig("feed12").getPosition());
        assertNull(service.getAdConfig("splash"));
        SparseArray<AdMarkNum> marks = service.getMarkPos("feed7");
        assertEquals(2, marks.size());
        assertEquals(1, marks.get(3).getMin());
        assertEquals(5, marks.get(3).getMax());
        assertEquals(4, marks.get(6).getMax());
        assertEquals(3, service.getStyle("banner", "s1"));
        assertEquals(5, service.getStyle("splash", "s1"));
    }

    @Test
    public void badBottomJsonGivesNoBottom() {
        AdConfigServiceImp service = service("", "{not json");
        assertNull(service.getAdBottom("banner", "s1", null));
        assertEquals(5, service.getStyle("banner", "s1"));
    }
}
