/*
 * Loads one native ad from Baidu's feed SDK and fills an AdEntity with what it returns. The public
 * request(Activity, AdEntity, listener) stores its three inputs and checks them. request() then
 * registers the app id, creates a BaiduNative for the entity's psid and starts the load. On load,
 * one response is picked at random, updateEntity copies its material and adds show and click hooks
 * to the entity, and success() tells the listener. Every failure path goes through fail(), which
 * logs and calls onFail.
 */
package com.draralio.sdk.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.AdView;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaiduAdNativeRequest {
    private static final String TAG = "BaiduAdNativeRequest";
    protected AdEntity mAdEntity;
    protected AdRequestListener mAdListener;
    protected Activity mActivity;
    private String mAdSlot;

    /**
     * Runs before any SDK call. On false the failure has already reached the listener through
     * fail(), so the caller only needs to return.
     */
    private boolean check() {
        if (null == mAdEntity || mAdEntity.getAdSource() == null || mActivity == null) {
            fail("request baidu ad illegal, null adsoure ");
            return false;
        }
        return true;
    }

    private void fail(String message) {
        // The log uses the entity's slot id, but the listener gets mAdSlot, the psid set in
        // request(); it is null if request() has not yet run on this instance.
        Log.e(TAG, "request baidu ad fail" + (mAdEntity != null ? mAdEntity.getAdSlotId() : null) + " " + message);
        if (null != mAdListener) {
            mAdListener.onFail(mAdSlot, message);
        }
    }

    private void success() {
        if (null != mAdListener) {
            mAdListener.onSuccess(mAdEntity);
        }
    }

    /**
     *  更新当前数据对象的值
     *  @param bdNr    百度广告sdk请求返回的广告
     */
    private void updateEntity(final NativeResponse bdNr) {
        // Builds one Material from the response's icon, image, title and description and replaces
        // the entity's materials with a one-item list; the response itself is kept on the entity
        // through setLoad.
        AdEntity.Material material = new AdEntity.Material();
        material.setIcon(bdNr.getIconUrl());
        material.setImg(bdNr.getImageUrl());
        material.setTitle(bdNr.getTitle());
        material.setSubTitle(bdNr.getDesc());
        mAdEntity.setLoad(bdNr);
        // One report body is built here and shared by both listeners below, so show and click
        // events carry the same slot id, position and request id.
        final AdReportBody body = new AdReportBody();
        body.setAd_id(mAdEntity.getAdSlotId());
        body.setAd_source(String.valueOf(2));
        body.setAd_type(mAdEntity.getAdPos());
        body.setPos(mAdEntity.getPosition());
        body.setReq_id(mAdEntity.getReqId());
        body.setBuffer(1);
        mAdEntity.setOnExposeListener(new AdEntity.OnExposeListener() {
            @Override
            public void onExpose(View view) {
                // The reported flag lets the show event go out only once per entity, while
                // recordImpression on the SDK response still runs on every exposure callback.
                if (!mAdEntity.isReported()) {
                    FSLogcat.d("AdReport", " show baidu" + mAdEntity.getAdSlotId());
                    YLReport.instance().report(YLReport.EVENT.AD_SHOW, body);
                    mAdEntity.setReported(true);
                }
                bdNr.recordImpression(view);
            }
        });

        mAdEntity.setOnClickListener(new AdEntity.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks have no once-only guard: each one is reported before the SDK handles it.
                FSLogcat.d("AdReport", " click baidu" + mAdEntity.getAdSlotId());
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body);
                bdNr.handleClick(view);
            }
        });
        List<AdEntity.Material> materialList = new ArrayList<>();
        materialList.add(material);
        mAdEntity.setMaterials(materialList);
    }

    protected void request() {
        String appId = mAdEntity.getAdSource().getAppid();
        // The app id is registered with the SDK before the BaiduNative instance is built with the
        // psid as its slot.
        AdView.setAppSid(mActivity, appId);
        mAdSlot = mAdEntity.getAdSource().getPsid();

        BaiduNative baiduNative = new BaiduNative(mActivity, mAdSlot, new BaiduNative.BaiduNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                fail("request baidu ad fail" + errorCode);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                // A null or empty list is reported to the listener as a failure.
                if (list != null && list.size() > 0) {
                    int totalNum = list.size();
                    // nextInt(totalNum) gives an index from 0 to totalNum - 1; with 3 responses
                    // any of 0, 1 or 2 can be chosen, and only that one fills the entity.
                    NativeResponse adResponse = list.get(new Random().nextInt(totalNum));
                    updateEntity(adResponse);
                    success();
                } else {
                    fail("request baidu ad fail, empty ad list");
                }
            }
        });
        baiduNative.makeRequest(new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build());
    }

    /**
     * Fields are overwritten on every call, so one instance tracks only its latest request.
     */
    public void request(Activity activity, AdEntity ad, AdRequestListener listener) {
        this.mAdEntity = ad;
        this.mActivity = activity;
        this.mAdListener = listener;
        if (!check()) {
            return;
        }
        request();
    }
}
