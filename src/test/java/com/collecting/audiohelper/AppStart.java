package com.collecting.audiohelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dradetix.android.mvp.ui.activity.LoginActivity;
import com.dradetix.baseproject.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.appserver.AppServer;

/**
 * The app's start (README): runs the app in Robolectric against the app server stand-in, walks
 * splash, agreement, login and each tab of Home, and saves a PNG of each screen under
 * target/start/. Not part of the test suite: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {
    /**
     * Typed into both phone fields of the login screen.
     */
    private static final String PHONE = "13800000000";
    private final File dir = new File("target/start");
    /**
     * Numbers the PNGs in the order they are taken, so the files sort in walk order; the two-digit
     * padding keeps that order up to 99 shots.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        AppServer server = new AppServer();
        System.setProperty(BaseApplication.SERVER_SETTING, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        dir.mkdirs();

        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The agreement is a dialog over the splash, and it may only appear after the app's
        // requests return, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        save(agreement.getWindow().getDecorView(), "agreement");
        click(agreement.findViewById(R.id.bt_agree));

        // Screens between splash and login are each opened in turn; every one of them must start
        // another screen, or waitFor fails.
        Activity login = follow(splash);
        while (!(login instanceof LoginActivity)) {
            login = follow(login);
        }
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_phone_confirm)).setText(PHONE);
        click(login.findViewById(R.id.tv_send_code));
        waitFor(() -> server.lastSmsCode() != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode());
        save(login.getWindow().getDecorView(), "login-filled");
        click(login.findViewById(R.id.bt_login));

        Activity home = follow(login);
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar_item_container);
        // One shot per item of the bottom bar, in bar order, named by its index.
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            click(tabs.getChildAt(tab));
            save(home.getWindow().getDecorView(), "home-tab" + tab);
        }
        server.stop();
    }

    /** Opens the screen that the activity started last, and saves it. */
    private Activity follow(Activity from) throws Exception {
        // peek only checks; getNextStartedActivity takes the intent off the queue, so each started
        // screen is opened once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The app must have set an explicit component on the intent, because the class is loaded
        // by that name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity up to resumed and visible, so its decor view has been laid out
        // and has a size.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        save(activity.getWindow().getDecorView(), type.getSimpleName());
        return activity;
    }

    private void save(View view, String name) throws Exception {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }

    /** ButterKnife lets one click through until the main looper runs again. */
    private static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Runs the main looper for a second of the app's time while its requests come back. */
    private static void settle() throws Exception {
        // Ten steps of 100 ms make up the second of app time. The 20 ms of real sleep per step
        // gives the app's background threads time to post their results to the looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Tries at most 40 settles, which is 40 seconds of app time and about 0.8 s of real sleep,
        // before failing.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle();
        }
        // Checked once more, so a condition met by the last settle still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("the app did not get there");
        }
    }
}
