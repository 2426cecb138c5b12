/*
 * Binds ad entries into full-height items of a little-video RecyclerView through the
 * ItemViewHolder create/bind hooks. onCreateViewHolder inflates the item and builds an
 * InnerViewHolder, which looks up its views and wires the cover, look, replay, cancel and
 * side-window clicks. onBindViewHolder then resets that reused holder and fills texts and images
 * from the first material. It picks how the ad is shown from the runtime type of the loaded ad
 * object or from the alliance code. When the entity has no ad view, taps on the UI view go either
 * to the OnLikeViewListener (video material) or to an AD_CLICK report plus Adjump.jumpOld.
 * InnerViewHolder also keeps per-binding flags and offers side-window animations and pause/resume
 * hooks for the loaded ad.
 */
package com.draralio.sdk.ui.ad.core.littlevideo;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.AdUtils;
import com.draralio.sdk.ui.ad.Adjump;
import com.draralio.sdk.ui.ad.core.sdk.AdGDTView;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.view.LittleAdVideoUiView;
import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.widget.LikeView;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Both listener fields are read at tap time rather than copied into holders, so setting a listener
 * after holders exist still takes effect for them.
 */
public class LittleVideoAdViewHolder extends ItemViewHolder<AdEntity, LittleVideoAdViewHolder.InnerViewHolder> {

    //全屏广告界面点击事件回调
    public interface OnLookListener{
        /**
         * In the shown code this is called only by the replay button, after the look overlay and
         * play icon have been hidden, with the holder's current adapter position.
         */
        void onClick(View v, InnerViewHolder viewHolder, int position);
    }

    //双击、单击 回调
    public interface OnLikeViewListener {
        /**
         * Both callbacks fire only from setLittleVideoData, and only when the first material has a
         * non-empty video string; otherwise the tap is reported and jumped here instead.
         */
        void onSingleClick(RecyclerView.ViewHolder holder, int position);//单击
        void onDoubleClick(InnerViewHolder holder, int position);//双击
    }
    /**
     * Public and also set through setOnLookListener; when null, a replay tap only hides the
     * overlay views.
     */
    public OnLookListener onClickListener;
    /**
     * When null, taps on the UI view do nothing at all (no report, no jump), though a double tap
     * still sets the like state.
     */
    private OnLikeViewListener onGestureListener;

