/*
 * Builds template ad views inside a parent ViewGroup from an AdmobileAdInfo. The static create
 * factory picks a subclass by style number, and that subclass's constructor runs initViews and
 * then createView. The factory then sets the image-loader callback and calls bindData. bindData
 * copies the title and description text, loads the image through the SDK-wide image loader,
 * registers the close view, and sends taps on clickArea to adInfo.onAdContainerClick. Subclasses
 * fill the view fields, and bindData uses clickArea without a null check, so every subclass must
 * set it.
 */
package cn.zalretro.adsuyi.adapter.admobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.adapter.admobile.ad.AdmobileAdInfo;
import cn.zalretro.adsuyi.adapter.admobile.ui.template.data.AdmobileAdData;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

public abstract class AdmobileBaseAdView {
    /**
     * Container the template is built for; its context is reused for inflation and image loading.
     */
    protected ViewGroup parent;
    protected Context context;
    protected View adView;

    // 视图
    protected ImageView imageView;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView closeView;
    protected RelativeLayout contentLayout;
    protected RelativeLayout clickArea;
    protected FrameLayout mediaContainer;

    /**
     * Source of the text, image URL, close handling and click reporting used by bindData.
     */
    protected AdmobileAdInfo adInfo;
    protected AdmobileAdData adData;
    // 素材加载接口
    private ADSuyiImageLoaderCallback imageLoaderCallback;

    // 获取视图资源
    public abstract void initViews();

    // 视图渲染
    public abstract View createView();

    /**
     * context is read from parent before initViews and createView run, so subclass overrides can
     * already use it; the View that createView returns is not stored here.
     */
    public AdmobileBaseAdView(ViewGroup parent, AdmobileAdData adData, AdmobileAdInfo adInfo) {
        this.parent = parent;
        this.adData = adData;
        this.adInfo = adInfo;
        this.context = parent.getContext();
        initViews();
        createView();
    }

    /**
     * 创建视图
     *
     * @param parent             容器
     * @param styleType          广告样式类型
     * @param adData             数据
     * @param adInfo             adInfo对象
     * @param imageLoaderCallback 图片加载结果监听
     */
    public static AdmobileBaseAdView create(ViewGroup parent, int styleType, AdmobileAdData adData, AdmobileAdInfo adInfo, ADSuyiImageLoaderCallback imageLoaderCallback) {
        // A style number outside 0 to 4 leaves this null, so create returns null and no callback
        // or binding is applied.
        AdmobileBaseAdView baseAdView = null;
        switch (styleType) {
            case 0:
                baseAdView = new Style0AdView(parent, adData, adInfo);
                break;
            case 1:
                baseAdView = new Style1AdView(parent, adData, adInfo);
                break;
            case 2:
                baseAdView = new Style2AdView(parent, adData, adInfo);
                break;
            case 3:
                baseAdView = new Style3AdView(parent, adData, adInfo);
                break;
            case 4:
                baseAdView = new Style4AdView(parent, adData, adInfo);
                break;
        }
        if (baseAdView != null) {
            ADSuyiLogUtil.d("setADSuyiImageLoaderCallback base " + imageLoaderCallback);
            // The callback must be set before bindData, because bindData hands it to the image
            // loader when the load starts.
            baseAdView.setImageLoaderCallback(imageLoaderCallback);
            // 素材绑定数据
            baseAdView.bindData();
        }
        return baseAdView;
    }

    // 素材绑定数据
    public void bindData() {
        // Each view is optional: a style without a title, description, image or close view leaves
        // that field null, and the matching step is skipped.
        if (titleView != null) {
            // 设置标题
            titleView.setText(adInfo.getAdTitle());
        }
        if (descView != null) {
            // 设置描述
            descView.setText(adInfo.getAdDesc());
        }
        if (imageView != null) {
            // 加载图片
            ADSuyiSdk.getInstance().getImageLoader().loadImage(context,
                    adInfo.getAdImageUrl(),
                    imageView,
                    imageLoaderCallback);
        }
        
        // 关闭按钮可关闭广告
        if (closeView != null) {
            adInfo.registerCloseView(closeView);
        }
        
        // 设置点击事件
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with clickArea as the view, not with the tapped view v.
                adInfo.onAdContainerClick(clickArea);
            }
        });
    }
    
    // 设置素材加载监听
    public void setImageLoaderCallback(ADSuyiImageLoaderCallback imageLoaderCallback) {
        this.imageLoaderCallback = imageLoaderCallback;
    }
    
    // 获取素材加载监听
    public ADSuyiImageLoaderCallback getImageLoaderCallback() {
        return imageLoaderCallback;
    }

    /**
     * Builds a solid rounded rectangle with the corner radius in pixels. Color.parseColor throws
     * IllegalArgumentException on a string it can't parse. Example: (8, "#FFFFFF") gives a white
     * rectangle with 8 px corners.
     */
    @SuppressLint("WrongConstant")
    public GradientDrawable createRoundBackground(int radius, String color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.parseColor(color));
        return gradientDrawable;
    }
}
