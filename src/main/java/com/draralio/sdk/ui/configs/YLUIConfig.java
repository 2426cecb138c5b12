package com.draralio.sdk.ui.configs;

/**
 * Colours (resource ids) of the author pages.
 */
public class YLUIConfig {
    private static final YLUIConfig instance = new YLUIConfig();
    /**
     * Both are colour resource ids. Resolve them through the resources before setting a text
     * colour.
     */
    private final int cpAuthorColor = android.R.color.black;
    private final int cpDescColor = android.R.color.darker_gray;

    public static YLUIConfig getInstance() {
        return instance;
    }

    public int getCpAuthorColor() {
        return cpAuthorColor;
    }

    public int getCpDescColor() {
        return cpDescColor;
    }
}
