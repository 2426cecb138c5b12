package com.draralio.sdk.ui.configs;

/**
 * Settings of the inline players: the comment type is a CommentConfig.CommentType value.
 */
public class PlayerConfig {
    private static final PlayerConfig instance = new PlayerConfig();
    /**
     * Stored as the int value, not as the enum. Compare it with CommentType.getValue().
     */
    private final int commentType = CommentConfig.CommentType.SHOW_ADD_COMMENT.getValue();

    public static PlayerConfig getInstance() {
        return instance;
    }

    public int getCommentType() {
        return commentType;
    }
}
