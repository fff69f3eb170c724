package com.fenvaro.mediaconverter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.mediaconverter2.ui.activity.SettingsActivity;
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import preference.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void themeChoiceAppliesAtOnceAndIsKeptForTheNextStart() {
        SettingsActivity settings = open();
        TextView themeText = settings.findViewById(R.id.theme_tip_tv);
        assertEquals(settings.getString(R.string.media_converter_settings_theme_follow_system), themeText.getText().toString());

        settings.findViewById(R.id.theme_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeDialog dialog = (ThemeDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThemeDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.black_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceUtils.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void rateRecordsThatTheAppWasRated() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.rate_layout).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("APP_RATE", false));
    }

    @Test
    public void shareSendsTheStoreLink() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.share_layout).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=audioeditor.videotomp3.videotoaudio.audioconverter"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsAWrittenOne() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.feedback_layout).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals(feedback.getString(R.string.promotion_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.et_input)).setText("Works well");
        feedback.findViewById(R.id.btn_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Works well", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateCheckFindsNoNewerVersion() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.check_update_layout).performClick();
        assertEquals(settings.getString(R.string.promotion_update_latest), ShadowToast.getTextOfLatestToast());
    }
}
