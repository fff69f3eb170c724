/*
 * Drives the editor's library, text-to-speech, separation and recorder panels, each reached from
 * the bottom menu by its menu code. Every test starts from an editor opened on a three-second sine
 * tone that ffmpeg writes into the temporary folder. Library tests build a folder tree of such
 * files and point MaterialsCloudDataManager at it through a system property, which close clears
 * again. Waiting goes through until, which alternates real sleeps with 20 ms of main-looper time,
 * so that both work running in real time and tasks posted to the looper make progress. A panel
 * that succeeds is checked through added: it must leave a new audio lane whose first asset is an
 * existing file.
 */
package com.fenvaro.hms_audio_edit_ui;

import static com.fenvaro.hms_audio_edit_ui.EditorTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.RecorderWaveView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.menu.StepViewModel;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

import host.MediaRecorderHost;
import host.MediaStoreHost;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** The editor's library and AI panels from its bottom menu. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set before each test and shared by every helper.
     */
    private HmsAudioEditActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = open(screens, audio("song.wav", 3));
    }

    @After
    public void close() {
        // Clears the library root that some tests set, so the next test starts with no library
        // folder.
        System.clearProperty(MaterialsCloudDataManager.ROOT_PROPERTY);
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    private File audio(String path, int seconds) throws Exception {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        // ffmpeg's lavfi sine source writes a 440 Hz tone lasting the given seconds, in the format
        // implied by the file extension; error output is merged into standard output.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, file.getPath()).redirectErrorStream(true).start();
        // A non-zero ffmpeg exit fails the test before the file is used.
        assertEquals(0, p.waitFor());
        return file;
    }

    private static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked first, so one that already holds returns without idling.
        // Otherwise each round idles 20 ms of looper time and sleeps 20 ms of real time, failing
        // once 60 s of real time have passed.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Fragment panel() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.audio_menu_item_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        return panel().requireView().findViewById(id);
    }

    /** A tap on the bottom menu's entry with this code (found by its name: the editor drops entries it hides). */
    private void menu(int code) {
        // Turns the code into its label through StepViewModel's menu data; get() throws if no
        // entry has that code.
        String name = editor.getString(new ViewModelProvider(editor).get(StepViewModel.class).menuData.getValue()
                .stream().filter(item -> item.getMenuCode() == code).findFirst().get().getMenuName());
        RecyclerView menu = editor.findViewById(R.id.rv_menu_edit);
        TextView item = null;
        // Scrolls to one position at a time and lays the list out so that position's holder is
        // bound before it is read; the loop stops at the first row whose label matches.
        for (int position = 0; item == null || !name.contentEquals(item.getText()); position++) {
            menu.scrollToPosition(position);
            layout(menu);
            item = menu.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_menu_item);
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // A fixed, exact 1080 x 1800 layout gives views real sizes, so lists bind rows that can
        // then be read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    /**
     * Depth-first search returning the first view, the root included, that is an instance of type,
     * or null if there is none.
     */
    private static View find(View root, Class<?> type) {
        View found = type.isInstance(root) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), type);
        }
        return found;
    }

    /** The rows of a library panel's page, once loaded. */
    private RecyclerView rows() throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        // Polls until some child page of the panel has a view whose rv_materials list holds rows;
        // the array carries that list out of the lambda.
        until(() -> panel().getChildFragmentManager().getFragments().stream().anyMatch(page -> page.getView() != null
                && (rows[0] = page.requireView().findViewById(R.id.rv_materials)).getAdapter().getItemCount() > 0));
        return rows[0];
    }

    /** "Use" on the first row: back on the menu, the file is on a new lane; its name. */
    private String use(RecyclerView rows) throws Exception {
        layout(rows);
        // Lays the list out first so position 0 has a bound holder whose use button can be tapped.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_material_use).performClick();
        return added();
    }

    /** The file added on a new lane, once the menu is back. */
    private String added() throws Exception {
        // The lane count is taken before waiting, so the new lane is the one at that index.
        int lanes = editor.getEditor().getTimeLine().getAllAudioLane().size();
        until(() -> editor.getEditor().getTimeLine().getAllAudioLane().size() > lanes
                && panel() instanceof AudioEditMenuFragment);
        HAEAudioAsset asset = editor.getEditor().getTimeLine().getAllAudioLane().get(lanes).getAssets().get(0);
        // The new asset must point at a file that exists on disk.
        assertTrue(new File(asset.getPath()).isFile());
        return asset.getPath();
    }

    /**
     * Makes the active network report Wi-Fi transport with internet capability.
     */
    private static void network() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @Test
    public void libraryAndSearchAddACopyOfTheChosenMaterial() throws Exception {
        // Two folders each under sound_effect and sound_section; the root property is set only
        // once all the files exist.
        audio("library/sound_effect/birds/bird.wav", 1);
        audio("library/sound_effect/rain/rain.wav", 1);
        audio("library/sound_section/rock/guitar.wav", 1);
        audio("library/sound_section/jazz/sax.wav", 1);
        System.setProperty(MaterialsCloudDataManager.ROOT_PROPERTY, new File(tmp.getRoot(), "library").getPath());
        menu(102);
        RecyclerView effects = rows();
        // The first library shows two tabs, one each for birds and rain.
        assertEquals(2, ((TabTopLayout) view(R.id.tab_top_layout)).getTabItems().size());
        // Use adds a copy under the editor's cache materials folder rather than the library file
        // itself; bird.wav comes first.
        assertEquals(new File(editor.getCacheDir(), "materials/bird.wav").getPath(), use(effects));
        menu(104);
        // The second library's first row is sax.wav.
        assertTrue(use(rows()).endsWith("/sax.wav"));
        menu(104);
        view(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) view(R.id.edt_search)).setText("guit");
        view(R.id.tv_search).performClick();
        RecyclerView found = (RecyclerView) view(R.id.list_view);
        until(() -> found.getAdapter().getItemCount() > 0);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(use(found).endsWith("/guitar.wav"));
    }

    @Test
    public void backFromSearchShowsTheMusicTabsOnceWithAllChosen() throws Exception {
        audio("library/sound_section/rock/guitar.wav", 1);
        audio("library/sound_section/jazz/sax.wav", 1);
        System.setProperty(MaterialsCloudDataManager.ROOT_PROPERTY, new File(tmp.getRoot(), "library").getPath());
        menu(104);
        RecyclerView page = rows();
        TabTopLayout tabs = (TabTopLayout) view(R.id.tab_top_layout);
        // The tab at index 2 shows a single row.
        tabs.selectTab(tabs.getTabItems().get(2));
        until(() -> page.getAdapter().getItemCount() == 1);
        view(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the library can't be reached any more: back on its panel, only the list it had comes again
        System.clearProperty(MaterialsCloudDataManager.ROOT_PROPERTY);
        editor.onBackPressed();
        // With the root cleared, back from search shows the error layout yet still three tabs, and
        // the page's content_id is the absolute path of sound_section.
        until(() -> view(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(3, ((TabTopLayout) view(R.id.tab_top_layout)).getTabItems().size());
        assertEquals(new File(tmp.getRoot(), "library/sound_section").getAbsolutePath(), AudioMaterialPanelFragment
                .getSoundEffectFragment((AudioMaterialPanelFragment) panel()).requireArguments().getString("content_id"));
    }

    @Test
    public void withNoFolderTheLibrariesShowTheirEmptyState() throws Exception {
        // With no root set, both libraries show the empty text, then close through different
        // views: iv_certain for 102 and iv_close for 104.
        for (int code : new int[]{102, 104}) {
            menu(code);
            until(() -> view(R.id.error_layout).getVisibility() == View.VISIBLE);
            assertEquals(editor.getString(R.string.audio_materials_empty), ((TextView) view(R.id.error_text)).getText().toString());
            view(code == 102 ? R.id.iv_certain : R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void textToSpeechRefusesEmptyTextAndAddsTheSpokenText() throws Exception {
        network();
        menu(103);
        // the speakers come first (their arrival ends the panel's busy state)
        until(() -> AudioTextToSpeechPanelFragment.getSelectedIndex((AudioTextToSpeechPanelFragment) panel()) != -1);
        RecyclerView results = (RecyclerView) view(R.id.list_view);
        // An audition with empty text only shows a toast.
        view(R.id.tv_audition).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.audio_tts_text_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.et_content)).setText("Hello from the audio editor");
        view(R.id.tv_audition).performClick();
        // One result row arrives after synthesis; confirming adds it as a lane, and 800 to 5000 ms
        // bounds the length of the spoken sentence.
        until(() -> results.getAdapter().getItemCount() == 1);
        view(R.id.iv_panel_sure).performClick();
        long millis = MediaStoreHost.probeMillis(new File(added()));
        assertTrue("speech of " + millis + " ms", millis > 800 && millis < 5000);
    }

    @Test
    public void separationPanelsSayThereIsNoNetworkAndReturnToTheMenu() throws Exception {
        network();
        // Laying out the whole window makes the track view present so it can be found and tapped,
        // which selects the asset before the separation entries are opened.
        layout(editor.getWindow().getDecorView());
        find(editor.getWindow().getDecorView(), WaveMasterTrackView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int code : new int[]{209, 210}) {
            // Toasts are reset for each code, so each check sees only the toast from that panel.
            ShadowToast.reset();
            menu(code);
            assertTrue(panel() instanceof BaseSeparationPanelFragment);
            until(() -> panel() instanceof AudioEditMenuFragment);
            assertEquals(editor.getString(R.string.text_to_audio_error_2), ShadowToast.getTextOfLatestToast());
        }
        // Neither separation panel added a lane.
        assertEquals(1, editor.getEditor().getTimeLine().getAllAudioLane().size());
    }

    @Test
    public void recorderAsksForTheMicrophoneAndAddsTheRecording() throws Exception {
        // Stores the path of a 10 s tone under MediaRecorderHost.KEY_SOURCE in the default
        // preferences before the recorder entry is tapped.
        PreferenceManager.getDefaultSharedPreferences(editor).edit()
                .putString(MediaRecorderHost.KEY_SOURCE, audio("voice.wav", 10).getPath()).commit();
        menu(101);
        // The recorder entry first requests RECORD_AUDIO; the panel appears only after the result
        // is delivered as granted.
        ShadowActivity.PermissionsRequest request = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel() instanceof AudioRecorderPanelFragment);
        TextView time = (TextView) view(R.id.tv_show_recorder_time);
        String atStart = time.getText().toString();
        view(R.id.iv_start_recorder).performClick();
        RecorderWaveView level = (RecorderWaveView) view(R.id.recorderWaveView);
        // Waits until both the level is above zero and the time text has changed, then records 500
        // ms more before stopping; the saved file must last between 1 and 5 s.
        until(() -> level.getLastVolume() > 0 && !atStart.equals(time.getText().toString()));
        Thread.sleep(500);
        view(R.id.iv_start_recorder).performClick();
        long millis = MediaStoreHost.probeMillis(new File(added()));
        assertTrue("recorded " + millis + " ms", millis > 1000 && millis < 5000);
    }
}
