/*
 * Builds a swipeable strip of banner ads inside a caller-supplied container, with a row of dots
 * under it. create stores the container, entity list and listener, stops through checkAgain when
 * the list is empty, and then calls show. show inflates the banner layout and builds one page view
 * per usable entity, in that order. It then wires the pager adapter and page listener and fills
 * the dots before appending everything to the container. Each page's holder reports its image size
 * back, which resizes the shared pager and sends the show report for that entity.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBigImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedRightImageHolder;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.report.AdReport;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 横幅广告
 * </pre>
 */
public class BannerAdViewPagerView extends AbsAdView {

    private ViewPager mViewPager;
    /**
     * Holds only the pages that were actually built, which can be fewer than the entities, because
     * an entity whose first material is null is skipped; adapter positions and dot positions index
     * this list, not mAdEntityList.
     */
    private List<View> viewList;
    private LinearLayout indicatorLayout;
    private ViewGroup mAdRootView;
    private List<AdEntity> mAdEntityList;
    /**
     * The listener passed to create; checkAgain reports an empty list through it.
     */
    private AdListener mAdListener;


    public BannerAdViewPagerView(AbsAd ad) {
        super(ad);
    }

    /**
     * 初始化第几个横幅广告
     */
    private View getView(int position) {
        View view;
        final AdEntity entity = mAdEntityList.get(position);
        AdEntity.Material material = entity.getMaterials().get(0);
        // Only the first material decides whether a page is built; when it is null the entity gets
        // no page.
        if (material == null) {
            return null;
        }
        final AdViewHolder holder;
        //不同位置广告的样式不同
        String style;
        // Without an ad source the style falls back to a value that no branch below matches, so
        // the BannerHolder branch is taken.
        if (entity.getAdSource() != null) {
            style = entity.getAdSource().getStyle();
        } else {
            style = "7";
        }

        if ("1".equals(style)) {
            holder = (AdViewHolder) FeedLeftImageHolder.createViewHolder(mAdRootView);
        } else if ("2".equals(style)) {
            holder = (AdViewHolder) FeedRightImageHolder.createViewHolder(mAdRootView);
        } else if ("4".equals(style) || "3".equals(style)) {
            holder = (AdViewHolder) FeedBigImageHolder.createViewHolder(mAdRootView);
        } else if ("5".equals(style)) {
            holder = (AdViewHolder) FeedBottomImageHolder.createViewHolder(mAdRootView);
        } else if ("6".equals(style)) {
            holder = (AdViewHolder) FeedBottomVideoHolder.createViewHolder(mAdRootView);
        } else {
            // Any style not matched above, including the fallback, uses BannerHolder with
            // needScale turned off.
            holder = (AdViewHolder) BannerHolder.createViewHolder(mAdRootView);
            holder.needScale = false;
        }
        // Every holder built here is marked as a banner with no play icon, whatever its style.
        holder.needPlayIcon = false;
        holder.isBanner = true;
        view = holder.itemView;
        holder.setImgLoadCallBack(new AdViewHolder.ImgLoadCallBack() {
            @Override
            public void ready(final int width, final int height) {
                // Container margins are cleared only when the bound entity has a nonzero getWith
                // and a source whose getAlli is not 23. BannerHolder's still-image path sets
                // getWith to 0 before calling back, so that path leaves margins untouched. The
                // cast requires the container's layout params to be LinearLayout params.
                if (mAdRootView != null && holder.adEntity != null && holder.adEntity.getWith() != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdRootView.getLayoutParams();
                    if (holder.adEntity.getAdSource() != null && holder.adEntity.getAdSource().getAlli() != 23 && layoutParams != null) {
                        layoutParams.setMargins(0, 0, 0, 0);
                        mAdRootView.setLayoutParams(layoutParams);
                    }
                }

                // Posted so the pager has been measured before its width is read. Height keeps the
                // reported aspect: a measured width of 1080 with a 1080×540 callback gives 1080 *
                // 540 / 1080 = 540. Every page resizes the one shared pager, so the last image to
                // finish decides its height.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                        params.width = mViewPager.getMeasuredWidth();
                        params.height = params.width * height / width;
                        mViewPager.setLayoutParams(params);

                        // Both height and reqHeight are overwritten with the callback height
                        // before the show report, so the report carries the image-derived height.
                        entity.getAdReportParams().height = entity.getAdReportParams().reqHeight = height;
                        AdReport.getInstance().reportShowOld(entity, mAdRootView);
                    }
                });
            }
        });

        // Bound after the callback is set, because BannerHolder can call the callback during
        // bindData itself as well as later when the image loads.
        holder.bindData(entity);
        return view;
    }

    /**
     * 初始化下方指示器
     */
    private void initIndicates(View view) {
        // Existing dots are removed first, so a rebuild never doubles them.
        indicatorLayout = view.findViewById(R.id.ll_ad_indicate);
        indicatorLayout.removeAllViews();
        // Dots are added only for two or more pages; with one page the row is left empty and its
        // visibility is not changed here.
        if (viewList.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < viewList.size(); i++) {
                View indicatorItem = LayoutInflater.from(mAdRootView.getContext()).inflate(R.layout.yl_item_ad_banner_indicates, null);
                ImageView imageView = indicatorItem.findViewById(R.id.iv_indicate);
                // The first dot starts selected to match the pager's initial page 0.
                imageView.setBackgroundResource(i == 0 ? R.drawable.yl_ui_shape_indicate_select : R.drawable.yl_ui_shape_indicate_normal);
                indicatorLayout.addView(indicatorItem);
            }
        }
    }


    /**
     * 构造 ViewPager的View
     */
    private void initViewList() {
        viewList = new ArrayList<>();
        for (int i = 0; i < mAdEntityList.size(); i++) {
            View view = getView(i);
            if (view != null) {
                // Tagging each page with its entity lets a page view be mapped back to its ad.
                view.setTag(mAdEntityList.get(i));
                viewList.add(view);
            }
        }
    }


    /**
     * 初始化 ViewPager
     */
    private void initViewPager(View view) {
        mViewPager = view.findViewById(R.id.ad_viewpager);
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                // The count comes from viewList, which holds only the pages whose view was built.
                if (viewList != null) return viewList.size();
                return 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Page views are created once in initViewList and reused, so instantiateItem only
                // attaches the stored view and destroyItem only detaches it.
                View view = viewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }
        });

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A single page has no dots, so switching is skipped.
                if (viewList != null && viewList.size() > 1) {
                    switchIndicate(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        mViewPager.removeOnPageChangeListener(onPageChangeListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 改变点状指示器的状态
     */
    private void switchIndicate(int position) {
        // Dot i matches page i because initIndicates adds exactly one dot per page, in page order.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View indicatorItem = indicatorLayout.getChildAt(i);
            ImageView imageView = indicatorItem.findViewById(R.id.iv_indicate);
            imageView.setBackgroundResource(i == position ? R.drawable.yl_ui_shape_indicate_select : R.drawable.yl_ui_shape_indicate_normal);
        }
    }
    /**
     * Entities arrive already loaded through create, so there is nothing to request.
     */
    @Override
    protected void request() {

    }

    /**
     * All fields must be set before show runs, since show reads mAdRootView and mAdEntityList; the
     * same group serves as both the base root and the ad container. The two null arguments passed
     * to show are not read by it.
     */
    public void create(ViewGroup  rootView, List<AdEntity> adEntityList, AdListener adListener) {
        this.mRootView = rootView;
        this.mAdEntityList = adEntityList;
        this.mAdListener = adListener;
        this.mAdRootView = rootView;
        if (!checkAgain()) return;
        this.show(null,null);
    }


    protected boolean checkAgain() {
        // An empty list is reported through onNoAD and stops create before anything is inflated or
        // added.
        if (mAdEntityList.size() == 0) {
            if (mAdListener != null)
                mAdListener.onNoAD("view style illegal");
            return false;
        }
        return true;
    }


    @Override
    public void show(ViewGroup root, AdListener listener) {
        // Inflated without a parent and appended to the container at the end, so whatever the
        // container already holds stays unless the caller clears it first, as PlayerBannerAd does.
        View view = LayoutInflater.from(mAdRootView.getContext()).inflate(R.layout.yl_ad_layout_banner, null);
        //初始化 viewList
        initViewList();
        //初始化ViewPager
        initViewPager(view);
        // Runs after initViewList because the number of dots comes from viewList.
        initIndicates(view);
        mAdRootView.addView(view);
        
    }

    @Override
    protected void pause() {

    }

    @Override
    public void destroy() {

    }

}
