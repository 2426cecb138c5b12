package com.dradetix.android;

import com.dradetix.android.app.AudioHelperApplication;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The app under test: the errors the app's subscribers meet are kept.
 */
public class HostTestApp extends AudioHelperApplication {
    /**
     * Static and never emptied here; AppServerTestCase clears it before each test.
     */
    public static final List<Throwable> errors = new ArrayList<>();

    @Override
    protected ResponseErrorListener getResponseErrorListener() {
        // Errors are collected so tests can inspect them.
        return (context, t) -> errors.add(t);
    }
}
