/*
 * Binds MediaInfo items as cells sized to a third of the screen width, each showing a cover and a
 * rounded like count. Every created holder registers a listener with the shared MemoryCache. When
 * a like change is cached for the same video id, that listener updates the holder's item and its
 * count in place. setUgc chooses one of two cover styles for all later binds.
 */
package com.draralio.sdk.ui.cp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.CacheListener;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

public class CpVideoViewHolder extends ItemViewHolder<MediaInfo, CpVideoViewHolder.InnerViewHolder> {
    /**
     * Defaults to true, the stretched cover with a placeholder; setUgc(false) switches later binds
     * to a fitted cover plus a blurred copy in the second image view.
     */
    private boolean isUgc = true;

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        holder.mediaInfo = mediaInfo;
        ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
        // For example, on a 1080 px screen the width is 1080/3 = 360 and the height is
        // (int)(360*1.46) = 525; the blur view takes the same params, so both images get that
        // size.
        params.width = FSScreen.getScreenWidth(holder.cover.getContext()) / 3;
        params.height = (int) (params.width * 1.46);
        holder.cover.setLayoutParams(params);
        holder.coverBlur.setLayoutParams(params);

        holder.likeCount.setText(YLMathUtil.toRoundString(mediaInfo.getLike_num()));
        // Non-UGC fits the cover inside the cell and fills the blur view from the same image; UGC
        // stretches the cover to the cell with a placeholder drawable.
        if (!isUgc) {
            ImageLoader.load(holder.cover, mediaInfo.getImage());
            ImageLoader.loadBlur(holder.coverBlur, mediaInfo.getImage(), 10, 1);
            holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithDefault(holder.cover, mediaInfo.getImage(),
                    R.drawable.yl_ui_bg_video_place_holder);
        }
    }

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.yl_cpdetail_holder, null);

        InnerViewHolder holder = new InnerViewHolder(view);
        // Registration happens once per created holder, not per bind, and the listener follows
        // whatever item the holder is bound to at the time.
        MemoryCache.getInstance().addListener(holder.cacheListener);
        return holder;
    }

    public void setUgc(boolean ugc) {
        isUgc = ugc;
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView coverBlur;
        public TextView likeCount;
        public MediaInfo mediaInfo;

        private CacheListener cacheListener = new CacheListener() {
            @Override
            public void onCacheMediaChange(MediaInfo mediaInfo) {
                // Matches on video id against the item last bound here, then copies the like count
                // and like state into it so a later rebind shows the new values.
                if (mediaInfo.getVideo_id().equals(InnerViewHolder.this.mediaInfo.getVideo_id())) {
                    InnerViewHolder.this.mediaInfo.setLike_num(mediaInfo.getLike_num());
                    InnerViewHolder.this.mediaInfo.setIsLike(mediaInfo.getIsLike());
                    likeCount.setText(YLMathUtil.toRoundString(InnerViewHolder.this.mediaInfo.getLike_num()));
                }
            }
        };

        public InnerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            coverBlur = itemView.findViewById(R.id.iv_cover_blur);
        }
    }
}
