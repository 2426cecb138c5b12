/*
 * Binds an ad laid out as an image with a title and description row: it inflates
 * holder_bottom_img_ad and fills it from the first material and conf. It swaps the action label
 * for download status when BaseViewHolder.bindData reports it.
 */
package com.draralio.sdk.ylad.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.download.DownState;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.util.AdUtils;

import java.util.List;

public class BottomImageViewHolder extends BaseViewHolder {

    TextView tvTitle;
    TextView tvDesc;
    TextView tvLook;

    ImageView imgStill;
    ImageView imgLook;
    ImageView imgAdIcon;

    public BottomImageViewHolder(int style) {

        super(style);
    }

    @Override
    public View createView(Context context) {
        // Here the download icon uses the image_look id, while the other holders use img_look.
        View dataView = View.inflate(context, R.layout.holder_bottom_img_ad, null);
        tvTitle = dataView.findViewById(R.id.tv_ad_title);
        tvDesc = dataView.findViewById(R.id.tv_ad_desc);
        tvLook = dataView.findViewById(R.id.tv_look);
        imgStill = dataView.findViewById(R.id.img_still);
        imgLook = dataView.findViewById(R.id.image_look);
        imgAdIcon = dataView.findViewById(R.id.ad_icon);

        return dataView;
    }

    @Override
    public void onBindData(YLAdEntity entity) {
        //赋值material 相关信息
        List<YLAdEntity.Material> materials = entity.getMaterials();
        // The entity must be non-null here. With null or empty materials, every view keeps its
        // previous content.
        if (materials != null && !materials.isEmpty()) {
            YLAdEntity.Material temp = materials.get(0);
            // Title and subtitle pass through getNonNullString before they are shown.
            tvTitle.setText(AdUtils.getNonNullString(temp.getTitle()));
            tvDesc.setText(AdUtils.getNonNullString(temp.getSubTitle()));
            tvLook.setText(AdUtils.getButtonText(entity));
            ImageLoader.load(imgStill, temp.getImgUrl());
            // The download icon is set for download ads and cleared for others, so a reused holder
            // does not keep it.
            if(AdUtils.isDownloadAd(entity)){
                imgLook.setImageResource(R.drawable.yl_sdk_icon_ad_down);
            } else {
                imgLook.setImageDrawable(null);
            }
            // The advertiser icon is loaded only when cp_head is non-empty.
            if(!TextUtils.isEmpty(entity.getExtraData().getConf().getCp_head())){
                ImageLoader.loadCpRound(imgAdIcon,entity.getExtraData().getConf().getCp_head());
            }
        }
    }

    @Override
    public void updateProgress(DownState state, int progress) {
        super.updateProgress(state, progress);
        // For example, DOWNLOAD_ING with progress 30 shows "已下载 30%". DOWNLOAD_SUCCESS shows
        // install now and ACTIVE shows open now; other states keep the button text from
        // onBindData.
        if (state == DownState.DOWNLOAD_ING) {
            tvLook.setText("已下载 " + progress + "%");
        } else if (state == DownState.DOWNLOAD_SUCCESS) {
            tvLook.setText("立即安装");
        } else if (state == DownState.ACTIVE){
            tvLook.setText("立即打开");
        }
    }
}
