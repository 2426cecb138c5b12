/*
 * Screen that shows two notification switches for pay apps in slots 0 and 1, a seek bar, and rows
 * that open a device-id dialog, a text-input dialog and a voice picker. Settings changes go
 * through the injected presenter: toggles update the slot's app bean and then save, and releasing
 * the seek bar sends its progress. The device id and the chosen voice type are stored in
 * ContextPrefs under "sp_device_id" and "sp_audio_tts_type". The saved voice type is kept as its
 * own number and translated to and from a list position by a pair of mapping methods. All three
 * dialogs are built lazily and reused.
 */
package com.dradetix.android.mvp.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradetix.android.contract.VideoTaskView;
import com.dradetix.android.ui.dialog.InputDialog;
import com.dradetix.android.di.AboutActivityComponent;
import com.dradetix.android.di.DaggerAboutActivityComponent;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.presenter.AboutPresenter;
import com.dradetix.baseproject.base.BaseActivity;
import com.dradetix.baseproject.util.ContextPrefs;
import com.dradetix.baseproject.widget.CombinationButton;
import com.collecting.audiohelper.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class AboutActivity extends BaseActivity<AboutPresenter> implements VideoTaskView, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    @BindView(R.id.switch_wx_notify)
    SwitchCompat mSwitchWxNotify;
    @BindView(R.id.switch_ali_notify)
    SwitchCompat mSwitchAliNotify;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.cb_company)
    CombinationButton mCbCompany;
    @BindView(R.id.cb_phone)
    CombinationButton mCbPhone;
    @BindView(R.id.cb_about)
    CombinationButton mCbAbout;
    @BindView(R.id.cb_bind)
    CombinationButton mCbBind;
    /**
     * Both input dialogs are created on first use and then kept, so their listeners are set only
     * once.
     */
    private InputDialog characterDialog;
    private InputDialog deviceIdDialog;
    @BindView(R.id.cb_tts)
    CombinationButton mCbTts;

    @BindView(R.id.cb_character)
    CombinationButton mCbCharacter;

    /**
     * Built once on first use; later calls only show it again.
     */
    private AlertDialog ttsDialog = null;
    /**
     * List order matters: a label's position is what mapTtsTypeToIndex returns and what
     * mapIndexToTtsType converts back to a stored type.
     */
    private String[] ttsVoiceNames = new String[]{"普通女声", "普通男声", "度逍遥", "度丫丫"};

    /**
     * Reads the stored type, default 0, and converts it to a list position before indexing;
     * reading the stored value directly would, for type 3, index past the four labels.
     */
    private void updateTtsLabel() {
        int ttsType = ContextPrefs.getInstance(this).getInt("sp_audio_tts_type", 0);
        int index = mapTtsTypeToIndex(ttsType);
        mCbTts.setRightText(ttsVoiceNames[index]);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Hands the app component and this activity to the about component's builder, then
        // inject(this) fills the activity's injected members.
        AboutActivityComponent.Builder builder = DaggerAboutActivityComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setAboutModule(this);
        builder.build().inject(this);
    }

    @Override
    public void showVideoCount(int count) {
        // A programmatic setProgress does not go through onStopTrackingTouch, so showing a count
        // never sends it back as a control value.
        mSeekbar.setProgress(count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleResId() {
        return R.string.about_us;
    }

    @Override
    protected void initData() {
        mCbAbout.setRightText("v3.2.8");
        // Slots 0 and 1 may be absent; a null bean leaves that switch at its layout default.
        AppBean appBean1 = mPresenter.getPayApp(0);
        AppBean appBean2 = mPresenter.getPayApp(1);
        if (null != appBean1) {
            mSwitchWxNotify.setChecked(appBean1.isNotify());
        }
        if (null != appBean2) {
            mSwitchAliNotify.setChecked(appBean2.isNotify());
        }
    }

    @Override
    protected void initView() {
        mSwitchAliNotify.setOnCheckedChangeListener(this);
        mSwitchWxNotify.setOnCheckedChangeListener(this);
        mSeekbar.setOnSeekBarChangeListener(this);
        // Requested as soon as the listeners are in place.
        mPresenter.uploadData();

        // This row is handled by onClick below, while cb_character and cb_tts are routed through
        // the @OnClick binding.
        mCbBind.setOnClickListener(this);

        updateTtsLabel();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the value at release is sent; onProgressChanged ignores the positions in between
        // while dragging.
        mPresenter.sendControl(seekBar.getProgress());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes the user did not press, such as setChecked in initData, so filling the
        // switches does not save the data again.
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.switch_wx_notify:
                // As in initData, an app missing from the list is left out.
                if (null != mPresenter.getPayApp(0)) {
                    // The bean is fetched again here rather than cached, so the change lands on
                    // whatever the presenter holds for that slot now.
                    mPresenter.getPayApp(0).setNotify(buttonView.isChecked());
                }
                break;
            case R.id.switch_ali_notify:
                if (null != mPresenter.getPayApp(1)) {
                    mPresenter.getPayApp(1).setNotify(buttonView.isChecked());
                }
                break;
            default:
                break;
        }
        // Saving runs after every pressed change, including ids that match no case.
        mPresenter.saveNotifyData();
    }

    private void showDeviceIdDialog() {
        if (deviceIdDialog == null) {
            deviceIdDialog = new InputDialog(this, true);
            // Limits the entry to 20 characters and turns letters into upper case as they are
            // typed.
            deviceIdDialog
                    .getInputView()
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
                            new InputFilter.AllCaps()});
            deviceIdDialog.setListener((deviceId) -> {
                // Empty input shows a snackbar and keeps the dialog's result unsaved.
                if (TextUtils.isEmpty(deviceId)) {
                    ArmsUtils.snackbarText("请输入设备id！");
                    return;
                }
                // The id is stored before BindPhoneActivity starts, so the next screen can read it
                // from ContextPrefs.
                ContextPrefs.getInstance(this).putString("sp_device_id", deviceId);
                BindPhoneActivity.start(this, true);
            });
        }
        deviceIdDialog.show2();
        // Queued on the input view, so it runs after show2 has returned; it then fills in the
        // saved id, puts the cursor at its end and asks for the soft keyboard.
        deviceIdDialog.getInputView().post(() -> {
            deviceIdDialog.getInputView().setText(ContextPrefs.getInstance(this).getString("sp_device_id"));
            deviceIdDialog.getInputView().setSelection(deviceIdDialog.getInputView().getText().length());
            //显示输入键盘
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(deviceIdDialog.getInputView(), 0);
        });
    }

    @Override
    public void onClick(View v) {
        // Only cb_bind is registered with this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.cb_bind:
                showDeviceIdDialog();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cb_character, R.id.cb_tts})
    public void onViewClicked(View view) {
        // Ids other than these two fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.cb_character:
                showCharacterDialog();
                break;
            case R.id.cb_tts:
                showTtsDialog();
                break;
        }
    }

    private void showCharacterDialog() {
        if (characterDialog == null) {
            characterDialog = new InputDialog(this, true);
            // The entered text goes to sendReport unchanged; unlike the device-id dialog, there is
            // no empty check.
            characterDialog.setListener(content -> {
                mPresenter.sendReport(content);
            });
        }
        characterDialog.show2();
    }

    private void showTtsDialog() {
        // The stored type sets the checked row only when the dialog is first built; after that the
        // reused dialog keeps its own list state.
        int ttsType = ContextPrefs.getInstance(this).getInt("sp_audio_tts_type", 0);
        if (ttsDialog == null) {
            ttsDialog = new AlertDialog.Builder(this)
                    .setTitle("请选择发音人")
                    .setSingleChoiceItems(ttsVoiceNames, mapTtsTypeToIndex(ttsType), (dialog, which) -> {
                        // Saves the type, not the row: choosing row 2 stores 3, then
                        // updateTtsLabel maps 3 back to row 2 for the label.
                        ContextPrefs.getInstance(this).putInt("sp_audio_tts_type", mapIndexToTtsType(which));
                        updateTtsLabel();
                        dialog.dismiss();
                    }).create();
        }
        ttsDialog.show();
    }

    /**
     * Stored types 0, 1, 3 and 4 map to rows 0 to 3; type 2 and any other value fall back to row
     * 0.
     */
    private int mapTtsTypeToIndex(int ttsType) {
        switch (ttsType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Inverse of mapTtsTypeToIndex for rows 0 to 3, so the round trip keeps 0, 1, 3 and 4; an
     * index outside 0 to 3 becomes type 0.
     */
    private int mapIndexToTtsType(int index) {
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 4;
            default:
                return 0;
        }
    }
}
