/*
 * Checks two settings actions: choosing the dark theme applies the night mode at once and saves
 * it, so that the application restores it on its next start, and share sends a text ending with
 * the app's package id.
 */
package com.fenvaro.mediaconverter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.mediaconverter2.ui.activity.SettingsActivity;
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import preference.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens the settings screen and runs posted work, so its rows show their current values.
     */
    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void themeChoiceAppliesAtOnceAndIsKeptForTheNextStart() {
        SettingsActivity settings = open();
        TextView themeText = settings.findViewById(R.id.theme_tip_tv);
        // Before any choice the theme row reads follow-system.
        assertEquals(settings.getString(R.string.media_converter_settings_theme_follow_system), themeText.getText().toString());

        settings.findViewById(R.id.theme_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeDialog dialog = (ThemeDialog) settings.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThemeDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        // Clicking the black option is expected to both save and apply the dark mode.
        dialog.getDialog().findViewById(R.id.black_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceUtils.getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resetting the mode and rerunning the application's onCreate shows that the saved choice,
        // not the current state, sets the mode on start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void shareSendsTheStoreLink() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.share_layout).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked: the id parameter naming this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=audioeditor.videotomp3.videotoaudio.audioconverter"));
    }
}
