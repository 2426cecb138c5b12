/*
 * Drives one ad slot from request to display. A request first goes out directly by ad ID; if no ID
 * is available, the engine steps through third-party fallback configs from the ad config service.
 * A loaded entity is rendered by an adapter into a root view that is held only weakly. All
 * callbacks from the direct request, the third-party engines and the adapter pass through one
 * inner listener. That listener updates the shared state, entity and retry count, forwards each
 * event to the caller's listener, copies touch and size data from the container view and sends the
 * reports. Callers set an ID, size or listener first, then call request, and end with onDestroy or
 * reset.
 */
package com.draralio.sdk.ylad.engine;

import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.YLServiceManager;
import com.draralio.sdk.ylad.adapter.RenderAdAdapter;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdEngineFactory;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.AdState;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.manager.YLAdManager;
import com.draralio.sdk.ylad.report.AdReport;
import com.draralio.sdk.ylad.request.AdRequestBody;
import com.draralio.sdk.ylad.request.YLAdRequest;
import com.draralio.sdk.ui.ad.ylad.view.AdContainerView;

import java.lang.ref.WeakReference;

public abstract class YLAdEngine implements IYLAdEngine {
    private final String TAG = "YL_AD_ENGINE";

    /**
     * Because init runs inside the constructor, a subclass override of initAdConfig runs before
     * the subclass's own field initializers.
     */
    public YLAdEngine(YLAdConstants.AdName adName) {
        init(adName);
    }

    private YLAdEntity adEntity;
    /**
     * Only read here through getFillType; nothing in this class assigns it after construction.
     */
    protected int fillType = -2;
    protected AdPageConfig adPageConfig;
    /**
     * Set to REQUEST by requestDirect, SUCCESS by onSuccess, ERROR by error paths and DESTROY by
     * onDestroy. renderAd proceeds only in SUCCESS.
     */
    private AdState state = AdState.RESET;
    protected YLAdConstants.AdName adName;
    protected YLInnerAdListener listener;
    /**
     * Passed to every request and third-party engine, so all results funnel back into this
     * engine's state handling.
     */
    YLInnerAdListener innerListener;
    /**
     * Created lazily through createAdapter. The base createAdapter returns null, so nothing is
     * drawn unless a subclass supplies an adapter.
     */
    RenderAdAdapter render;
    protected String adID;
    protected YLAdManager manager;


    /**
     * Copied onto each entity in requestThirdAD as its expected size. setAdSize changes it for
     * later fallback requests.
     */
    protected int adWith = ViewGroup.LayoutParams.MATCH_PARENT, adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Counts fallback attempts triggered by onError. It is reset to zero by both init and
     * onDestroy.
     */
    private int reTryNum = 0;

    public IYLAdEngine setAdID(String adID) {
        this.adID = adID;
        return this;
    }

    public void setManager(YLAdManager manager) {
        this.manager = manager;
    }

    public YLAdManager getManager() {
        return manager;
    }


    /**
     * Weak so the engine does not keep the host view alive. onDestroy nulls it, and later paths
     * treat a null reference as no root.
     */
    protected WeakReference<ViewGroup> view = null;


    private void init(YLAdConstants.AdName adName) {
        view = null;
        this.adName = adName;
        initAdConfig(this.adName.value);
        initInnerListener();
        state = AdState.RESET;
        reTryNum = 0;
    }


