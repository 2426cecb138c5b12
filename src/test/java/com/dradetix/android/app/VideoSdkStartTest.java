package com.dradetix.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradetix.android.AppServerTestCase;
import com.draralio.sdk.YLInit;

import org.junit.Test;

public class VideoSdkStartTest extends AppServerTestCase {

    @Test
    public void videoSdkStartsOnlyOnceTheAgreementIsAccepted() {
        // False at the start because ProcessStateReset clears it before each test.
        assertFalse(YLInit.hasInit);

        // Storing the agreement flag is enough to start the SDK; no screen is involved.
        prefs().putBoolean("sp_agreed_agreement", true);

        assertTrue(YLInit.hasInit);
    }
}
