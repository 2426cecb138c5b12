/*
 * Shows a list of PlayData items as tiles, each with a title and a still image. Tiles are sized
 * from the width of the supplied LinearLayoutManager, and a tapped item is passed to an
 * OnItemClickListener. onCreateViewHolder inflates each tile and attaches one click handler per
 * holder. onBindViewHolder fills in the title, resizes the tile and loads the image with Glide.
 * The adapter keeps the caller's list reference, so it must not change without the adapter being
 * notified.
 */
package com.draralio.sdk.player.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

import java.util.List;

public class PlayDoneRelateAdapter extends RecyclerView.Adapter<PlayDoneRelateAdapter.MediaViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero and nothing is bound.
     */
    private List<PlayData> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read on every bind only for its current width, so tiles follow the width of the strip it
     * lays out.
     */
    private final LinearLayoutManager mLinearLayoutManager;

    public PlayDoneRelateAdapter(LinearLayoutManager linearLayoutManager,List<PlayData> list) {
        this.mList = list;
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        PlayData item = mList.get(position);
        holder.title.setText(item.getTitle());
        // A third of the layout width, so about three tiles fit across, for example 1080 px gives
        // 360 px.
        int width=  mLinearLayoutManager.getWidth()/3;
        // A 16:9 height from that width, for example 360 * 9 / 16 = 202.5, truncated to 202.
        int height= (int) (width*1.0f*9/16);
        LinearLayout.LayoutParams linearParmas=new LinearLayout.LayoutParams(width,height);
        holder.still.setLayoutParams(linearParmas);
        // The whole tile is the still height plus FSScreen.dip2px(context, 30), which leaves room
        // for the title under the image.
        RecyclerView.LayoutParams rvParams=new RecyclerView.LayoutParams(width,height+ FSScreen.dip2px(holder.title.getContext(),30));
        holder.itemView.setLayoutParams(rvParams);
        Glide.with(holder.itemView.getContext())
                .load(item.getStill())
                .into(holder.still);


    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yl_mp_item_relate, parent, false);
        final MediaViewHolder viewHolder = new MediaViewHolder(view);
        // Set once per created holder rather than per bind, so a recycled holder keeps its
        // handler; the position is looked up at click time instead of being captured here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    // If the holder is no longer bound, getAdapterPosition returns NO_POSITION
                    // (-1) and the click is ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        // Reads mList at click time, so the item passed on is whatever is at that
                        // position now.
                        mOnItemClickListener.onItemClick(mList.get(position));
                    }
                }
            }
        });
        return viewHolder;
    }

    /**
     * Caches the still and title lookups so binding does not repeat findViewById.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView still;
        TextView title;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            still = itemView.findViewById(R.id.yl_player_relate_still);
            title = itemView.findViewById(R.id.yl_player_relate_title);
        }
    }

    /**
     * Receives the tapped PlayData itself, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(PlayData playData);
    }
}
