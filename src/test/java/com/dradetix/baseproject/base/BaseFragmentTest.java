package com.dradetix.baseproject.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.android.mvp.ui.fragment.MineFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseFragmentTest {

    @Test
    public void mineTabShowsTheDeviceInfoPostedAfterARefresh() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = MineFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView device = activity.findViewById(R.id.tv_device);
        // Before any device info is posted the number reads "无".
        assertEquals("设备编号：无", device.getText().toString());

        // Posted under the tag the fragment listens on, with the id read from JSON.
        EventBus.getDefault().post(new Gson().fromJson("{\"deviceId\":\"866100\",\"netStatus\":1}", DeviceInfoBean.class),
                "device_info_update");
        assertEquals("设备编号：866100", device.getText().toString());

        // Once the fragment is removed, a null post must not reach it: the text keeps its last
        // value and nothing throws.
        activity.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        EventBus.getDefault().post(null, "device_info_update");
        assertEquals("设备编号：866100", device.getText().toString());
    }
}
