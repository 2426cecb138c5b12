/*
 * Renders NoCommentEntity items in the comment list with a fixed layout, wrapped in
 * CommentViewHolder's inner holder type so both share one holder type. Binding is empty because
 * the layout shows static content and nothing is read from the item.
 */
package com.draralio.sdk.ui.comment.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.comment.NoCommentEntity;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;

public class NoCommentViewHolder extends ItemViewHolder<NoCommentEntity, CommentViewHolder.InnerViewHolder> {
    @Override
    public CommentViewHolder.InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_item_no_comment, parent, false);
        return new CommentViewHolder.InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder.InnerViewHolder holder, int position, NoCommentEntity item) {

    }
}
