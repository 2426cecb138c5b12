/*
 * Binds a large-image ad: it inflates holder_big_img_ad and fills its text, image and icons from
 * the entity's first material and conf. It switches the action label to download status when
 * bindData passes state.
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

public class BigImageViewHolder extends BaseViewHolder {

    ImageView imgStill;
    TextView tvDesc;

    ImageView imgAdIcon;
    ImageView imgLook;
    TextView tvLook;

    public BigImageViewHolder(int style) {
        super(style);
    }

    @Override
    public View createView(Context context) {
        View dataView = View.inflate(context, R.layout.holder_big_img_ad, null);
        imgStill = dataView.findViewById(R.id.img_still);
        tvDesc = dataView.findViewById(R.id.tv_ad_desc);

        imgAdIcon = dataView.findViewById(R.id.ad_icon);
        imgLook = dataView.findViewById(R.id.img_look);
        tvLook = dataView.findViewById(R.id.tv_look);
        return dataView;
    }

    @Override
    public void onBindData(YLAdEntity entity) {
        // Returns without changing anything on a null entity or empty materials.
        if (entity == null) return;
        if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) return;
        YLAdEntity.Material temp = entity.getMaterials().get(0);
        tvDesc.setText(AdUtils.getNonNullString(temp.getSubTitle()));
        tvLook.setText(AdUtils.getButtonText(entity));
        // The image is loaded unrounded, unlike in the banner holder.
        ImageLoader.load(imgStill, temp.getImgUrl());
        // The advertiser icon is loaded only if cp_head has text.
        if(!TextUtils.isEmpty(entity.getExtraData().getConf().getCp_head())){
            ImageLoader.loadCpRound(imgAdIcon,entity.getExtraData().getConf().getCp_head());
        }
        // Download ads get the download icon; for others it is cleared so a reused holder drops
        // it.
        if(AdUtils.isDownloadAd(entity)){
            imgLook.setImageResource(R.drawable.yl_sdk_icon_ad_down);
        } else {
            imgLook.setImageDrawable(null);
        }
    }

    @Override
    public void updateProgress(DownState state, int progress) {
        super.updateProgress(state, progress);
        // Downloading shows the percent, so 80 gives "已下载 80%". DOWNLOAD_SUCCESS shows install now
        // and ACTIVE shows open now; any other state leaves the text set in onBindData.
        if (state == DownState.DOWNLOAD_ING) {
            tvLook.setText("已下载 " + progress + "%");
        } else if (state == DownState.DOWNLOAD_SUCCESS) {
            tvLook.setText("立即安装");
        } else if (state == DownState.ACTIVE){
            tvLook.setText("立即打开");
        }
    }
}