    @Override
    public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(R.layout.yl_item_ad_videoview, parent, false);
        InnerViewHolder holder = new InnerViewHolder(itemView);
        // The listener is created once per holder but reads holder.adEntity at click time, so it
        // follows whatever entity the holder is rebound to.
        holder.cover.setOnClickListener(new VideoOnClickListener(holder));
        return holder;
    }

    /**
     * Called only on the bind path where the entity has no ad view, and it replaces the previous
     * gesture listener each time. The callbacks read holder.adEntity at tap time, not the adEntity
     * parameter, so a later rebind changes what they act on.
     */
    private void setLittleVideoData(final InnerViewHolder holder, AdEntity adEntity) {
        holder.littleVideoUiView.setDoubleLikeListener(new LikeView.OnGestureListener() {
            @Override
            public void onSingleClick() {
                // Without a gesture listener the single tap is dropped here, before the video
                // check, report and jump.
                if (onGestureListener != null) {
                    // An empty materials list is ignored here, as in onBindViewHolder which
                    // checks size first.
                    if(holder.adEntity == null || holder.adEntity.getMaterials() == null || holder.adEntity.getMaterials().isEmpty() || holder.adEntity.getMaterials().get(0) == null) return;
                    //判断是否是真的视频 如果是视频返回回调，如果不是视频走自定义点击事件
                    if(!TextUtils.isEmpty(holder.adEntity.getMaterials().get(0).getVideo())){
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item
                        // is being removed or a layout is pending, so receivers should check it.
                        onGestureListener.onSingleClick(holder, holder.getAdapterPosition());
                    }else{
                        // Non-video material: the click is reported before jumping, using the same
                        // report fields that jumpAd fills, so both tap paths log alike.
                        AdReportBody body = new AdReportBody();
                        body.setAd_id(holder.adEntity.getAdSlotId());
                        // Same source value as every other report body in this class.
                        body.setAd_source(String.valueOf(202));
                        body.setAd_type(holder.adEntity.getAdPos());
                        body.setPos(holder.adEntity.getPosition());
                        body.setBuffer(1);
                        body.setReq_id(holder.adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                        Adjump.jumpOld(holder.littleVideoUiView.getContext(), holder.littleVideoUiView, holder.adEntity, holder.itemView);
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                // The like state is set before any listener or material check, so a double tap
                // always shows the like even when nothing else happens.
                holder.littleVideoUiView.setLike(true);
                if (onGestureListener != null) {
                    if(holder.adEntity == null || holder.adEntity.getMaterials() == null || holder.adEntity.getMaterials().isEmpty() || holder.adEntity.getMaterials().get(0) == null) return;
                    //判断是否是真的视频 如果是视频返回回调，如果不是视频走自定义点击事件
                    if(!TextUtils.isEmpty(holder.adEntity.getMaterials().get(0).getVideo())){
                        // Same guards and branches as the single tap; only the callback invoked
                        // differs.
                        onGestureListener.onDoubleClick(holder, holder.getAdapterPosition());
                    }else{
                        AdReportBody body = new AdReportBody();
                        body.setAd_id(holder.adEntity.getAdSlotId());
                        body.setAd_source(String.valueOf(202));
                        body.setAd_type(holder.adEntity.getAdPos());
                        body.setPos(holder.adEntity.getPosition());
                        body.setBuffer(1);
                        body.setReq_id(holder.adEntity.getReqId());
                        YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                        Adjump.jumpOld(holder.littleVideoUiView.getContext(), holder.littleVideoUiView, holder.adEntity, holder.itemView);
                    }
                }
            }
        });
    }


    public void setOnLikeViewListener(OnLikeViewListener l) {
        onGestureListener = l;
    }

    public void setOnLookListener(OnLookListener l) {
        onClickListener = l;
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position, AdEntity entity) {
        // Stored before the empty check, so even an empty entity replaces the previous one that
        // pause/resume and the click listeners read.
        holder.adEntity = entity;  //绑定数据
        // These resets clear what the previous binding left on a recycled holder: image, overlay,
        // play icon, registered ad views and UI state.
        holder.cover.setImageDrawable(null);
        holder.lookContainer.setVisibility(View.GONE);
        holder.play.setVisibility(View.INVISIBLE);
        // Removes views that an earlier registerInteraction or showNativeGDT call put into
        // container.
        holder.container.removeAllViews();//新广告数据更新，旧的view需要被移除
        holder.littleVideoUiView.reset();

        //每次复用 或者接口返回，都需要设置item的高度充屏幕
        RecyclerView.LayoutParams rootViewLP = (RecyclerView.LayoutParams) holder.rootView.getLayoutParams();
        // The cast assumes rootView is the item's root, whose params RecyclerView supplies as
        // RecyclerView.LayoutParams.
        rootViewLP.width = FSScreen.getScreenWidth(holder.itemView.getContext());//横向充屏幕

        // An entity with no materials leaves the holder in the cleared state set above and stops
        // here.
        if(entity == null || entity.getMaterials() == null || entity.getMaterials().size() == 0){
            return;
        }
        // MATCH_PARENT height makes each ad fill the RecyclerView, one item per screen.
        rootViewLP.height = ViewGroup.LayoutParams.MATCH_PARENT;//纵向充屏幕
        holder.rootView.setLayoutParams(rootViewLP);

        holder.adEntity = entity;
        List<AdEntity.Material> materials = entity.getMaterials();
        // Only the first material feeds the texts, cover and window; any further materials are
        // ignored.
        AdEntity.Material adMaterial = materials.get(0);

        holder.lookTitle.setText(TextUtils.isEmpty(adMaterial.getSubTitle()) ? "" : adMaterial.getSubTitle());
        holder.lookDes.setText(TextUtils.isEmpty(adMaterial.getTitle()) ? "" : adMaterial.getTitle());
        // getExtraData() and its conf are dereferenced without checks, so every entity with
        // materials must carry them.
        if(!TextUtils.isEmpty(entity.getExtraData().getConf().getThumbnail())){
            // Corner radius is 5dp converted to pixels; the ad icon drawable is passed as the
            // fallback resource.
            ImageLoader.loadRound(holder.lookImage, entity.getExtraData().getConf().getThumbnail(), FSScreen.dip2px(holder.lookImage.getContext(), 5),  R.drawable.yl_ic_ad_icon);

        }else{
            holder.lookImage.setImageResource(R.drawable.yl_ic_ad_icon);
        }

    //上报展示
            if(holder.isViewAttach){
                // The show is reported here only if the holder was already marked attached through
                // setViewAttach when bound.
                AdReport.getInstance().reportShowOld(entity, holder.itemView);
            }

    //默认显示双击点赞view
            holder.littleVideoUiView.doubleLike.setVisibility(View.VISIBLE);

    //设置全屏gif的 点击事件
            holder.littleVideoUiView.lookContainer.setOnClickListener(holder.littleVideoUiView.onClickListener);
            // Clicks are enabled by default; the NativeUnified branch below turns them off again.
            holder.littleVideoUiView.setAdEntity(entity);
            holder.littleVideoUiView.setViewClick(true);

    //展示广告view
            boolean isShow = false;
            // Branches are tried in order: a TTFeedAd load, then a load whose simple class name
            // contains "NativeUnified", then one containing "NativeExpress", then the alliance
            // code. Name matching is by substring, so any class whose name contains the text falls
            // into that branch.
            if(entity.getAdView() != null){
                if(entity.getLoad() instanceof TTFeedAd){
                    holder.littleVideoUiView.setVisibility(View.VISIBLE);
                    holder.littleVideoUiView.doubleLike.setVisibility(View.GONE);
                    // registerInteraction's result becomes isShow, which later decides whether the
                    // cover stays visible.
                    isShow = entity.getAdView().registerInteraction(true, entity, holder.container, holder.littleVideoUiView.lookContainer);
                }else if(entity.getLoad() != null && entity.getLoad().getClass().getSimpleName().contains("NativeUnified")){
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(holder.littleVideoUiView.lookContainer);
                    // lookContainer is passed as a click view so taps on the overlay count as ad
                    // clicks.
                    AdGDTView.showNativeGDT(holder.itemView.getContext(), entity, holder.container, clickViews);
                    holder.littleVideoUiView.setVisibility(View.VISIBLE);
                    // The UI view's own click handling is turned off, and isShow is forced true so
                    // the cover is hidden.
                    holder.littleVideoUiView.setViewClick(false);
                    holder.littleVideoUiView.doubleLike.setVisibility(View.GONE);
                    isShow = true;
                }else if(entity.getLoad() != null && entity.getLoad().getClass().getSimpleName().contains("NativeExpress")){
                    holder.rootView.setBackgroundColor(Color.parseColor("#11ffffff"));
                    holder.adHContainer.setBackgroundColor(Color.parseColor("#11ffffff"));
                    holder.littleVideoUiView.setVisibility(View.GONE);
                    // Express-style ads use the horizontal container for both content and clicks,
                    // with the UI view hidden.
                    isShow = entity.getAdView().registerInteraction(true, entity, holder.adHContainer, holder.adHContainer);
                }else{
                    // Alliance 23 with a View load: it is made visible again because onPause sets
                    // it GONE.
                    if(entity.getAdSource() != null && entity.getAdSource().getAlli() == 23 && entity.getLoad() instanceof View){
                        ((View) entity.getLoad()).setVisibility(View.VISIBLE);
                    }
                    holder.littleVideoUiView.setVisibility(View.GONE);
                    // Alliances 26 and 27 render like the NativeExpress branch; every other code
                    // registers into container with container as the click view.
                    if(entity.getAdSource() != null && (entity.getAdSource().getAlli() == 26 || entity.getAdSource().getAlli() == 27)){
                        holder.rootView.setBackgroundColor(Color.parseColor("#11ffffff"));
                        holder.adHContainer.setBackgroundColor(Color.parseColor("#11ffffff"));
                        isShow = entity.getAdView().registerInteraction(true, entity, holder.adHContainer, holder.adHContainer);
                    }else{
                        isShow = entity.getAdView().registerInteraction(true, entity, holder.container, holder.container);
                    }
                }
            }else{
                //如果都没有showview则先绑定数据
                AdReportBody body = new AdReportBody();
                body.setAd_id(entity.getAdSlotId());
                body.setAd_source(String.valueOf(202));
                body.setAd_type(entity.getAdPos());
                body.setPos(entity.getPosition());
                body.setBuffer(1);
                body.setReq_id(entity.getReqId());
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);


                holder.littleVideoUiView.setVisibility(View.VISIBLE);
                // Tap handling is installed only here; entities with an ad view rely on their own
                // registered clicks.
                setLittleVideoData(holder, entity);
            }

            // Resets the side window instantly and clears hasShow so showWindow can run again for
            // this binding.
            holder.hideWindowWithOutAnim();

    //已注册广告view时隐藏封面图
            if(isShow){
                holder.cover.setVisibility(View.GONE);
            }else{
                holder.cover.setVisibility(View.VISIBLE);
            }

            // The cover image loads even when the cover is hidden, with black as the default.
            ImageLoader.loadWithDefault(holder.cover, adMaterial.getImg(), android.R.color.black);


    //自定义的右侧底部和 全屏赋值
            ImageLoader.loadRound(holder.windowImg,entity.getExtraData().getConf().getCp_head(),  FSScreen.dip2px(holder.itemView.getContext(), 8),R.drawable.yl_ic_ad_icon);
            // The button text comes from AdUtils.getButtonText for this entity.
            holder.windowClick.setText(AdUtils.getButtonText(entity));
            holder.windowTitle.setText(TextUtils.isEmpty(adMaterial.getSubTitle()) ? "" : adMaterial.getSubTitle());
            holder.windowDesc.setText(TextUtils.isEmpty(adMaterial.getTitle()) ? "" : adMaterial.getTitle());
    }

    /**
     * Shared handler for the cover, look button and side window. It keeps the holder rather than
     * the entity, so a click acts on the currently bound ad.
     */
    class VideoOnClickListener implements View.OnClickListener {

        InnerViewHolder holder;

        VideoOnClickListener(InnerViewHolder holder) {
            this.holder = holder;
        }

        private void jumpAd(View v) {
            // Ignores clicks on a holder that was never bound to an entity.
            if (holder.adEntity == null) return;
            AdReportBody body = new AdReportBody();
            body.setAd_id(holder.adEntity.getAdSlotId());
            body.setAd_source(String.valueOf(202));
            body.setAd_type(holder.adEntity.getAdPos());
            body.setPos(holder.adEntity.getPosition());
            body.setBuffer(1);
            body.setReq_id(holder.adEntity.getReqId());
            YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
            // The clicked view is passed as the source, whereas the gesture path passes
            // littleVideoUiView.
            Adjump.jumpOld(v.getContext(), v, holder.adEntity, holder.itemView);
        }

        @Override
        public void onClick(final View v) {
            jumpAd(v);
        }
    }

    /**
     * A non-static inner class so the replay listener can read the outer onClickListener field.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder implements IAdRecycleViewHolder {

        public AdEntity adEntity;
        public boolean isViewAttach = false;
        /**
         * Guards showWindow so the window slides in at most once per binding. Only
         * hideWindowWithOutAnim clears it, so after the cancel button hides the window it stays
         * hidden until the holder is rebound.
         */
        private boolean hasShow = false;
        private View rootView;
        private View lookBt;
        private View rePlay;
        private ImageView cover;

        private ViewGroup container;//通用广告参数容器
        private View cancel;//隐藏全屏观看界面的按钮
        private ViewGroup adHContainer;

        public FrameLayout layoutPlayer;
        public View viewStub;
        public ViewGroup viewStill;

        public LittleAdVideoUiView littleVideoUiView;
        public ImageView play;
        public View lookContainer;//全屏观看界面容器

        public TextView lookTitle;//全屏广告的标题
        public TextView lookDes;//全屏广告的描述
        public ImageView lookImage;

        public ViewGroup adWindow;//观看更多的窗口
        public ImageView windowImg;//广告logo
        public ImageView windowCancel;//广告关闭
        public TextView windowTitle;//广告标题
        public TextView windowDesc;//广告描述
        public ViewGroup windowClickContainer;
        public TextView windowClick;//按钮文字

        public void showLookUI() {
            lookContainer.setVisibility(View.VISIBLE);
        }

        public void hideLookUI() {
            lookContainer.setVisibility(View.GONE);
        }

        public void beginAnim() {
            littleVideoUiView.beginAn();
        }

        /**
         * Shows the content layout (viewStill), not the cover image view.
         */
        public void showCover() {
            viewStill.setVisibility(View.VISIBLE);
        }

        /**
         * Slides animationContainer back to zero if it was shifted, then moves a visible window
         * left off-screen by its width plus 20dp. The window stays VISIBLE and is only translated;
         * for example, a 600px-wide window at density 3 ends at -660px.
         */
        public void hideWindow() {
            if(littleVideoUiView.animationContainer.getTranslationX() != 0){
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(littleVideoUiView.animationContainer, "translationX", littleVideoUiView.animationContainer.getTranslationX(), 0);
                animator1.setDuration(500);
                animator1.start();
            }

            // Returning here still leaves the container's slide-back animation above running.
            if (adWindow.getVisibility() != View.VISIBLE) return;

            ObjectAnimator animator = ObjectAnimator.ofFloat(adWindow, "translationX", adWindow.getTranslationX(), -adWindow.getWidth() - FSScreen.dip2px(adWindow.getContext(), 20));
            animator.setDuration(600);
            animator.start();
        }

        /**
         * Immediate, animation-free counterpart of hideWindow; it also makes the window GONE and
         * clears hasShow.
         */
        public void hideWindowWithOutAnim() {
            hasShow = false;
            adWindow.setVisibility(View.GONE);
            adWindow.setTranslationX(0);
            littleVideoUiView.animationContainer.setTranslationX(0);
        }

        /**
         * Slides animationContainer from 0 to minus its width plus 20sp in pixels, and brings the
         * window in from -300sp to 0, both over 500ms.
         */
        public void showWindow() {
            if (hasShow) return;
            hasShow = true;
            // hasShow is set before this check, so a window that is already visible still uses up
            // the single show.
            if (adWindow.getVisibility() == View.VISIBLE) return;
            adWindow.setVisibility(View.VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(littleVideoUiView.animationContainer, "translationX", 0, -littleVideoUiView.animationContainer.getWidth() - FSScreen.sp2px(itemView.getContext(), 20));
            animator1.setDuration(500);
            animator1.start();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(adWindow, "translationX", -FSScreen.sp2px(itemView.getContext(), 300), 0);
            animator2.setDuration(500);
            animator2.start();
        }

        /**
         * Only NativeUnified loads and alliance-23 View loads react; all other ad types are left
         * untouched on pause.
         */
        public void onPause() {
            if (adEntity == null || adEntity.getLoad() == null) return;
            if (adEntity.getLoad().getClass().getSimpleName().contains("NativeUnified")) {
                AdGDTView.pauseNativeGDT(adEntity);
            } else if (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 23 && adEntity.getLoad() instanceof View) {
                ((View) adEntity.getLoad()).setVisibility(View.GONE);
            }
        }

        /**
         * Mirrors onPause and passes the same container and lookContainer click view that bind
         * gave showNativeGDT.
         */
        public void onResume() {
            if (adEntity == null || adEntity.getLoad() == null) return;
            if (adEntity.getLoad().getClass().getSimpleName().contains("NativeUnified")) {
                List<View> clickViews = new ArrayList<>();
                clickViews.add(littleVideoUiView.lookContainer);
                AdGDTView.resumeNativeGDT(itemView.getContext(), adEntity, container, clickViews);
            } else if (adEntity.getAdSource() != null && adEntity.getAdSource().getAlli() == 23 && adEntity.getLoad() instanceof View) {
                ((View) adEntity.getLoad()).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean isViewAttach() {
            return isViewAttach;
        }

        @Override
        public void setViewAttach(boolean isViewAttach) {
            this.isViewAttach = isViewAttach;
        }

        /**
         * Looks up all views and wires their listeners once per holder; data arrives later through
         * onBindViewHolder.
         */
        public InnerViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            rootView = itemView.findViewById(R.id.layout_root);

            container = itemView.findViewById(R.id.container);
            adHContainer = itemView.findViewById(R.id.ad_horizontal_container);

            layoutPlayer = itemView.findViewById(R.id.layout_player);
            viewStub = itemView.findViewById(R.id.layout_player_stub);
            viewStill = itemView.findViewById(R.id.layout_content);

            littleVideoUiView = itemView.findViewById(R.id.lv_ui);
            // Bottom padding comes from the configured title offset in dp, converted to pixels.
            littleVideoUiView.setPadding(0,0,0, FSScreen.dip2px(itemView.getContext(), LittleVideoConfig.getInstance().getDpTitleBottom()));

            lookContainer = itemView.findViewById(R.id.look_full_container);
            lookBt = itemView.findViewById(R.id.look);
            rePlay = itemView.findViewById(R.id.replay);
            cancel = itemView.findViewById(R.id.ad_cancel);
            lookTitle = itemView.findViewById(R.id.look_title);
            lookDes = itemView.findViewById(R.id.look_desc);
            lookImage = itemView.findViewById(R.id.look_icon);


            adWindow = itemView.findViewById(R.id.ad_window_view);
            windowImg = itemView.findViewById(R.id.ad_window_img);
            windowTitle = itemView.findViewById(R.id.ad_window_name);
            windowDesc = itemView.findViewById(R.id.ad_window_des);
            windowCancel = itemView.findViewById(R.id.ad_window_cancel);
            windowClickContainer = itemView.findViewById(R.id.ad_window_click_container);
            windowClick = itemView.findViewById(R.id.ad_window_click);

            windowCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideWindow();
                }
            });

            // Tapping anywhere on the side window reports the click and jumps, the same as the
            // cover.
            adWindow.setOnClickListener(new VideoOnClickListener(this));
            rePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay and play icon are hidden before the look listener is told to
                    // replay.
                    lookContainer.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    if (onClickListener != null)
                        onClickListener.onClick(v, InnerViewHolder.this, InnerViewHolder.this.getAdapterPosition());
                }
            });

            lookBt.setOnClickListener(new VideoOnClickListener(this));
            // Cancel only hides the overlay; it neither reports nor jumps.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookContainer.setVisibility(View.GONE);
                }
            });

            // play is assigned after the replay listener is created, which works because that
            // listener reads it only at click time.
            play = itemView.findViewById(R.id.ic_play);
        }
    }
}
