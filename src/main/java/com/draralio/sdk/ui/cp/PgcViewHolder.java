/*
 * Shows one video as a card with a rounded still image, title, provider name and duration. Text
 * colors come from the global UI config when the holder is built. bindData then fills the views
 * from a MediaInfo, tolerating a missing provider or name.
 */
package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.configs.YLUIConfig;
import com.draralio.sdk.uibase.util.ImageLoader;

public class PgcViewHolder extends RecyclerView.ViewHolder {
    private ViewGroup layoutStill;
    public ImageView still;
    public TextView title;
    public TextView tvName;
    private TextView duration;

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new PgcViewHolder(View.inflate(viewGroup.getContext(), R.layout.yl_item_cp_pgc, null));
    }

    public PgcViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    public void bindData(MediaInfo info) {
        this.title.setText(info.getTitle());
        // A missing provider and a null name both show as empty text.
        String name = info.getProvider() == null ? "" : info.getProvider().getName();
        tvName.setText(name == null ? "" : name);
        // The corner radius is 5 dp converted to pixels for this screen's density.
        ImageLoader.loadRound(still, info.getImage(), dip2px(still.getContext(), 5), R.drawable.yl_ui_bg_video_place_holder);
        // The duration is truncated to whole seconds before formatting.
        duration.setText(YLMathUtil.secondTimeToString((int) info.getDuration()));
    }

    public int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px, while at
        // density 3 it gives 15.5, cut to 15.
        return (int) (dp * density + 0.5f);
    }

    public void initView() {
        layoutStill = itemView.findViewById(R.id.layout_content);
        still = itemView.findViewById(R.id.still);
        title = itemView.findViewById(R.id.tv_ad_title);
        tvName = itemView.findViewById(R.id.tv_ad_desc);
        duration = itemView.findViewById(R.id.tv_duration);
        // Colors are read once here, so a later config change reaches only holders created after
        // it.
        title.setTextColor(ContextCompat.getColor(title.getContext(), YLUIConfig.getInstance().getCpAuthorColor()));
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), YLUIConfig.getInstance().getCpDescColor()));
    }

}
