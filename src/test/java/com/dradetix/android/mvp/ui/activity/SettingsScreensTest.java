package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.cache.ServiceCache;
import com.dradetix.android.mvp.model.entity.AppBean;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.android.service.ProfitService;
import com.dradetix.android.ui.dialog.VolumeControl4gDialog;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsScreensTest extends AppServerTestCase {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theVolumeSetOnTheAboutScreenIsShownNextTime() {
        prefs().putString("sp_device_id", "AB12");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SeekBar seekBar = about.findViewById(R.id.seekbar);
        seekBar.setProgress(20);
        about.onStopTrackingTouch(seekBar);

        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(20, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void aStepOfThe4gVolumeDialogIsShownOnTheAboutScreen() {
        prefs().putString("sp_device_id", "AB12");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int volume = ((SeekBar) about.findViewById(R.id.seekbar)).getProgress();
        VolumeControl4gDialog dialog = new VolumeControl4gDialog(about);
        dialog.show2();
        click(dialog.findView(R.id.iv_down));

        AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(volume - 10, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());
    }

    @Test
    public void anEmptyDeviceIdIsRefusedAndATypedOneIsBound() {
        prefs().putString("sp_device_id", "AB12");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.cb_bind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("");
        click(dialog.findViewById(R.id.bt_confirm));
        assertNull(next(about));
        assertEquals("AB12", prefs().getString("sp_device_id"));

        click(about.findViewById(R.id.cb_bind));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("CD34");
        click(dialog.findViewById(R.id.bt_confirm));
        assertEquals(BindPhoneActivity.class.getName(), next(about));
        assertEquals("CD34", prefs().getString("sp_device_id"));
    }

    @Test
    public void aPaymentAppSwitchedOffIsStoredOff() {
        prefs().putString("sp_app_notify_list", "[{\"app_package\":\"com.tencent.mm\",\"notify\":true}]");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SwitchCompat weChat = about.findViewById(R.id.switch_wx_notify);
        weChat.setPressed(true);
        weChat.setChecked(false);

        assertFalse(prefs().getList("sp_app_notify_list", AppBean.class).get(0).isNotify());
    }

    @Test
    public void aPaymentAppMissingFromTheListLeavesTheListAsItWasWhenSwitched() {
        prefs().putString("sp_app_notify_list", "[{\"app_package\":\"com.tencent.mm\",\"notify\":true}]");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SwitchCompat alipay = about.findViewById(R.id.switch_ali_notify);
        alipay.setPressed(true);
        alipay.toggle();

        assertEquals(1, prefs().getList("sp_app_notify_list", AppBean.class).size());
    }

    @Test
    public void theChosenVoiceIsStoredUnderItsOwnType() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.cb_tts));
        AlertDialog voices = (AlertDialog) ShadowDialog.getLatestDialog();
        voices.getListView().performItemClick(null, 2, 2);

        assertEquals(3, prefs().getInt("sp_audio_tts_type", 0));
    }

    @Test
    public void anAddedAlarmIsListedAndStored() {
        AlarmListActivity alarms = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        click(alarms.findViewById(R.id.base_tv_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_save));

        assertEquals(1, prefs().getList("sp_alarm_clock_list", ClockInfoBean.class).size());
        assertEquals(1, ((RecyclerView) alarms.findViewById(R.id.base_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void deletingAnAlarmLeavesTheOthersSwitchedAsTheyWere() {
        prefs().putString("sp_alarm_clock_list", "[{\"hour\":7,\"open\":true},{\"hour\":8,\"open\":false},{\"hour\":9,\"open\":true}]");
        AlarmListActivity alarms = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        RecyclerView list = alarms.findViewById(R.id.base_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertFalse(prefs().getList("sp_alarm_clock_list", ClockInfoBean.class).get(0).isOpen());
    }

    @Test
    public void aPulledUserListStartsAfterTheFirstAccount() {
        for (String mobile : new String[] {"13800000001", "13800000002", "13800000003"}) {
            server.accountOf(mobile);
        }
        UserActivity users = Robolectric.buildActivity(UserActivity.class).setup().get();
        users.onRefresh();

        assertEquals(2, users.adapter.getItemCount());
    }

    @Test
    public void aPickedQuestionShowsItsAnswer() {
        QaActivity qa = Robolectric.buildActivity(QaActivity.class).setup().get();
        String[] answers = qa.getResources().getStringArray(R.array.answer);
        assertEquals(answers[0], text(qa.findViewById(R.id.tv_answer)));

        click(qa.findViewById(R.id.tv_question));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(answers[1], text(qa.findViewById(R.id.tv_answer)));
    }

    @Test
    public void anUnknownMakerGetsTheGeneralGuide() {
        PlayQaActivity guide = Robolectric.buildActivity(PlayQaActivity.class).setup().get();
        assertEquals("检测到该机型为其他", text(guide.findViewById(R.id.tv_model)));
    }

    @Test
    public void theAdSwitchIsRemembered() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        ((SwitchButton) agreement.findViewById(R.id.switch_advert)).setChecked(false);
        assertFalse(prefs().getBoolean("sp_advert_open_state", true));
    }

    @Test
    public void aForcedAdConfigHidesTheAdSwitch() {
        server.start().advertConfig.put("force", true);
        ServiceCache.getInstance(ProfitService.class).fetchAdvertConfig().subscribe();

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        assertEquals(View.INVISIBLE, agreement.findViewById(R.id.fl_advert).getVisibility());
    }
}
