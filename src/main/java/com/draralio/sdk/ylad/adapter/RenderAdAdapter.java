/*
 * Places an ad into a host ViewGroup, routes its clicks, tracks whether it is on screen, and
 * drives video playback and download progress for it. renderAd is the entry point: it looks up the
 * style, builds or reuses an AdFrameLayout through initContainer, then either hands a third-party
 * ad (one with an ad bottom) to the engine's third engine or calls the subclass's onRender.
 * Attaching the frame to a window registers the adapter on the event bus and for scroll changes,
 * and detaching undoes both; scroll changes feed checkToPlay. setEngine must be called before
 * renderAd, because style lookup, container setup and the attach callbacks all use engine.
 */
package com.draralio.sdk.ylad.adapter;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.draralio.sdk.common.event.ThreadMode;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.download.DownEvent;
import com.draralio.sdk.ylad.download.DownState;
import com.draralio.sdk.ylad.engine.YLAdEngine;
import com.draralio.sdk.ylad.entity.AdState;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.player.YLAdPlayerEngine;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.draralio.sdk.ylad.util.YLAdJumpUtil;
import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;

/**
 * 广告渲染适配抽象类，当前播放器的播放和暂停生命周期在adapter 中管理，方便广告中的播放
 * 集中控制。
 */
public abstract class RenderAdAdapter implements View.OnAttachStateChangeListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Frame that holds the rendered ad; set by initContainer and cleared by onDestroy.
     */
    protected AdFrameLayout viewParent;
    protected YLInnerAdListener listener;
    protected final String TAG = "YL_AD_ADAPTER";
    public RenderAdAdapter(YLInnerAdListener listener) {
        this.listener = listener;
    }
    protected YLAdEntity entity;
    protected YLAdEngine engine;
    protected int style = -1;
    /**
     * Set and cleared by the window attach callbacks; it gates progress refresh, playback checks
     * and onResume.
     */
    boolean isViewAttach = false;
    /**
     * Makes sure onShow is reported once per entity; reset when a different entity is rendered or
     * on destroy.
     */
    boolean isShow = false;
    private void initViewParent(AdFrameLayout viewContainer) {
        // The frame's attach_listener tag records which adapter listens on it. When another
        // adapter reuses the frame, that adapter's attach listener is removed so only this one
        // gets attach events. If the tag already points here, nothing is registered again.
        if (viewContainer.getTag(R.id.attach_listener) != this) {
            if (viewContainer.getTag(R.id.attach_listener) != null) {
                viewContainer.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) viewContainer.getTag(R.id.attach_listener));
            }
            viewContainer.addOnAttachStateChangeListener(this);
            viewContainer.setTag(R.id.attach_listener, this);

            //广告的点击在这里统一管理，adapter 中只控制view 的显示，事件都统一处理
            viewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored until an engine is set and once its state is DESTROY;
                    // otherwise the listener is told first and then the jump for the entity runs.
                    if(null != engine &&
                            engine.getState() != AdState.DESTROY){
                        if(listener != null){
                            listener.onClick(entity.getAlli(),true,entity);
                        }
                        YLAdJumpUtil.adJump(v.getContext(),entity);
                    }
                }
            });
        }
    }
    /**
     * 接收下载相关信息
     *
     * @param event
     */
    @YLSubscribe(threadMode = ThreadMode.MAIN)
    private void reciverDownload(DownEvent event) {
        // Delivered on the main thread only while the frame is attached, since registration
        // happens on attach. An event applies only when both entities exist and share a non-empty
        // down_hash; its state and progress are then copied into this adapter's own entity.
        YLAdEntity entityLis = event.getEntity();
        //先判断广告信息是否相同
        if (entityLis != null && entity != null && !TextUtils.isEmpty(entity.getExtraData().getConf().getDown_hash()) && entity.getExtraData().getConf().getDown_hash().equals(entityLis.getExtraData().getConf().getDown_hash())) {
            //设置下载状态
            //当前广告的状态和监听的状态一致
            entity.getExtraData().getDown().setState(entityLis.getExtraData().getDown().getState());
            // The local path is copied only from DOWNLOAD_SUCCESS onward, compared by enum value,
            // so earlier states keep the existing path.
            if (entity.getExtraData().getDown().getState().value >= DownState.DOWNLOAD_SUCCESS.value) {
                entity.getExtraData().getDown().setLocalPath(entityLis.getExtraData().getDown().getLocalPath());
            }
            entity.getExtraData().getDown().setProgress(entityLis.getExtraData().getDown().getProgress());
            // Views are refreshed only while attached; a detached adapter still keeps the copied
            // state for its next bind.
            if (isViewAttach) {
                updateProgress();
            }
        }
    }

    /**
     * The base only logs state and progress; subclasses override this to update their views.
     */
    protected void updateProgress() {
        FSLogcat.e("adapter:", entity.getExtraData().getDown().getState() + "   progress:" + entity.getExtraData().getDown().getProgress());
    }

    /**
     * 检测视频广告的播放
     */
    protected void checkToPlay(View view) {
        if (!isViewAttach) {
            return;
        }
        //检测播放逻辑
        int[] location = new int[2];
        // A view counts as centred when it straddles the line at half the screen height. Example:
        // a screen height of 1920 gives 960; a view at y 800 with height 300 spans 800 to 1100 and
        // plays, while one at y 1000 does not.
        view.getLocationOnScreen(location);
        int viewHeight = view.getHeight();
        // An unmeasured view counts as 200 pixels tall so the check can still pass before layout.
        if (viewHeight == 0) viewHeight = 200;
        int windowMinY = FSScreen.getScreenHeight(view.getContext()) / 2;
        if (location[1] < windowMinY && location[1] + viewHeight > windowMinY) {
            // Only ads whose first material has a video URL are played, through the player engine
            // of the frame's activity.
            if (entity != null && entity.getMaterials() != null && !entity.getMaterials().isEmpty() &&
                    !TextUtils.isEmpty(entity.getMaterials().get(0).getVideoUrl())) {
                //说明在中心位置
                YLAdPlayerEngine.getEngineByActivity((Activity) viewParent.getContext()).play(entity, false, viewParent, listener);
            }
        }
    }

    /**
     * Forwards destroy to the third engine only for third-party ads; pauseBottom and resumeBottom
     * use the same guard.
     */
    public void destroyBottom() {
        if (entity != null && entity.getAdBottom() != null && engine != null && engine.getThirdEngine() != null) {
            engine.getThirdEngine().onDestroy(entity.getAdBottom());
        }
    }
    /**
     * 初始化容器
     *
     * @param viewContainer
     */
    public void initContainer(ViewGroup viewContainer) {
        //需要从当前的activity 获取到响应的player 的引擎对象
        YLAdPlayerEngine.getEngineByActivity((Activity) viewContainer.getContext());

        // An AdFrameLayout already at child 0 of the container is reused; otherwise a new one is
        // created and added. Either way, initViewParent ties its attach and click handling to this
        // adapter.
        AdFrameLayout viewFrame;
        if (viewContainer.getChildCount() > 0 && viewContainer.getChildAt(0) instanceof AdFrameLayout) {
            viewFrame = ((AdFrameLayout) viewContainer.getChildAt(0));
            //新增的View 需要add 监听逻辑
            initViewParent(viewFrame);
        } else {
            viewFrame = new AdFrameLayout(viewContainer.getContext());
            //新增的View 需要add 监听逻辑
            initViewParent(viewFrame);
            viewParent = viewFrame;
            // A fillType of -1 adds the frame as MATCH_PARENT in both directions; any other value
            // uses WRAP_CONTENT.
            int fillType = engine.getFillType();
            if (fillType == -1) {
                viewContainer.addView(viewFrame, -1, -1);
            } else {
                viewContainer.addView(viewFrame, -2, -2);
            }
        }
        viewParent = viewFrame;
    }
    @CallSuper
    public void onDestroy() {
        // Guarded by viewParent, so a second call does nothing. Clearing entity and isShow lets
        // the next renderAd report a fresh show.
        if (viewParent != null) {
            // The bottom ad is destroyed before entity is nulled, because destroyBottom reads it.
            destroyBottom();
            viewParent.removeAllViews();
            viewParent = null;
            entity = null;
            style = -1;
            isShow = false;
        }
    }

    @CallSuper
    public void onPause() {
        //当前暂停状态，检测当前View 的播放信息,如果暂停的时候是当前的Entity 则需要停止
        //没有播放则不处理
        pauseBottom();
        // The player pauses the entity if it is the one playing. When the frame is also detached
        // from the window, the entity's playback is stopped as well.
        if (entity != null) {
            YLAdPlayerEngine.getEngineByActivity((Activity) viewParent.getContext()).checkPause(entity);
            //如果当前ActivityPause 但是本身View 还在并没有被移除，怎不做停止
            if (!isViewAttach) {
                YLAdPlayerEngine.getEngineByActivity((Activity) viewParent.getContext()).CheckStop(entity);
            }
        }
    }

    public abstract void onRender(ViewGroup viewContainer, YLAdEntity entity);

    @CallSuper
    public void onResume() {
        // Skipped for a detached frame, so only an attached adapter restarts third-party ads or
        // playback.
        if (!isViewAttach) return;
        resumeBottom();
        if (entity != null) {
            //如果当前item 的pasuse 状态是当前的Entity 则需要播放
            YLAdPlayerEngine.getEngineByActivity((Activity) viewParent.getContext()).checkResume(entity);
        }

    }

    @Override
    public void onScrollChanged() {
        if (viewParent != null) {
            checkToPlay(viewParent);
        }
    }

    @Override
    @CallSuper
    public void onViewAttachedToWindow(View v) {
        isViewAttach = true;
        // Engine resume and event-bus registration come first. Third-party ads then report their
        // show here, on attach, rather than at render time.
        engine.onResume();
        YLEventEngine.getDefault().register(this);
        if(listener != null && entity != null && !isShow){
            //第三方广告在挂载到窗口时回调展示
            if(entity.getAdBottom() != null){
                isShow = true;
                listener.onShow(entity.getAlli(),true,entity);
            }
        }
        if (viewParent != null) {
            // The scroll listener lets every scroll of the view tree re-run checkToPlay.
            viewParent.getViewTreeObserver().addOnScrollChangedListener(this);
        }
    }

    @Override
    @CallSuper
    public void onViewDetachedFromWindow(View v) {
        // Mirrors the attach path: the scroll listener and event subscription are removed, so a
        // detached adapter gets neither.
        isViewAttach = false;
        engine.onPause();
        YLEventEngine.getDefault().unregister(this);
        if (viewParent != null)
            viewParent.getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    public void pauseBottom() {
        if (entity != null && entity.getAdBottom() != null && engine != null && engine.getThirdEngine() != null) {
            engine.getThirdEngine().onPause(entity.getAdBottom());
        }
    }

    /**
     * 支持携带样式信息的分发位置
     *
     * @param viewContainer 广告传递到的容器
     * @param entity        广告实体
     */
    public final void renderAd(ViewGroup viewContainer, YLAdEntity entity) {
        // Style is fetched before the container is prepared, so engine must already be set.
        this.style = AdConfigService.service.getStyle(engine.getAdName(),entity.getPid());
        initContainer(viewContainer);
        if (viewParent == null) {
            return;
        }
        //实例化后的第一次渲染才会执行该曝光
        if(this.entity != entity){
            // Rendering a different entity object resets isShow so its show gets reported;
            // rendering the same object again does not repeat it.
            isShow = false;
        }
        this.entity = entity;
        // Third-party ads are rendered by the third engine; others go through onRender.
        if (entity.getAdBottom() != null) {
            renderAdBottom(entity, viewParent);
        } else {
            onRender(viewParent, entity);
            // checkToPlay is posted so it runs after the new views are laid out and have a height
            // and position.
            viewParent.post(new Runnable() {
                @Override
                public void run() {
                    checkToPlay(viewParent);
                }
            });
            // Own-rendered ads report their show here only if the frame is already attached.
            if(listener != null && isViewAttach && !isShow){
                isShow = true;
                listener.onShow(entity.getAlli(),true,entity);
            }
        }

    }


    protected void renderAdBottom(YLAdEntity entity, ViewGroup parent) {
        //检测是否注册正确
        if (parent == null) {
            // Reports error code 2000 through the listener when there is no parent view.
            listener.onRenderError(entity.getAlli(), entity, 2000, "render bottom ,parent view can not be null");
            return;
        }
        if (engine.getThirdEngine() != null && entity.getAdBottom() != null) {
            engine.getThirdEngine().onRender(entity.getAdBottom(), parent, listener);
        }
    }

    public void resumeBottom() {
        if (entity != null && entity.getAdBottom() != null && engine != null && engine.getThirdEngine() != null) {
            engine.getThirdEngine().onResume(entity.getAdBottom());
        }
    }

    public final void setEngine(YLAdEngine engine) {
        this.engine = engine;
    }
}
