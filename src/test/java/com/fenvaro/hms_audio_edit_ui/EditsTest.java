/*
 * Exercises the editor's bottom-menu edits on a single generated tone. A test opens the editor
 * through EditorTest.open, selects a track on the timeline, taps a menu entry by its label, works
 * the panel that appears and confirms or cancels it. It then checks the values held by the
 * HAEAudioAsset and the timeline. The visible panel is taken to be the primary navigation fragment
 * of the child fragment manager under audio_menu_item_fragment, and assertBackAtMenu uses the same
 * lookup to tell that the menu is showing again. Taps and drags are followed by idling the main
 * looper, so queued fragment transactions and callbacks have run before anything is asserted.
 */
package com.fenvaro.hms_audio_edit_ui;

import static com.fenvaro.hms_audio_edit_ui.EditorTest.assets;
import static com.fenvaro.hms_audio_edit_ui.EditorTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.hms_audio_edit_ui.activity.HmsAudioEditActivity;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;

import host.MediaStoreHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The editor's edits and effects from its bottom menu, on the selected asset. */
@RunWith(RobolectricTestRunner.class)
public class EditsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by the open call in each test; every helper reads it, so none of them works before a
     * test has opened the editor.
     */
    private HmsAudioEditActivity editor;

    @After
    public void close() {
        screens.forEach(screen -> screen.pause().stop().destroy());
    }

    /**
     * Opens one tone of the given length and selects its only asset, at index 0.
     */
    private HAEAudioAsset openAndSelect(int seconds) throws Exception {
        editor = open(screens, new MediaStoreHost().addAudio(tmp.getRoot(), "tone.wav", seconds));
        return select(0);
    }

    /** Taps the track of the asset on the timeline, once the timeline shows it. */
    private HAEAudioAsset select(int index) throws InterruptedException {
        // The asset is captured before waiting, and the track is matched against it by identity
        // (==), so a track showing a different asset object does not count.
        HAEAudioAsset asset = assets(editor).get(index);
        // A one-element array lets the lambda hand back the view it found.
        View[] track = new View[1];
        // Searches the whole tree from the decor view and polls, because track views exist only
        // once the timeline has put the asset on screen.
        MediaStoreHost.await(() -> (track[0] = views(editor.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof WaveMasterTrackView && ((WaveMasterTrackView) v).getAsset() == asset)
                .findFirst().orElse(null)) != null);
        track[0].performClick();
        // Idles so the selection has reached the editor before any menu entry is tapped.
        idle();
        return asset;
    }

    /**
     * Depth-first, pre-order collection of the view and all of its descendants into the given
     * list, which is also returned.
     */
    private static List<View> views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }

    /** A user's scroll of the timeline (stopped) moves the play head. */
    private void seek(long ms) {
        View wave = editor.findViewById(R.id.hcv_wave);
        // A down event before the scroll and an up event after it frame the scroll as a touch
        // gesture. The target is msToPx(ms) plus one pixel; for example, 1000 ms scrolls one pixel
        // past the 1000 ms mark.
        wave.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wave.scrollTo((int) BaseTrackView.msToPx(editor, ms) + 1, 0);
        wave.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** Taps the bottom menu's entry with that label. */
    private void menu(int label) {
        // Finds the entry by its displayed label in the editor's current resources.
        click(editor.findViewById(R.id.rv_menu_edit), editor.getString(label));
    }

    /** Taps the row of a list that shows the text. */
    private static void click(RecyclerView list, String text) {
        // The list is measured 5000 px wide with an unspecified height and laid out 200 px tall,
        // so the RecyclerView binds a wide row of entries; only entries it has bound can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 5000, 200);
        for (View v : views(list, new ArrayList<>())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                // Climbs from the matching text to the nearest view with a click listener, since
                // the label may sit inside a clickable row rather than being clickable itself.
                for (; !v.hasOnClickListeners(); v = (View) v.getParent()) { }
                v.performClick();
                idle();
                return;
            }
        }
        // Naming the missing label in the failure shows which entry could not be found.
        throw new AssertionError("no entry " + text);
    }

    /**
     * The primary navigation fragment of the menu host's child fragment manager is what the
     * helpers treat as the visible panel.
     */
    private Fragment shown() {
        return editor.getSupportFragmentManager().findFragmentById(R.id.audio_menu_item_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T panel(int id) {
        // Looks the id up in the visible panel's view, so a panel swap between calls changes what
        // is found.
        return shown().requireView().findViewById(id);
    }

    private void tap(int id) {
        panel(id).performClick();
        idle();
    }

    /**
     * Reads a panel text view's content as a plain String for comparisons.
     */
    private String text(int id) { return ((TextView) panel(id)).getText().toString(); }

    private void drag(int id, int progress) {
        drag(panel(id), progress);
    }

    private static void drag(SeekBar bar, int progress) {
        // The listener is called first with fromUser true, as a finger drag would report it. Then
        // the bar is set so its own progress matches, because setProgress alone reports fromUser
        // false.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        bar.setProgress(progress);
    }

    private static void idle() {
        // Runs everything queued on the main looper at the current virtual time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertBackAtMenu() {
        assertTrue(String.valueOf(shown()), shown() instanceof AudioEditMenuFragment);
        // Also pauses the timeline, so a panel that started playback does not keep moving the play
        // head during the next step.
        editor.getEditor().pauseTimeLine();
    }

    @Test
    public void splitsAtThePlayHeadCopiesAndDeletes() throws Exception {
        openAndSelect(4);
        // At 50 ms the split is refused with a toast and there is still one asset; at 1000 ms it
        // makes two, the second starting at 1000 ms within 30 ms.
        seek(50);
        menu(R.string.audio_menu_split);
        assertEquals(editor.getString(R.string.no_split), ShadowToast.getTextOfLatestToast());
        assertEquals(1, assets(editor).size());
        seek(1000);
        menu(R.string.audio_menu_split);
        List<HAEAudioAsset> parts = assets(editor);
        assertEquals(2, parts.size());
        assertEquals(1000, parts.get(1).getStartTime(), 30);
        // Copying the first part, 0 to 1000 ms, gives three assets and moves the end from 4000 to
        // 5000 ms: the 4 s tone plus a 1 s copy.
        select(0);
        menu(R.string.audio_menu_copy);
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals(3, assets(editor).size());
        assertEquals(5000, editor.getEditor().getTimeLine().getEndTime(), 60);
        select(1);
        // Deleting the asset at index 1 leaves two assets and brings the end back to 4000 ms.
        menu(R.string.audio_menu_delete);
        assertEquals(2, assets(editor).size());
        assertEquals(4000, editor.getEditor().getTimeLine().getEndTime(), 60);
    }

    @Test
    public void volumeSpeedEqualiserAndFadesShowTheAssetsValueAndApply() throws Exception {
        HAEAudioAsset asset = openAndSelect(4);
        menu(R.string.audio_menu_volume);
        // Volume is shown in percent: an untouched asset reads 100, and bar position 150 confirms
        // as a volume of 1.5.
        assertEquals("100", text(R.id.tv_volume_value));
        drag(R.id.audio_volume_seek_bar_audio_volume, 150);
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals(1.5f, asset.getVolume(), 1e-3);
        menu(R.string.audio_menu_volume_speed);
        // The speed panel's value view shares the tv_volume_value id and reads +1.5 after the
        // volume change.
        assertEquals("+1.5", text(R.id.tv_volume_value));
        // Confirming bar position 50 turns the 4000 ms asset into 2000 ms.
        drag(R.id.sb_speed, 50);
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals(2000, asset.getDuration());
        menu(R.string.equilibrium);
        // Choosing a preset and then moving the 16k band stores the preset's values with the last
        // band replaced by -7. The reopened panel shows that band again and marks the custom
        // choice as selected.
        tap(R.id.tv_balance_rock);
        ((AudioVerticalSeekBar) panel(R.id.seek_bar_16k)).setProgressByUser(-7);
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertArrayEquals(new int[] {4, 3, -3, -4, -1, 2, 4, 5, 5, -7}, asset.getEqualizer());
        menu(R.string.equilibrium);
        assertEquals(-7, ((AudioVerticalSeekBar) panel(R.id.seek_bar_16k)).getProgress());
        assertTrue(panel(R.id.tv_balance_custom).isSelected());
        // Cancel closes the reopened equaliser without changing what was stored.
        tap(R.id.iv_panel_cancel);
        menu(R.string.fade_in_and_out);
        // Fade bars count tenths of a second: 5 gives 500 ms and 10 gives 1000 ms, and the
        // reopened panel writes 500 ms as 0.5s.
        drag(R.id.sb_fade_in, 5);
        drag(R.id.sb_fade_out, 10);
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals(500, asset.getFadeInTime());
        assertEquals(1000, asset.getFadeOutTime());
        menu(R.string.fade_in_and_out);
        assertEquals("0.5s", text(R.id.tv_fade_in_value));
    }

    @Test
    public void cancelOrBackLeavesTheAssetUnchanged() throws Exception {
        // Each panel is changed and cancelled, and the voice change panel is left with back.
        // Afterwards the asset must still have volume 1, 2000 ms, an all-zero equaliser and no
        // fade-in.
        HAEAudioAsset asset = openAndSelect(2);
        menu(R.string.audio_menu_volume);
        drag(R.id.audio_volume_seek_bar_audio_volume, 30);
        tap(R.id.iv_panel_cancel);
        menu(R.string.audio_menu_volume_speed);
        drag(R.id.sb_speed, 100);
        tap(R.id.iv_panel_cancel);
        menu(R.string.equilibrium);
        tap(R.id.tv_balance_jazz);
        tap(R.id.iv_panel_cancel);
        menu(R.string.fade_in_and_out);
        drag(R.id.sb_fade_in, 10);
        tap(R.id.iv_panel_cancel);
        menu(R.string.audio_menu_copy);
        tap(R.id.iv_panel_cancel);
        assertBackAtMenu();
        menu(R.string.audio_menu_voice_change);
        // Back inside a panel returns to the menu rather than asking to leave the editor, so no
        // confirmDialog appears.
        editor.onBackPressed();
        idle();
        assertBackAtMenu();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("confirmDialog"));
        assertEquals(1, assets(editor).size());
        assertEquals(1f, asset.getVolume(), 0);
        assertEquals(2000, asset.getDuration());
        assertArrayEquals(new int[10], asset.getEqualizer());
        assertEquals(0, asset.getFadeInTime());
    }

    @Test
    public void clipCutsTheAssetInAndOut() throws Exception {
        // No track is tapped here; the clip entry is used on the one asset straight after opening.
        editor = open(screens, new MediaStoreHost().addAudio(tmp.getRoot(), "tone.wav", 4));
        menu(R.string.audio_menu_clip);
        View clip = editor.findViewById(R.id.audio_clip_layout);
        assertEquals(View.VISIBLE, clip.getVisibility());
        // On the 4000 ms asset, a start of 1000 and an end of 2500 give trimIn 1000 and trimOut
        // 1500 (4000 minus 2500). That leaves 1500 ms, which is also where the timeline ends.
        drag(clip.findViewById(R.id.audio_clip_start_bar), 1000);
        drag(clip.findViewById(R.id.audio_clip_end_bar), 2500);
        // The confirm view here lives inside audio_clip_layout, not in a menu panel fragment, and
        // confirming hides that layout.
        clip.findViewById(R.id.iv_panel_sure).performClick();
        idle();
        HAEAudioAsset asset = assets(editor).get(0);
        assertEquals(1000, asset.getTrimIn());
        assertEquals(1500, asset.getTrimOut());
        assertEquals(1500, editor.getEditor().getTimeLine().getEndTime());
        assertEquals(View.GONE, clip.getVisibility());
    }

    @Test
    public void effectChoiceReachesTheAsset() throws Exception {
        HAEAudioAsset asset = openAndSelect(2);
        menu(R.string.menu_name_effect);
        TabLayout tabs = panel(R.id.tl_type);
        // Three tabs, with five entries in the second; the chosen effect is stored as tab index,
        // colon, label.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        RecyclerView list = panel(R.id.rv_voice_type);
        assertEquals(5, list.getAdapter().getItemCount());
        click(list, "Underwater");
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals("1:Underwater", asset.getEffectName());
        menu(R.string.menu_name_effect); // opens on it: a plain confirm keeps it
        assertEquals(1, ((TabLayout) panel(R.id.tl_type)).getSelectedTabPosition());
        tap(R.id.iv_panel_sure);
        assertEquals("1:Underwater", asset.getEffectName());
        menu(R.string.menu_name_effect); // a choice stays when another tab is looked at before the confirm
        click(panel(R.id.rv_voice_type), "Phone");
        ((TabLayout) panel(R.id.tl_type)).getTabAt(2).select();
        tap(R.id.iv_panel_sure);
        assertEquals("1:Phone", asset.getEffectName());
    }

    @Test
    public void voiceTypeReachesTheAsset() throws Exception {
        HAEAudioAsset asset = openAndSelect(2);
        menu(R.string.audio_menu_voice_change);
        // The Child voice stores a pitch of 1.5 on the asset.
        click(panel(R.id.rv_voice_type), "Child");
        tap(R.id.iv_panel_sure);
        assertBackAtMenu();
        assertEquals(1.5f, asset.getPitch(), 0);
    }

    @Test
    public void spatialAudioWithoutItsDownloadShowsTheErrorAndReturns() throws Exception {
        HAEAudioAsset asset = openAndSelect(2);
        // Without its download the panel never stays open: the menu is back at once, an error
        // toast shows, the loading view is hidden and pan stays 0.
        menu(R.string.audio_menu_space_render);
        assertBackAtMenu();
        assertEquals(editor.getString(R.string.text_to_audio_error_2), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(0f, asset.getPan(), 0);
    }
}
