/*
 * Binds a Provider to a row that shows its name and round avatar, and opens the provider detail
 * screen when the row is tapped. At bind time the Provider is stored as a view tag, so the click
 * listener, which is created once per holder, reads the item currently bound and not the one
 * present when the holder was made.
 */
package com.draralio.sdk.ui.follow;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.cp.CpDetailActivity;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class CpFollowViewHolder extends ItemViewHolder<Provider, CpFollowViewHolder.InnerViewHolder> {

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, Provider data) {
        holder.nickname.setText(data.getName());
        ImageLoader.loadCpRound(holder.avatar, data.getAvatar());
        // The click listener set up in onCreateViewHolder reads this tag, so a row must be bound
        // before a tap can act on it.
        holder.itemView.setTag(R.id.yl_cp, data);
        // The author text colour comes from the shared FeedConfig on every bind, so a recycled row
        // always shows the configured colour.
        holder.nickname.setTextColor(ContextCompat.getColor(holder.nickname.getContext(), FeedConfig.getInstance().getTextAuthorColor()));
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.yl_follow_head_holder, parent, false);
        InnerViewHolder holder = new InnerViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Provider tag = (Provider) holder.itemView.getTag(R.id.yl_cp);
                // type % 2 reduces the provider type to its parity: type 3 passes 1 and type 4
                // passes 0.
                CpDetailActivity.start(v.getContext(), tag, tag.getType() % 2);
            }
        });
        return holder;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView nickname;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.image_avatar);
            nickname = itemView.findViewById(R.id.nick_name);
        }
    }
}
