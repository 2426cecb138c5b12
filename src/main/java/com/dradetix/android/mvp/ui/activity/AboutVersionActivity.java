/*
 * Plain titled screen that shows a fixed version label and starts a version check when its data is
 * loaded.
 */
package com.dradetix.android.mvp.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dradetix.android.version.VersionChecker;
import com.dradetix.baseproject.contract.BaseTitleActivity;
import com.collecting.audiohelper.R;

public class AboutVersionActivity extends BaseTitleActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_version;
    }

    @Override
    public String getTitleText() {
        return "关于";
    }

    @Override
    protected void initData() {
        // The check is started each time the screen loads its data.
        VersionChecker.checkVersion(this, true);
    }

    @Override
    protected void initView() {
        // The label is a fixed string with a "v " prefix and does not come from the installed
        // package.
        mTvVersion.setText("v " + "3.2.8");
    }
}
