/*
 * Binds little-video ad entities into grid cells half the screen wide, with a cover 1.46 times as
 * tall as the cell is wide. Each bind clears the cover and container and sizes the cell. It then
 * either blanks the cell for an empty entry, or fills the ad-labelled title, subtitle and cover,
 * reports the show and lets the entity's ad view register into the container. If registration
 * fails the cover stays visible and a tap reports a click and jumps. On success the cover is
 * hidden.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

public class KSLittleVideoAdViewHolder extends ItemViewHolder<AdEntity, KSLittleVideoAdViewHolder.InnerViewHolder> {

    @Override
    public void onBindViewHolder(KSLittleVideoAdViewHolder.InnerViewHolder holder, int position, AdEntity item) {
        // Recycled holders are cleared first so an old cover image or registered ad view does not
        // show under the new item.
        holder.cover.setImageDrawable(null);
        holder.container.removeAllViews();
        holder.adEntity = item;

        // 每次都根据屏幕大小设置 view 的大小
        int w = FSScreen.getScreenWidth(holder.itemView.getContext()) / 2;
        // The cast needs layout_root to be the view RecyclerView lays out; at half the screen
        // width a 1080 px screen gives 540 px cells.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        lp.width = w;
        lp.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        holder.rootView.setLayoutParams(lp);
        ViewGroup.LayoutParams param = holder.cover.getLayoutParams();
        // Cover height is 1.46 times the cell width, so 540 px becomes 788 px.
        param.height = (int) (lp.width * 1.46);
        holder.cover.setLayoutParams(param);
        // The container gets the same params object as the cover, so the ad view's area matches
        // the cover's size.
        holder.container.setLayoutParams(param);

        if(null == item || null == item.getMaterials() || item.getMaterials().size() == 0) {
            holder.cover.setImageResource(android.R.color.white);
            holder.title.setText("");
            holder.desc.setText("");
            // Removing the listener keeps a recycled empty cell from opening the previous ad.
            holder.cover.setOnClickListener(null);
        } else {
            List<AdEntity.Material> ms = item.getMaterials();
            AdEntity.Material m = ms.get(0);
            holder.title.setText(TextUtils.isEmpty(m.getTitle()) ? "[广告]" : "[广告] " + m.getTitle());
            holder.desc.setText(TextUtils.isEmpty(m.getSubTitle()) ? "":m.getSubTitle());

            // The show is reported before the image loads and before the ad view registers.
            AdReport.getInstance().reportShowOld(item,holder.itemView);
            ImageLoader.loadWithDefault(holder.cover, m.getImg(), android.R.color.black);

            boolean regSuccess = false;
            if(item.getAdView() != null){
                // A true result hides the cover below and skips the fallback click listener.
                regSuccess = item.getAdView().registerInteraction(true,item, holder.container, holder.cover);
            } else {
                // Without an ad view the show goes straight to YLReport with source 202 and buffer
                // 1, and regSuccess stays false so the cover click fallback is used.
                final AdReportBody body = new AdReportBody();
                body.setAd_id(item.getAdSlotId());
                body.setAd_source(String.valueOf(202));
                body.setAd_type(item.getAdPos());
                body.setPos(item.getPosition());
                body.setBuffer(1);
                body.setReq_id(item.getReqId());

                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
            }
            holder.cover.setVisibility(regSuccess?View.GONE:View.VISIBLE);
            if (!regSuccess) {
                // A new listener per bind reads holder.adEntity only when clicked.
                holder.cover.setOnClickListener(new VideoOnClickListener(holder));
            }
        }
    }

    @Override
    public KSLittleVideoAdViewHolder.InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.yl_item_ad_qs_videoview, parent, false);
        InnerViewHolder viewHolder = new InnerViewHolder(v);
        return viewHolder;
    }

    class VideoOnClickListener implements View.OnClickListener {
        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            jumpAd(v);
        }

        /**
         * Builds the click report from the entity bound to the holder at click time, so it matches
         * the tapped cover.
         */
        private void jumpAd(View view) {
            AdEntity adEntity = holder.adEntity;
            final AdReportBody body = new AdReportBody();
            body.setAd_id(adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(adEntity.getAdPos());
            body.setPos(adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);

            Adjump.jumpOld(view.getContext(), view, adEntity,holder.itemView);
        }
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        private TextView desc;
        private ImageView cover;
        private ViewGroup container;
        private View rootView;
        public AdEntity adEntity;

        /**
         * Views are looked up once here and reused on every bind of this holder.
         */
        public InnerViewHolder(View itemView) {
            super(itemView);
            //视图赋值
            title = itemView.findViewById(R.id.title);
            cover = itemView.findViewById(R.id.cover);
            desc = itemView.findViewById(R.id.desc);
            rootView = itemView.findViewById(R.id.layout_root);
            container = itemView.findViewById(R.id.container);
        }
    }
}
