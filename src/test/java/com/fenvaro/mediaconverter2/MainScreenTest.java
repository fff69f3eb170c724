/*
 * Checks the main screen as it is reached from the launch screen: accepting consent starts it, and
 * its tiles are visible. Back shows an exit dialog in portrait but finishes at once in landscape.
 * Each tile starts its picker or screen once storage is granted, and a denied storage request
 * shows a settings dialog instead of the picker. startMain clicks accept, checks that the next
 * start targets the main screen and that launch finishes, then builds the main screen from that
 * intent by hand.
 */
package com.fenvaro.mediaconverter2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.common.ui.fileselection.FileSelectionActivity;
import com.fenvaro.common.weight.dialog.CommonDialog;
import com.fenvaro.mediaconverter2.ui.activity.LaunchActivity;
import com.fenvaro.mediaconverter2.ui.activity.MainActivity;
import com.fenvaro.mediaconverter2.ui.activity.SettingsActivity;
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity;
import com.fenvaro.voicechanger_component.ui.record.RecordActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.util.FileTypes;
import audioeditor.videotomp3.videotoaudio.audioconverter.R;
import enums.MediaSelectorType;
import net.fenvaro.android.xmlparser.widget.dialog.ExitBottomRandomDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The two storage permissions that the tiles ask for, granted where a test needs them.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static MainActivity startMain() {
        // The launch screen only records its next start; Robolectric does not open it, so
        // startMain does.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.btn_accept).performClick();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs posted main-thread work so the screen's start-up has taken effect before a test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Every tile and the settings icon must be visible on the main screen.
     */
    @Test
    public void launchGoesOnToTheMainScreenWithItsTiles() {
        MainActivity main = startMain();
        int[] tiles = {R.id.main_audio_edit_layout, R.id.main_audio_conversion_layout, R.id.main_audio_video_layout,
                R.id.main_audio_merger_layout, R.id.main_voice_changer_layout, R.id.main_portfolio_layout,
                R.id.main_setting_iv};
        for (int tile : tiles) {
            assertEquals(View.VISIBLE, main.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void backShowsTheExitDialogWhichLeaves() {
        MainActivity main = startMain();
        // onBackPressed is called directly instead of through a key event.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its TAG, so it must be shown under that tag.
        DialogFragment exit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(ExitBottomRandomDialog.TAG);
        assertNotNull(exit);
        ((AlertDialog) exit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button is expected to finish the main screen once posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void backInLandscapeFinishesAtOnce() {
        // With the land qualifier, Back finishes immediately: no idling is needed and no exit
        // dialog is ever added.
        MainActivity main = startMain();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ExitBottomRandomDialog.TAG));
    }

    @Test
    public void eachTileOpensItsTargetAfterThePermission() {
        // Granted before any click, so each tile goes straight to its start instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Each row holds the tile id, the expected media_type extra, the maximum selectable count
        // and the accepted file types; e.g. the edit tile picks 1 audio file and the merger up to
        // 5.
        Object[][] pickers = {
                {R.id.main_audio_conversion_layout, MediaSelectorType.AUDIO, 9, FileTypes.convertAudioTypes},
                {R.id.main_audio_video_layout, MediaSelectorType.VIDEO, 9, FileTypes.videoTypes},
                {R.id.main_audio_edit_layout, MediaSelectorType.AUDIO, 1, FileTypes.editAudioTypes},
                {R.id.main_audio_merger_layout, MediaSelectorType.AUDIO, 5, FileTypes.editAudioTypes}};
        MainActivity main = startMain();
        for (Object[] tile : pickers) {
            main.findViewById((Integer) tile[0]).performClick();
            // Each read removes that start from the recorded queue, so the next iteration sees the
            // next tile's start.
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(FileSelectionActivity.class.getName(), picker.getComponent().getClassName());
            assertEquals(tile[1], picker.getSerializableExtra("media_type"));
            assertEquals(tile[2], picker.getIntExtra("media_max_select_num", 0));
            // Compares the arrays in order, so the same types in another order would fail.
            assertArrayEquals((String[]) tile[3], picker.getStringArrayExtra("file_type"));
        }
        // Record, portfolio and settings are started plainly, not for a result.
        main.findViewById(R.id.main_voice_changer_layout).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_portfolio_layout).performClick();
        assertEquals(PortfolioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_setting_iv).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageShowsTheSettingsDialog() {
        MainActivity main = startMain();
        // Storage is not granted in this test, so the click asks for it instead of opening the
        // picker.
        main.findViewById(R.id.main_audio_video_layout).performClick();
        // The system's permission dialog answers "deny".
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The click's request is answered through onRequestPermissionsResult with every permission
        // denied, as the system dialog would answer.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        // The settings dialog is found by its type among the fragments, not by a tag.
        boolean dialogShown = main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof CommonDialog);
        assertTrue(dialogShown);
        // Drains every start made for a result; none may be the file picker, and starts without a
        // component compare as an empty name.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(FileSelectionActivity.class.getName(), started.intent.getComponent() == null ? "" : started.intent.getComponent().getClassName());
        }
    }
}
