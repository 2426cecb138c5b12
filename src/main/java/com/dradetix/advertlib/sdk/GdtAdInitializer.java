/*
 * Implements AdInitializer by passing the Application and a fixed app ID string to the GDT manager
 * singleton's initWith.
 */
package com.dradetix.advertlib.sdk;

import android.app.Application;

import com.dradetix.advertlib.AdInitializer;
import com.qq.e.comm.managers.GDTADManager;

/**
 * Initializes the GDT ad SDK.
 */

public class GdtAdInitializer implements AdInitializer {

  @Override public void init(Application context) {
    GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");
  }
}
