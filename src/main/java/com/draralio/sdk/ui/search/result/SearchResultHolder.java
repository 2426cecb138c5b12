/*
 * Binds one search result to a grid cell. It sizes the cover from the grid width, then fills in
 * the title, cover image, provider name and avatar, and like count, and stores the item on the
 * avatar container. setLayoutManager must be called before the first bind, since sizing reads the
 * manager's width.
 */
package com.draralio.sdk.ui.search.result;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class SearchResultHolder extends BaseViewHolder<MediaInfo> {


    private ImageView avatar;//cp头像
    private ImageView mImgCover;//封面图
    private ImageView play;//播放按钮
    private TextView cpName;//cp名字
    private TextView likeCount;//点赞数量
    private TextView mTvTitle;
    private ViewGroup stillLayout;
    private RelativeLayout avatarContainer;


    /**
     * Source of the cell width; null until setLayoutManager runs.
     */
    private GridLayoutManager layoutManager;


    public SearchResultHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);
    }

    @Override
    protected void initView() {
        mTvTitle = itemView.findViewById(R.id.title);
        mImgCover = itemView.findViewById(R.id.cover);
        stillLayout = itemView.findViewById(R.id.layout_content);
        play = itemView.findViewById(R.id.ic_play);
        cpName = itemView.findViewById(R.id.cpname);
        likeCount = itemView.findViewById(R.id.tv_like_count);
        avatar = itemView.findViewById(R.id.ic_head);
        avatarContainer = itemView.findViewById(R.id.rl_head);
    }

    @Override
    public void onBindViewHolder(MediaInfo data, List<MediaInfo> datas) {
        // A null item leaves the cell showing whatever it was last bound to.
        if (data == null) {
            return;
        }


        ViewGroup.LayoutParams layoutParams = mImgCover.getLayoutParams();
        // The cover takes half the grid's width and a 1.46 height ratio; for a 1080-pixel grid
        // that is 540 by (int) 788.4 = 788.
        layoutParams.width = layoutManager.getWidth() / 2;
        layoutParams.height = (int) (layoutParams.width * 1.46);
        mImgCover.setLayoutParams(layoutParams);


        mTvTitle.setText(data.getTitle());
        ImageLoader.load(mImgCover, data.getImage());
        if (data.getProvider() != null) {
            cpName.setVisibility(View.VISIBLE);
            cpName.setText(data.getProvider().getName());
            ImageLoader.loadCpRound(avatar, data.getProvider().getAvatar());
        } else {
            cpName.setVisibility(View.GONE);
        }

        likeCount.setText(YLMathUtil.toRoundString(data.getLike_num()));
        // Keeps the bound item on the avatar container under R.id.yl_media, so anything reading
        // that tag later gets this row's item, replaced on each rebind.
        avatarContainer.setTag(R.id.yl_media, data);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
