/*
 * Shows usage help for each phone manufacturer. initData fills two maps keyed by lowercase
 * manufacturer id, one with display names and one with image resource lists, and then selects the
 * device's own manufacturer. selectModel copies the chosen images into imageIds, the list the
 * horizontal RecyclerView adapter reads. The change button opens a cached picker built from
 * modelNames, and the more button opens QaActivity.
 */
package com.dradetix.android.mvp.ui.activity;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.baseproject.base.BaseActivity;
import com.collecting.audiohelper.R;
import com.jess.arms.utils.ArmsUtils;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PlayQaActivity extends BaseActivity {

    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.iv_book1)
    ImageView mIvBook1;
    @BindView(R.id.iv_book2)
    ImageView mIvBook2;
    @BindView(R.id.iv_book3)
    ImageView mIvBook3;
    @BindView(R.id.iv_book4)
    ImageView mIvBook4;
    @BindView(R.id.iv_book5)
    ImageView mIvBook5;
    @BindView(R.id.iv_book6)
    ImageView mIvBook6;
    @BindView(R.id.iv_book7)
    ImageView mIvBook7;
    @BindView(R.id.iv_book8)
    ImageView mIvBook8;
    @BindView(R.id.iv_book9)
    ImageView mIvBook9;
    @BindView(R.id.iv_book10)
    ImageView mIvBook10;
    @BindView(R.id.iv_book11)
    ImageView mIvBook11;
    @BindView(R.id.iv_book12)
    ImageView mIvBook12;

    /**
     * Display names keyed by lowercase manufacturer id. LinkedHashMap keeps insertion order, so
     * the picker lists entries in the order initData adds them.
     */
    private Map<String, String> modelNames = new LinkedHashMap<>();
    /**
     * Image resource ids for each manufacturer key. Both maps hold the same six keys, so a key
     * picked in the dialog always resolves to both a name and images.
     */
    private Map<String, List<Integer>> modelImages = new LinkedHashMap<>();
    /**
     * The list handed to the adapter in initView. It is only cleared and refilled in place, so the
     * adapter keeps seeing the current selection.
     */
    private List<Integer> imageIds = new ArrayList<>();
    /**
     * Built on first use and then reused, so its items reflect modelNames as it was at that first
     * call.
     */
    private AlertDialog alertDialog;


    @OnClick({R.id.tv_change, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                showModelDialog();
                break;
            case R.id.tv_more:
                ArmsUtils.startActivity(QaActivity.class);
                break;
        }
    }

    private void showModelDialog() {
        if (alertDialog == null) {
            // keys and names come from the same map in the same iteration order. Index which in
            // the callback therefore maps a chosen name back to its key; for example, the third
            // entry gives "oppo".
            String[] keys = modelNames.keySet().toArray(new String[0]);
            String[] names = modelNames.values().toArray(new String[0]);
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("选择机型")
                    .setItems(names, (dialog, which) -> selectModel(keys[which])).create();
        }
        alertDialog.show();
    }

    // Unknown or empty manufacturers fall back to the generic "qita" entry.
    private void selectModel(String key) {
        if (TextUtils.isEmpty(key)) {
            selectModel("qita");
            return;
        }
        // A key with no image list, or an empty one, is treated like an unknown manufacturer.
        // Lowercasing lets a value such as "Xiaomi" or "HUAWEI" match the lowercase keys.
        if (modelImages.get(key.toLowerCase()) == null || Objects.requireNonNull(modelImages.get(key.toLowerCase())).size() <= 0) {
            selectModel("qita");
            return;
        }
        mTvModel.setText("检测到该机型为" + modelNames.get(key.toLowerCase()));
        imageIds.clear();
        imageIds.addAll(modelImages.get(key.toLowerCase()));
        // Relies on initView having set the adapter already. Scrolling to 0 shows the first image
        // of the new set.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void initData() {
        List<Integer> xiaoMi = Arrays.asList(R.mipmap.ic_xiaomi1, R.mipmap.ic_xiaomi2, R.mipmap.ic_xiaomi3, R.mipmap.ic_xiaomi4);
        List<Integer> huawei = Arrays.asList(R.mipmap.ic_huawei1, R.mipmap.ic_huawei2);
        List<Integer> oppo = Arrays.asList(R.mipmap.ic_oppo1, R.mipmap.ic_oppo2, R.mipmap.ic_oppo3, R.mipmap.ic_oppo4, R.mipmap.ic_oppo5, R.mipmap.ic_oppo6);
        List<Integer> vivo = Arrays.asList(R.mipmap.ic_vivo1, R.mipmap.ic_vivo2, R.mipmap.ic_vivo3, R.mipmap.ic_vivo4, R.mipmap.ic_vivo5, R.mipmap.ic_vivo6, R.mipmap.ic_vivo7, R.mipmap.ic_vivo8, R.mipmap.ic_vivo9);
        List<Integer> samsung = Arrays.asList(R.mipmap.ic_samsung1, R.mipmap.ic_samsung2, R.mipmap.ic_samsung3, R.mipmap.ic_samsung4, R.mipmap.ic_samsung5, R.mipmap.ic_samsung6, R.mipmap.ic_samsung7);
        List<Integer> qita = Arrays.asList(R.mipmap.ic_qita1);
        modelImages.put("xiaomi", xiaoMi);
        modelImages.put("huawei", huawei);
        modelImages.put("oppo", oppo);
        modelImages.put("vivo", vivo);
        modelImages.put("samsung", samsung);
        modelImages.put("qita", qita);
        modelNames.put("xiaomi", "小米");
        modelNames.put("huawei", "华为");
        modelNames.put("oppo", "OPPO");
        modelNames.put("vivo", "VIVO");
        modelNames.put("samsung", "三星");
        modelNames.put("qita", "其他");
        // Build.MANUFACTURER picks the starting set. For example, "samsung" shows the seven
        // Samsung images, while a manufacturer not in the map ends at the qita entry.
        selectModel(Build.MANUFACTURER);
    }

    @Override
    protected void initView() {
        int screenWidth = ArmsUtils.getScreenWidth(PlayQaActivity.this);
        // Usable width is the screen minus 20dp on each side; for example, a 1080px screen with
        // 60px per 20dp gives 960.
        int width = screenWidth - ArmsUtils.dip2px(PlayQaActivity.this, 20) * 2;
        // Integer math: if ArmsUtils.dip2px returns 780, height = 780 * 16 / 9 = 1386.
        int height = ArmsUtils.dip2px(PlayQaActivity.this, 260) * 16 / 9;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The list height is tied to density only, not to the width computed above.
        params.height = height;
        // Each pair is the width:height ratio of one image. For example, with width 960 the 5:4
        // image gets 960*4/5 = 768px tall.
        natureScale(width, 5, 4, mIvBook1);
        natureScale(width, 44, 27, mIvBook2);
        natureScale(width, 13, 12, mIvBook3);
        natureScale(width, 13, 12, mIvBook4);
        natureScale(width, 54, 47, mIvBook5);
        natureScale(width, 14, 17, mIvBook6);
        natureScale(width, 27, 26, mIvBook7);
        natureScale(width, 27, 33, mIvBook8);
        natureScale(width, 27, 28, mIvBook9);
        natureScale(width, 27, 35, mIvBook10);
        natureScale(width, 67, 78, mIvBook11);
        natureScale(width, 135, 124, mIvBook12);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds imageIds itself, which is why selectModel changes that list and then
        // calls notifyDataSetChanged.
        mRecyclerView.setAdapter(new CommonAdapter<Integer>(this, R.layout.item_imageview, imageIds) {
            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv);
                imageView.setImageDrawable(PlayQaActivity.this.getResources().getDrawable(integer));
            }
        });
    }

    // Sets the view height to screenWidth * h / w, keeping the w:h aspect ratio.
    private void natureScale(int screenWidth, int w, int h, ImageView imageView) {
        // Integer division truncates; for example, 960*17/14 gives 1165 for the 14:17 image.
        int newHeight = screenWidth * h / w;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = newHeight;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_qa;
    }

    @Override
    protected int getTitleResId() {
        return R.string.使用说明;
    }
}
