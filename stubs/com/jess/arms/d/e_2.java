/*
 * Stand-in for MVPArms (com.jess.arms): the activity manager under its shrunk name, with the
 * shrunk member names its callers use.
 */
package com.jess.arms.d;

import android.app.Activity;
import android.app.Application;

import com.jess.arms.integration.AppManager;

public class e_2 extends AppManager {
    public e_2(Application application) {
        super(application);
    }

    public static e_2 d() {
        return (e_2) getAppManager();
    }

    public Activity c() {
        return getCurrentActivity();
    }
}
