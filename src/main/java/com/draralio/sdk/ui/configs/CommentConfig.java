package com.draralio.sdk.ui.configs;

/**
 * How far comments are offered: hidden, list only, or list and adding.
 */
public class CommentConfig {

    public enum CommentType {
        /**
         * These int values are what PlayerConfig and setCommentType carry, so keep them stable.
         */
        HIDE_COMMENT(0), SHOW_COMMENT_LIST(1), SHOW_ADD_COMMENT(2);
        private final int value;

        CommentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
