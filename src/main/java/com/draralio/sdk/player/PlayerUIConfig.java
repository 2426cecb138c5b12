/*
 * Holds the player's video surface fill mode in one shared object, which starts in fit mode. Code
 * reads and changes the mode through getInstance(). SurfaceModel marks ints that should hold one
 * of the two mode constants.
 */
package com.draralio.sdk.player;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频播放的UI配置文件
 */
public class PlayerUIConfig {

    public static final int SURFACE_MODEL_FIT = 0x0000;
    public static final int SURFACE_MODEL_CROP = 0x0001;

    /**
     * Kept only in source, so it documents intent but is not there at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SurfaceModel {

    }

    private static PlayerUIConfig mInstance;

    private int videoSurfaceModel = SURFACE_MODEL_FIT; //视频填充模式

    private PlayerUIConfig() {

    }

    public static PlayerUIConfig getInstance() {
        if (mInstance == null) {
            synchronized (PlayerUIConfig.class) {
                if (mInstance == null) {
                    mInstance = new PlayerUIConfig();
                }
            }
        }
        return mInstance;
    }

    public @SurfaceModel
    int getVideoSurfaceModel() {
        return videoSurfaceModel;
    }

    public void setVideoSurfaceModel(@SurfaceModel int mode) {
        // Any int is stored as given; nothing here checks it against the two mode constants.
        videoSurfaceModel = mode;
    }

}
