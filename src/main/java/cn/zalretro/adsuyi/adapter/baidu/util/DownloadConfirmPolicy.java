package cn.zalretro.adsuyi.adapter.baidu.util;

/**
 * Download confirmation that the Baidu requests ask for, as the SDK's policy value.
 */
public class DownloadConfirmPolicy {

    /**
     * Baidu policy value: the user confirms every download of an advertised app.
     */
    private static final int CONFIRM_ALWAYS = 2;

    /**
     * Always returns the same value; no per-request or per-network choice is made here.
     */
    public static int getPolicy() {
        return CONFIRM_ALWAYS;
    }
}
