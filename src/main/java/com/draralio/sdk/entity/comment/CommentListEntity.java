package com.draralio.sdk.entity.comment;

import com.draralio.sdk.entity.BaseEntity;

import java.util.List;

/**
 * A page of a video's comments, with the video's comment count.
 */
public class CommentListEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The video's total comment count. It is not the size of list, which holds only this page.
         */
        private int comment_num;
        private List<CommentEntity> list;

        public int getComment_num() {
            return comment_num;
        }

        public List<CommentEntity> getList() {
            return list;
        }
    }
}
