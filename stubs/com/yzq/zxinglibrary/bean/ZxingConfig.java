/*
 * Stand-in for zxing-library (com.yzq.zxinglibrary, not served): the scanner options, under the
 * shrunk setter names its callers use (sound, vibration, album, flash light, full-screen scan).
 */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep;
    private boolean shake;
    private boolean showAlbum;
    private boolean showFlashLight;
    private boolean fullScreenScan;

    public void a(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void b(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void c(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void d(boolean shake) {
        this.shake = shake;
    }

    public void e(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }
}