    /**
     * reset calls init again, so an existing listener is kept instead of being replaced.
     */
    private void initInnerListener() {
        if (innerListener != null) {
            return;
        }
        innerListener = new YLInnerAdListener() {

            @Override
            public void onAdEmpty(int alli, boolean inner, YLAdEntity adEntity) {
                // onDestroy below overwrites this, so after an empty result the final state is
                // DESTROY, not ERROR.
                state = AdState.ERROR;
                FSLogcat.e(TAG, "This type of ad is empty,please deploy it first on draralio yun!");
                if (listener != null) {
                    listener.onAdEmpty(alli, inner, adEntity);
                }
                onDestroy();
            }

            @Override
            public void onClick(final int alli, final boolean inner, final YLAdEntity adEntity) {
                FSLogcat.d(TAG, "ad click");
                // Touch coordinates are only available when the root's first child is an
                // AdContainerView. Otherwise the click is reported without them.
                if (view != null && view.get() != null && view.get().getChildCount() > 0) {
                    View view = YLAdEngine.this.view.get().getChildAt(0);
                    if (view instanceof AdContainerView) {
                        setXY(adEntity, (AdContainerView) view);
                    }
                }
                if (listener != null) {
                    listener.onClick(alli, inner, adEntity);
                }
                // 统一处理点击的上报
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, createReportBody(adEntity, alli));
                // Sent after the caller's listener runs, so the caller sees the click before the
                // report goes out.
                AdReport.getInstance().reportAdClick(adEntity, false);
            }

            @Override
            public void onVideoComplete(int alli, boolean inner, YLAdEntity adEntity) {
            }

            @Override
            public void onVideoError(int alli, boolean inner, YLAdEntity adEntity) {
            }

            @Override
            public void onVideoPause(int alli, boolean inner, YLAdEntity adEntity) {
            }

            @Override
            public void onVideoResume(int alli, boolean inner, YLAdEntity adEntity) {
            }

            @Override
            public void onVideoStart(int alli, boolean inner, YLAdEntity adEntity) {
            }

            @Override
            public void onTimeOver(int alli, boolean inner, YLAdEntity adEntity) {
                FSLogcat.d(TAG, "ad onTimeOver");
                if (listener != null) {
                    listener.onTimeOver(alli, inner, adEntity);
                }
            }

            @Override
            public void onClose(int alli, boolean inner, final YLAdEntity adEntity) {
                FSLogcat.d(TAG, "ad onClose");
                if (listener != null) {
                    listener.onClose(alli, inner, adEntity);
                }
                // Close data and its report are only produced when the entity's extra data carries
                // report info. onDestroy still runs in either case.
                if (adEntity.getExtraData() != null && adEntity.getExtraData().getReport() != null) {
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    if (view != null && view.get() != null && view.get().getChildCount() > 0) {
                        View view = YLAdEngine.this.view.get().getChildAt(0);
                        if (view instanceof AdContainerView) {
                            setXY(adEntity, (AdContainerView) view);
                        }
                    }
                    AdReport.getInstance().reportClose(adEntity, false);
                }
                onDestroy();
            }

            @Override
            public void onShow(final int alli, final boolean inner, final YLAdEntity adEntity) {
                FSLogcat.d(TAG, "ad show");
                if (listener != null) {
                    listener.onShow(alli, inner, adEntity);
                }
                // 统一处理展示的上报
                YLCoroutineScope.instance.execute(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && view.get() != null && view.get().getChildCount() > 0) {
                            View view = YLAdEngine.this.view.get().getChildAt(0);
                            if (view instanceof AdContainerView) {
                                setSize(adEntity, (AdContainerView) view);
                                YLReport.instance().report(YLReport.EVENT.AD_SHOW, createReportBody(adEntity, alli));
                                AdReport.getInstance().reportAdShow(adEntity);
                            }
                        }
                    }
                });

            }

            @Override
            public void onSuccess(int alli, boolean inner, YLAdEntity adEntity) {
                FSLogcat.d(TAG, "request success");
                // A success whose pid differs from the ID last requested directly is dropped without
                // changing state. This keeps a response for another slot from being rendered here.
                if (adEntity.getPid().equals(requestedID)) {
                    YLAdEngine.this.adEntity = adEntity;
                    state = AdState.SUCCESS;
                    if (listener != null) {
                        listener.onSuccess(alli, inner, adEntity);
                    }
                } else {
                    return;
                }
                // Rendering follows the listener callback, so the caller can react to success
                // before the ad is drawn.
                renderAd(adEntity);
            }

            @Override
            public void onError(int alli, YLAdEntity adEntity, int code, String error) {
                FSLogcat.e(TAG, "request error,name:" + adName.value + " code:" + code
                        + "  msg:" + error + " source:" + alli + " pid:" + adEntity.getPid());
                // Stored so requestThirdAD can pass the same entity to the next third-party
                // engine.
                YLAdEngine.this.adEntity = adEntity;
                // Codes below 1999 start another fallback. For example, 1998 from a missing config
                // retries while reTryNum is 0 to 4, and the sixth such error reaches the listener.
                // Code 9001 goes to the listener at once.
                if (code < 1999 && reTryNum < 5) {
                    // 请求失败时尝试下一个第三方兜底广告
                    reTryNum++;
                    requestThirdAD(adEntity);
                } else {
                    if (listener != null) {
                        listener.onError(alli, adEntity, code, error);
                    }
                    state = AdState.ERROR;
                }
            }

            @Override
            public void onRenderError(int alli, YLAdEntity adEntity, int code, String error) {
                FSLogcat.e(TAG, "render error,name:" + adName.value + " code:" + code
                        + "  msg:" + error + " source:" + alli + " pid:" + adEntity.getPid());
                if (listener != null) {
                    listener.onRenderError(alli, adEntity, code, error);
                }
                // onDestroy clears adEntity and sets DESTROY, so the state and entity are assigned
                // after it. The engine ends in ERROR still holding the failed entity.
                onDestroy();
                state = AdState.ERROR;
                YLAdEngine.this.adEntity = adEntity;
            }

            @Override
            public void onSkip(int alli, boolean inner, YLAdEntity adEntity) {
                FSLogcat.d(TAG, "ad onSkip");
                if (listener != null) {
                    listener.onSkip(alli, inner, adEntity);
                }
                // Skip reporting follows the same rule as close. Unlike close, a skip does not
                // destroy the engine.
                if (adEntity.getExtraData() != null && adEntity.getExtraData().getReport() != null) {
                    if (view != null && view.get() != null && view.get().getChildCount() > 0) {
                        View view = YLAdEngine.this.view.get().getChildAt(0);
                        if (view instanceof AdContainerView) {
                            setXY(adEntity, (AdContainerView) view);
                        }
                    }
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    AdReport.getInstance().reportSkip(adEntity, false);
                }
            }


        };
    }

    /**
     * pos and buffer are fixed at 0 and 1. The ad type is filled only when page config exists. The
     * entity must carry an AdRequestBody for the request ID.
     */
    private AdReportBody createReportBody(YLAdEntity healthEntity, int alli) {
        AdReportBody body = new AdReportBody();
        body.setAd_id(healthEntity.getPid());
        body.setAd_source(String.valueOf(alli));
        if (adPageConfig != null) {
            body.setAd_type(adPageConfig.getPosition());
        }
        body.setPos(0);
        body.setBuffer(1);
        body.setReq_id(healthEntity.getAdRequestBody().getReqID());
        return body;
    }

    /**
     * Returns the index unchanged. request(ViewGroup) passes 0 through it.
     */
    private int getRealPosition(int index) {
        int pos = index;
        return pos;
    }

    /**
     * The measured container size is written both as the shown size and as the requested size.
     */
    private void setSize(YLAdEntity healthEntity, AdContainerView view) {
        healthEntity.getAdReportParams().with = healthEntity.getAdReportParams().reqWith = view.getAdWith();
        healthEntity.getAdReportParams().height = healthEntity.getAdReportParams().reqHeight = view.getAdHeight();
        healthEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Copies the press and release points, in screen and view coordinates, plus the press and
     * release times from the container into the entity's report params.
     */
    private void setXY(YLAdEntity healthEntity, AdContainerView view) {
        healthEntity.getAdReportParams().dScreenX = view.getDScreenX();
        healthEntity.getAdReportParams().dScreenY = view.getDScreenY();
        healthEntity.getAdReportParams().dViewX = view.getDViewX();
        healthEntity.getAdReportParams().dViewY = view.getDViewY();
        healthEntity.getAdReportParams().uScreenX = view.getUScreenX();
        healthEntity.getAdReportParams().uScreenY = view.getUScreenY();
        healthEntity.getAdReportParams().uViewX = view.getUViewX();
        healthEntity.getAdReportParams().uViewY = view.getUViewY();
        healthEntity.getAdReportParams().downTime = view.getDownTime();
        healthEntity.getAdReportParams().upTime = view.getUpTime();
        healthEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * 检查单条广告的尺寸是否合适
     */
    protected boolean checkSize(View targetView) {
        return true;
    }

    /**
     * The result may be null, in which case hasAd is false and getAdID cannot fall back to a
     * configured ID.
     */
    protected void initAdConfig(String adName) {
        adPageConfig = YLServiceManager.getAdConfigService().getAdConfig(adName);
    }

    /**
     * The config service picks the next fallback after the current pid and psid. The psid is null
     * before any fallback has been tried.
     */
    protected AdBottom getNextAdBottom(String curPid, String curPsid) {
        return YLServiceManager.getAdConfigService().getAdBottom(adName.value, curPid, curPsid);
    }


    /**
     * Takes the ad ID from the caller, so unlike request(ViewGroup) it skips the hasAd check and
     * never raises onAdEmpty.
     */
    @Override
    public void request(ViewGroup root, String id) {
        if (root != null) {
            view = new WeakReference<>(root);
            if (render == null) {
                render = createAdapter();
                if (render != null) {
                    render.setEngine(this);
                    render.initContainer(root);
                }
            }
        }
        // An entity already loaded is reused instead of being requested again.
        if (adEntity != null && state.value >= AdState.SUCCESS.value) {
            renderAd(adEntity);
        } else {
            // requestDirect returns false only for an empty ID. The fallback chain then starts
            // from an entity carrying just that pid.
            if (!requestDirect(id)) {
                YLAdEntity entity = new YLAdEntity();
                entity.setPid(id);
                requestThirdAD(entity);
            }
        }
    }


    /**
     * Subclasses override this to supply the adapter that builds and draws the ad views.
     */
    public RenderAdAdapter createAdapter() {
        return null;
    }

    @Override
    final public void request(ViewGroup root) {
        if (root != null) {
            view = new WeakReference<>(root);
            if (render == null) {
                render = createAdapter();
                if (render != null) {
                    render.setEngine(this);
                    render.initContainer(root);
                }
            }
        }
        // Requires a non-empty configured ID at position 0. Otherwise onAdEmpty fires with source
        // 202, which also destroys the engine.
        if (!hasAd(getRealPosition(0))) {
            innerListener.onAdEmpty(202, true, new YLAdEntity());
            return;
        }
        // The configured first ID is used unless setAdID supplied one.
        String id = getAdID();
        if (adEntity != null && state.value >= AdState.SUCCESS.value) {
            renderAd(adEntity);
        } else {
            if (!requestDirect(id)) {
                YLAdEntity entity = new YLAdEntity();
                entity.setPid(id);
                requestThirdAD(entity);
            }
        }
    }

    /**
     * Returns true while a request is pending, so callers do not start a fallback alongside it.
     * Records requestedID, which onSuccess uses to drop results for other IDs.
     */
    protected boolean requestDirect(String adId) {
        if (state == AdState.REQUEST) {
            FSLogcat.e(TAG, "request now，please hold on");
            return true;
        }
        FSLogcat.d(TAG, "request Direct：" + adId);
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        AdRequestBody body = new AdRequestBody();
        body.setAdID(adId);
        requestedID = adId;
        state = AdState.REQUEST;
        getAdRequest().requestAd(body, innerListener);
        return true;
    }

    /**
     * Each call asks the config service for the next fallback after the entity's current one. Its
     * failures are routed back through onError, which may call this method again.
     */
    protected void requestThirdAD(YLAdEntity adEntity) {
        FSLogcat.d(TAG, "request Third start");
        if (adEntity == null) {
            FSLogcat.d(TAG, "request Third error, code:9999  msg:entity is null!");
            return;
        }
        adEntity.setExpectWith(adWith);
        adEntity.setExpectHeight(adHeight);
        int alli = adEntity.getAlli();
        if (TextUtils.isEmpty(adEntity.getPid())) {
            // Code 9001 is at least 1999, so a missing pid ends the chain without a retry.
            innerListener.onError(alli, adEntity, 9001, "pid is null!");
            return;
        }
        // A missing root counts as a render error, which destroys the engine rather than retrying.
        if (view == null || view.get() == null) {
            if (innerListener != null) {
                innerListener.onRenderError(adEntity.getAlli(), adEntity, 2000, "root view can not be null");
            }
            return;
        }
        // The first call passes a null psid. Later calls pass the previous fallback's psid so the
        // service can advance along the chain.
        String curPsid = null;
        String curPid = adEntity.getPid();
        if (adEntity.getAdBottom() != null) {
            curPsid = adEntity.getAdBottom().getPsid();
        }
        AdBottom mAdConfig = getNextAdBottom(curPid, curPsid);
        adEntity.setAdBottom(mAdConfig);
        // The config is attached to the entity even when invalid. The 1998 code is below 1999, so
        // onError retries with this config's psid as the new position.
        if (mAdConfig == null || TextUtils.isEmpty(mAdConfig.getPsid())
                || TextUtils.isEmpty(mAdConfig.getAppid())) {
            innerListener.onError(alli, adEntity, 1998, "third ad not found,last id:" + curPsid);
            return;
        }
        thirdEngine = ThirdEngineFactory.getFactory().createThirdEngine(mAdConfig);
        if (thirdEngine != null) {
            thirdEngine.request(innerListener, mAdConfig, this.adEntity, adName, view.get().getContext());
        } else {
            innerListener.onError(alli, adEntity, 1998, "第三方sdk未集成，请先集成，或联系一览，否则会影响广告请求和展示");
        }
    }

    private ThirdEngine thirdEngine;

    private String requestedID;

    public ThirdEngine getThirdEngine(){
        return thirdEngine;
    }

    /**
     * Subclasses must call through. This clears the view, entity, retry count and third-party
     * engine, but keeps the listener, adapter, config and requestedID.
     */
    @CallSuper
    @Override
    public void onDestroy() {
        FSLogcat.d(TAG, "ad destroy");
        if (render != null) {
            render.onDestroy();
        }
        state = AdState.DESTROY;
        view = null;
        reTryNum = 0;
        adEntity = null;
        thirdEngine = null;
    }

    @Override
    public void onPause() {
        FSLogcat.d(TAG, "ad pause");
        if (render != null) {
            render.onPause();
        }
    }

    @Override
    public void onResume() {
        FSLogcat.d(TAG, "ad resume");
        if (render != null) {
            render.onResume();
        }
    }

    /**
     * Requires SUCCESS and an entity. It returns silently when no root was ever given, but reports
     * error 2000 when the weak reference has been cleared.
     */
    @Override
    public void renderAd(YLAdEntity adEntity) {
        FSLogcat.d(TAG, "request render");
        if (adEntity == null || state != AdState.SUCCESS) {
            FSLogcat.e(TAG, "please request first");
            return;
        } else if (view == null) {
            return;
        }
        ViewGroup root = view.get();
        if (root == null) {
            innerListener.onRenderError(adEntity.getAlli(), adEntity, 2000, "root view can not be null");
            return;
        } else if (!checkSize(root)) {
            innerListener.onRenderError(adEntity.getAlli(), adEntity, 2001, "ad size is illegal");
            return;
        }
        // render is still null here if request was called with a null root.
        if (render == null) {
            render = createAdapter();
        }
        if (render != null) {
            render.setEngine(this);
            render.initContainer(root);
            render.renderAd(root, adEntity);
        }
    }

    @Override
    public void renderAd(YLAdEntity adEntity, ViewGroup root) {
        FSLogcat.d(TAG, "request render2");
        if (adEntity == null || state != AdState.SUCCESS) {
            FSLogcat.e(TAG, "please request first");
            return;
        } else if (root == null) {
            innerListener.onRenderError(adEntity.getAlli(), adEntity, 2000, "root view can not be null");
            return;
        } else {
            view = new WeakReference<>(root);
        }
        renderAd(adEntity);
    }

    public AdState getState() {
        return state;
    }

    @Override
    public boolean hasAd() {
        return hasAd(0);
    }

    /**
     * Returns true only for an in-range index whose configured ID is non-empty. For example, with
     * IDs ["a", ""], index 1 and index 2 both give false.
     */
    public boolean hasAd(int index) {
        if (adPageConfig == null || index < 0) {
            return false;
        } else if (adPageConfig.getAd_ids() == null || adPageConfig.getAd_ids().size() < 1) {
            return false;
        } else if (index >= adPageConfig.getAd_ids().size()) {
            return false;
        }
        return !TextUtils.isEmpty(adPageConfig.getAd_ids().get(index));
    }

    @Override
    public String getAdName() {
        return adName.value;
    }

    /**
     * Falls back to the first configured ID and caches it in adID. Later calls therefore keep that
     * ID even if the config changes.
     */
    @Override
    public String getAdID() {
        if (TextUtils.isEmpty(adID) && adPageConfig != null && adPageConfig.getAd_ids() != null &&
                !adPageConfig.getAd_ids().isEmpty()) {
            adID = adPageConfig.getAd_ids().get(0);
        }
        return adID;
    }

    public int getAdWith() {
        return adWith;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * The new size applies to the next fallback request, not to an ad already loaded.
     */
    @Override
    public final void setAdSize(int w, int h) {
        this.adHeight = h;
        this.adWith = w;
    }

    @Override
    public void setAdListener(YLInnerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Destroys the engine and then re-runs init. That re-reads the config and returns the state to
     * RESET, while the caller's listener and the adapter are kept.
     */
    @Override
    public void reset() {
        FSLogcat.d(TAG, "ad reset");
        onDestroy();
        init(adName);
    }

    private YLAdRequest adRequest;

    /**
     * Created once per engine and reused for every direct request.
     */
    YLAdRequest getAdRequest() {
        if (adRequest == null) {
            adRequest = new YLAdRequest();
        }
        return adRequest;
    }

    public int getFillType() {
        return fillType;
    }
}
