package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.ui.ScreenTestCase;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsScreensTest extends ScreenTestCase {

    private static String text(TextView view) {
        return view.getText().toString();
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
}
