package com.dradetix.versionchecklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash's update offer, for a newer version that the server publishes.
 */
public class VersionCheckManagerTest extends AppServerTestCase {
    private SplashActivity splash;

    /**
     * Builds the splash while the server publishes a newer version code, then drains the main
     * looper so the version check's dialog is up; the latest dialog is that offer.
     */
    private AlertDialog offer(boolean force) {
        server.start().version.put("vcode", 1019);
        server.start().version.put("version_force", force);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check's result reaches the main thread only through its queue; without idling no
        // dialog is shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void anOptionalUpdateCanBePutOffAndTheSplashGoesOn() {
        offer(false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // bt_agree belongs to the dialog the splash shows next, so finding it proves the splash
        // went on past the offer.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_agree));
    }

    @Test
    public void aForcedUpdateOnlyOpensTheDownloadAndStays() {
        AlertDialog dialog = offer(true);
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.start().version.get("durl"), download.getDataString());
        assertTrue(dialog.isShowing());
        // The forced offer is still the latest dialog, so nothing was shown after it.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
