package com.dradetix.advertlib;

import android.app.Application;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void initAllStartsTheAdSdksWithTheBaiduAdapter() {
        AdManager.initAll((Application) RuntimeEnvironment.getApplication());

        assertFalse(AdManager.hasFailed());
        // The first registered adapter initializer is taken to be the Baidu one.
        ADSuyiAdapterIniter baidu = ADSuyiSdk.getInstance().getAdapterIniters().values().iterator().next();
        assertTrue(baidu.inited());
    }

    @Test
    public void aFailingInitializerIsRememberedUntilTheNextRun() {
        // A null application makes an initializer fail. The next run with a real application must
        // reset the flag.
        AdManager.initAll(null);
        assertTrue(AdManager.hasFailed());

        AdManager.initAll((Application) RuntimeEnvironment.getApplication());
        assertFalse(AdManager.hasFailed());
    }
}
