package com.dradetix.versionchecklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradetix.android.entity.AndroidVersionBean;
import com.dradetix.android.version.VersionChecker;
import com.dradetix.baseproject.base.BaseApplication;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VersionCheckManagerTest {
    private final boolean[] wentOn = {false};

    private AlertDialog offer(boolean force) {
        AndroidVersionBean bean = new Gson().fromJson("{\"version_code\":1019,\"version_name\":\"3.2.9\","
                + "\"download_url\":\"http://version.app-host.example/app.apk\",\"version_force\":" + force + "}",
                AndroidVersionBean.class);
        assertTrue(VersionChecker.startUpdate(bean, false, () -> wentOn[0] = true));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateCanBePutOffAndTheSplashGoesOn() {
        Robolectric.buildActivity(CaptureActivity.class).setup();
        offer(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wentOn[0]);
    }

    @Test
    public void forcedUpdateOnlyOpensTheDownloadAndStays() {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        AlertDialog dialog = offer(true);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://version.app-host.example/app.apk", download.getDataString());
        assertTrue(dialog.isShowing());
        assertFalse(wentOn[0]);
    }
}
