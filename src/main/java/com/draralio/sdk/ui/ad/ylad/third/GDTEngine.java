/*
 * Routes an ad request for an AdEntity to the matching GDTRequest call. The call is chosen by the
 * AdConstants.AdName value and gets the stored app id and the entity's source psid. Every request
 * type needs an Activity, taken from a weakly held context. When that context is missing,
 * collected or not an Activity, the listener gets onError instead. destroyEntity hands loaded
 * entities back to GDTRequest.destroy.
 */
package com.draralio.sdk.ui.ad.ylad.third;

import android.app.Activity;
import android.content.Context;

import com.draralio.sdk.adlib.GDT.GDTRequest;
import com.draralio.sdk.ui.ad.constant.AdConstants;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.lang.ref.WeakReference;

/**
 * 功能：广点通引擎
 * 描述：联盟调用类
 */
public class GDTEngine {
    private String appid;
    /**
     * Held weakly so this engine does not keep an Activity alive; once it is collected, get()
     * returns null, the instanceof checks below fail and the request ends in onError.
     */
    private WeakReference<Context> context;

    public GDTEngine(String appId,Context context) {
        this.appid = appId;
        this.context=new WeakReference<>(context);
    }

    public void destroyEntity(AdEntity entity) {
        // An entity whose getLoad() is null has nothing loaded to release, so it is skipped.
        if (entity==null||entity.getLoad()==null){
            return;
        }
        GDTRequest.destroy(entity);
    }

    public void request(YLAdListener listener, AdEntity entity, AdConstants.AdName name) {
        // A missing name, entity, ad source or psid is reported as an empty ad with code 1; the
        // listener may be null here, so it is checked first.
        if (name==null||entity==null||entity.getAdSource()==null||entity.getAdSource().getPsid()==null) {
            if (listener!=null) {
                listener.onAdEmpty(1,false,entity);
            }
            return;
        }
        if (appid==null||appid.length()<1) {
            return;
        }
        // Names not listed here match no case and end the call with no request and no callback.
        switch (name){
            case H5_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
            case FEED_INTERSTITIAL:
                if (context!=null&&context.get() instanceof Activity){
                    GDTRequest.requestInteraction(listener, entity,appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1,entity,"容器不是Activity，无法使用广点通banner～");
                }
                break;
            // The three player slots (post, pre and pause) share the native request.
            case POST_PLAYER:
            case PRE_PLAYER:
            case PLAYER_PAUSE:
                if (context!=null&&context.get() instanceof Activity){
                    GDTRequest.requestNativeion(listener, entity,appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1,entity,"容器不是Activity，无法使用广点通banner～");
                }
                break;
            case EXPRESS_BANNER:
                if (context!=null&&context.get() instanceof Activity) {
                    GDTRequest.requestExpressBanner(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1,entity,"容器不是Activity，无法使用广点通banner～");
                }
                break;
            case FULL_SCREEN:
                if (context!=null&&context.get() instanceof Activity) {
                    GDTRequest.requestFullVideo(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1,entity,"容器不是Activity，无法使用广点通全屏广告～");
                }
                break;
            case REWARD_VIDEO:
                if (context!=null&&context.get() instanceof Activity) {
                    GDTRequest.requestRewardVideo(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1,entity,"容器不是Activity，无法使用广点通激励视频～");
                }
                break;
            case SPLASH:
                if (context!=null&&context.get() instanceof Activity) {
                    GDTRequest.requestSplash(listener, entity, appid, entity.getAdSource().getPsid(), (Activity) context.get());
                }else {
                    listener.onError(1, entity,"容器不是Activity，无法使用广点通开屏～");
                }
                break;
        }
    }
}
