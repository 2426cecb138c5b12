package com.dradetix.android.mvp.ui.activity.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;
import com.dradetix.android.ui.activity.ActiveSimCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class DeviceFlowActivityTest extends ScreenTestCase {

    @Test
    public void anUnopenedCardIsActivatedThroughTheActivationScreen() throws Exception {
        reply("{\"status\":\"0\",\"data\":\"{\\\"cardStatus\\\":\\\"STOCK\\\",\\\"iccid\\\":\\\"89860\\\"}\"}");
        DeviceFlowActivity flow = Robolectric.buildActivity(DeviceFlowActivity.class).setup().get();
        assertEquals("/card/info", request().getPath());
        assertEquals("未开通", ((TextView) flow.findViewById(R.id.tv_card_state)).getText().toString());

        reply("{\"status\":\"0\"}");
        click(flow.findViewById(R.id.tv_recharge));
        assertTrue(request().getPath().startsWith("/card/activatePlan"));
        Intent activation = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(ActiveSimCardActivity.class.getName(), activation.getComponent().getClassName());

        Shadows.shadowOf(flow).receiveResult(activation, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedCardQueryClosesTheScreen() {
        reply("{\"status\":\"1\",\"msg\":\"no card\"}");
        DeviceFlowActivity flow = Robolectric.buildActivity(DeviceFlowActivity.class).setup().get();
        assertTrue(flow.isFinishing());
    }
}
