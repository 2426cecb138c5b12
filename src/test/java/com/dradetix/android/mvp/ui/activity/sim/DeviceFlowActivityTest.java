package com.dradetix.android.mvp.ui.activity.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.service.SimCardService;
import com.dradetix.android.ui.activity.ActiveSimCardActivity;
import com.dradetix.baseproject.base.BaseApplication;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import standin.server.StandInServer;

public class DeviceFlowActivityTest extends AppServerTestCase {

    @Before
    public void logIn() {
        login("13800000000");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnopenedCardIsActivatedOnlyWhenTheActivationScreenIsConfirmed() {
        DeviceFlowActivity flow = Robolectric.buildActivity(DeviceFlowActivity.class).setup().get();
        assertEquals("未开通", text(flow, R.id.tv_card_state));

        click(flow.findViewById(R.id.tv_recharge));
        Intent activation = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(ActiveSimCardActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("未开通", text(Robolectric.buildActivity(DeviceFlowActivity.class).setup().get(), R.id.tv_card_state));

        ActiveSimCardActivity confirm = Robolectric.buildActivity(ActiveSimCardActivity.class, activation).setup().get();
        click(confirm.findViewById(R.id.bt_confirm));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirm).getResultCode());
        Shadows.shadowOf(flow).receiveResult(activation, Activity.RESULT_OK, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("使用中", text(Robolectric.buildActivity(DeviceFlowActivity.class).setup().get(), R.id.tv_card_state));

        // the server refuses a second activation: the screen stays open
        ActiveSimCardActivity again = Robolectric.buildActivity(ActiveSimCardActivity.class, activation).setup().get();
        click(again.findViewById(R.id.bt_confirm));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPlanIsOrderedAndDoneOnlyOncePaid() {
        ServiceCache.getInstance(SimCardService.class).activatePlan().subscribe();
        DeviceFlowActivity flow = Robolectric.buildActivity(DeviceFlowActivity.class).setup().get();
        click(flow.findViewById(R.id.tv_recharge));
        assertEquals(DeviceFlowRechargeActivity.class.getName(), next(flow));

        DeviceFlowRechargeActivity recharge = Robolectric.buildActivity(DeviceFlowRechargeActivity.class).setup().get();
        RecyclerView plans = recharge.findViewById(R.id.rv);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        click(plans.getChildAt(0));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertNull(next(recharge));

        PayTask.payNextOrder();
        click(plans.getChildAt(0));
        Intent state = Shadows.shadowOf(recharge).getNextStartedActivity();
        assertTrue(recharge.isFinishing());

        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        DeviceFlowRechargeStateActivity order = Robolectric.buildActivity(DeviceFlowRechargeStateActivity.class, state).setup().get();
        time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        assertEquals("办理成功", text(order, R.id.tv_state));
    }

    @Test
    public void aFailedCardQueryClosesTheScreen() {
        server.stop();
        assertTrue(Robolectric.buildActivity(DeviceFlowActivity.class).setup().get().isFinishing());
    }

    @Test
    public void anOrderStateSlowerThanThePollStillArrives() throws InterruptedException {
        StandInServer slow = new StandInServer();
        slow.route("GET", "/card/order", call -> {
            Thread.sleep(1000);
            return AppServer.ok(Collections.singletonMap("planStatus", "SUCCESS"));
        });
        System.setProperty(BaseApplication.SERVER_SETTING, slow.baseUrl());
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        RxJavaPlugins.setIoSchedulerHandler(null);
        RxAndroidPlugins.reset();
        DeviceFlowRechargeStateActivity order = Robolectric.buildActivity(DeviceFlowRechargeStateActivity.class).setup().get();
        // the ticks go on while the answer is on its way; none may cancel it
        for (int i = 0; i < 6 && !"办理成功".equals(text(order, R.id.tv_state)); i++) {
            time.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            Thread.sleep(500);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        slow.stop();
        assertEquals("办理成功", text(order, R.id.tv_state));
    }
}
