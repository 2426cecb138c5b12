package com.dradetix.baseproject.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradetix.baseproject.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContextPrefsTest {

    static class Bean {
        String name;
        int level;
    }

    @Test
    public void allPrefsClassesShareOneStore() {
        // SplashActivity stores the consent through AppComponentHolder and reads it through ContextPrefs.
        AppComponentHolder.getInstance().putBoolean("sp_agreed_agreement", true);
        assertTrue(ContextPrefs.getInstance(RuntimeEnvironment.getApplication()).getBoolean("sp_agreed_agreement", false));

        com.dradetix.baseproject.utils.ContextPrefs.of(RuntimeEnvironment.getApplication()).putString("sp_device_id", "AB12");
        assertEquals("AB12", AppPrefs.getInstance().getString("sp_device_id"));
        assertEquals("AB12", com.dradetix.baseproject.utils.AppComponentHolder.getInstance().getString("sp_device_id"));
    }

    @Test
    public void putKeepsEachTypeAndNullRemoves() {
        AppComponentHolder prefs = AppComponentHolder.getInstance();
        Bean bean = new Bean();
        bean.name = "speaker";
        bean.level = 3;
        prefs.put("sp_user_info", bean);
        prefs.put("sp_reward_video_error_tag", -1);
        prefs.put("sp_device_weather_update_time", 1700000000123L);
        prefs.put("sp_list", Arrays.asList(bean, bean));

        ContextPrefs read = ContextPrefs.get(RuntimeEnvironment.getApplication());
        assertEquals("speaker", read.getObject("sp_user_info", Bean.class).name);
        assertEquals(-1, read.optInt("sp_reward_video_error_tag", 5));
        assertEquals(1700000000123L, read.getLong("sp_device_weather_update_time"));
        List<Bean> list = read.getList("sp_list", Bean.class);
        assertEquals(3, list.get(1).level);

        prefs.put("sp_user_info", null);
        assertFalse(read.contains("sp_user_info"));
        assertNull(read.getObject("sp_user_info", Bean.class));
        assertEquals("", read.getString("sp_user_info"));
        assertEquals(5, read.optInt("sp_missing", 5));
    }
}
