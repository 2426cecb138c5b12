package com.dradetix.android.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.app.utils.AppUtils;
import com.dradetix.android.di.DaggerLoginComponent;
import com.dradetix.android.mvp.model.entity.UserInfoBean;
import com.dradetix.android.mvp.presenter.LoginPresenter;
import com.dradetix.android.contract.UserInfoView;
import com.dradetix.baseproject.base.BaseMvpActivity;
import com.dradetix.baseproject.util.AppPrefs;
import com.dradetix.baseproject.widget.SimpleTextWatcher;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * Phone and verification code login; on success it records the device type and opens the home
 * screen.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter>
    implements UserInfoView {
  @BindView(R.id.et_phone)
  EditText mEtPhone;
  @BindView(R.id.et_code)
  EditText mEtCode;
  @BindView(R.id.et_phone_confirm)
  EditText etPhoneConfirm;
  @BindView(R.id.tv_send_code)
  TextView mTvSendCode;
  @BindView(R.id.bt_login)
  Button bt_login;
  @BindView(R.id.tv_agreement)
  TextView mTvAgreement;
  @BindView(R.id.iv_logo)
  ImageView mIvLogo;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerLoginComponent.builder()
        .appComponent(appComponent)
        .module(this)
        .build()
        .inject(this);
  }

  public static void launch(Context from) {
    from.startActivity(new Intent(from, LoginActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected boolean isTitleBarVisible() {
    return false;
  }

  @Override
  protected int getTitleResId() {
    return R.string.app_login;
  }

  @Override
  protected int getStatusBarColor() {
    return 0;
  }

  @Override
  protected void initView() {
    // Login stays disabled until both phone and code are non-empty; the watcher below recomputes
    // this on every edit.
    bt_login.setEnabled(false);
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // The confirm field is not part of this check, so it is validated again on click.
        bt_login.setEnabled(!TextUtils.isEmpty(mEtPhone.getText())
            && !TextUtils.isEmpty(mEtCode.getText()));
      }
    };
    mEtPhone.addTextChangedListener(textWatcher);
    mEtCode.addTextChangedListener(textWatcher);

    SpannableString spannableString = new SpannableString("登录代表即同意《用户政策和隐私协议》");
    // Characters 7 to 18, exclusive of the end, are colored, covering the bracketed agreement
    // title.
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvAgreement.setText(spannableString);

    mIvLogo.getLayoutParams().width = ArmsUtils.getScreenWidth(this);
    // The logo spans the value from ArmsUtils.getScreenWidth, with height at about 0.736 of the width; a width
    // of 1080 gives a height of 795.
    mIvLogo.getLayoutParams().height = (int) (mIvLogo.getLayoutParams().width * 0.7361111F);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void showUserInfo(UserInfoBean userInfo) {
    if (userInfo == null) {
      return;
    }
    // 根据设备编号长度判断设备类型
    if (!TextUtils.isEmpty(userInfo.getDeviceId())) {
      int type;
      int length = userInfo.getDeviceId().length();
      // A 12-character id means type 0 and a 15-character id means type 1; any other length leaves
      // the stored type unchanged.
      if (length == 12) {
        type = 0;
      } else if (length == 15) {
        type = 1;
      } else {
        type = -1;
      }
      if (-1 != type) {
        AppPrefs.getInstance().putInt("sp_device_type", type);
      }
    }
    startActivity(new Intent(this, HomeActivity.class));
    // The login screen closes so Back does not return to it.
    killMyself();
  }

  @OnClick({R.id.bt_login, R.id.tv_agreement, R.id.tv_send_code})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_send_code:
        // Focus moves to the code field once a code has been requested.
        mEtCode.requestFocus();
        mPresenter.requestVerifyCode(mEtPhone.getText().toString(), (TextView) view);
        break;
      case R.id.bt_login:
        String phone = mEtPhone.getText().toString();
        String phoneConfirm = etPhoneConfirm.getText().toString();
        if (TextUtils.isEmpty(phone)
            || TextUtils.isEmpty(phoneConfirm)) {
          AppUtils.showToast("请输入手机号");
          return;
        }
        // Both phone entries must match exactly before login is attempted.
        if (!phone.equals(phoneConfirm)) {
          AppUtils.showToast("请输入相同的手机号");
          return;
        }
        mPresenter.login(phone, mEtCode.getText().toString());
        break;
      case R.id.tv_agreement:
        ArmsUtils.startActivity(AgreementActivity.class);
        break;
    }
  }
}
