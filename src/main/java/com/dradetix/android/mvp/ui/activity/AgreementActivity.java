/*
 * Shows the agreement web page together with a switch for advert display. initData hides the
 * switch area when no advert config exists or adverts are forced, and sets the switch from the
 * stored preference. initView attaches the listener that saves each change. The page address, the
 * title and a visible title bar are supplied to the web base class.
 */
package com.dradetix.android.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.android.entity.AdvertConfigBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.baseproject.contract.BaseWebActivity;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.collecting.audiohelper.R;
import com.kyleduo.switchbutton.SwitchButton;

import timber.log.Timber;

import java.util.Map;

/**
 * description:协议页面
 */
public class AgreementActivity extends BaseWebActivity
            implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switch_advert)
    SwitchButton mSwitchAdvert;
    @BindView(R.id.fl_advert)
    FrameLayout flAdvert;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        super.initData();
        // The config comes from the cached ProfitService; a null result is treated the same as a
        // forced config.
        AdvertConfigBean config = ServiceCache.getInstance(ProfitService.class)
                .getAdvertConfig();
        // INVISIBLE rather than GONE keeps the layout space, so surrounding views do not shift.
        flAdvert.setVisibility(config==null || config.isForce()?View.INVISIBLE:View.VISIBLE);
        // setCheckedNoEvent sets the state without calling onCheckedChanged, so loading the saved
        // value never rewrites it or shows the toast; a missing preference reads as on.
        mSwitchAdvert.setCheckedNoEvent(
                AppComponentHolder.getInstance()
                        .getBoolean("sp_advert_open_state", true));
    }

    @Override
    protected String getUrl() {
        return "http://app-version.example/app/agreement.html";
    }

    @Override
    protected Map<String, String> getCookies() {
        return null;
    }

    @Override
    protected Object getJsInterface() {
        return null;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.agreement_title);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        mSwitchAdvert.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Timber.d("", String.valueOf(isChecked));
        // The new state is only stored here; the toast tells the user it takes effect after the
        // app restarts.
        AppComponentHolder.getInstance().putBoolean("sp_advert_open_state",isChecked);
        AppHelper.showToast( "修改成功，重新启动APP方可生效");
    }
}
