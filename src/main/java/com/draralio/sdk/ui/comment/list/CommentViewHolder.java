package com.draralio.sdk.ui.comment.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.comment.CommentEntity;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

/**
 * One comment of the comment sheet: the author, the text, its time and its like count.
 */
public class CommentViewHolder extends ItemViewHolder<CommentEntity, CommentViewHolder.InnerViewHolder> {

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.yl_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, CommentEntity item) {
        // The author's avatar is loaded as a round image.
        ImageLoader.loadCpRound(holder.avatar, item.getAvatar());
        holder.nickname.setText(item.getNickname());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreate_time());
        // The like count is shown as a rounded string, not as the raw number.
        holder.like.setText(YLMathUtil.toRoundString(item.getLike_num()));
    }

    /**
     * Holds the views of one comment row. They are looked up once when the row is created, not on
     * every bind.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname, content, time, like;

        public InnerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            like = itemView.findViewById(R.id.tv_like);
        }
    }
}
