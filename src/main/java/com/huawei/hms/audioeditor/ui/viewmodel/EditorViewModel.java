package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's shared state (scoped to the editor activity): the SDK editor, the assets of the timeline, the
 * selected asset, the play time and the edits the menu and panels make on the selected asset.
 */
public class EditorViewModel extends AndroidViewModel {
    private HuaweiAudioEditor editor;
    /** Kept as one list object, updated in place, so readers holding it see the current asset count. */
    private final List<HAEAudioAsset> assetList = new ArrayList<>();
    private final MutableLiveData<List<HAEAudioAsset>> assetsData = new MutableLiveData<>();
    private final MutableLiveData<Long> currentTime = new MutableLiveData<>(0L);
    private final MutableLiveData<String> selectedUuid = new MutableLiveData<>("");
    private final MutableLiveData<String> textData = new MutableLiveData<>("");
    private final MutableLiveData<Long> durationData = new MutableLiveData<>(0L);
    private final MutableLiveData<Boolean> busyData = new MutableLiveData<>(false);

    public EditorViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditor(HuaweiAudioEditor editor) {
        this.editor = editor;
        refreshAssets();
    }

    public HuaweiAudioEditor getEditor() {
        return editor;
    }

    /** Re-reads the assets from the timeline and tells the observers. */
    public void refreshAssets() {
        synchronized (assetList) {
            assetList.clear();
            if (editor != null) {
                assetList.addAll(editor.getTimeLine().getAllAssets());
            }
        }
        assetsData.setValue(new ArrayList<>(assetList));
        durationData.setValue(editor == null ? 0L : editor.getTimeLine().getEndTime());
        String uuid = selectedUuid.getValue();
        if (!TextUtils.isEmpty(uuid) && getAudioAsset(uuid) == null) {
            setText("");
        }
    }

    /** Same as refreshAssets; the panels call it after changing the selected asset. */
    public void refreshAsset() {
        refreshAssets();
    }

    public MutableLiveData<List<HAEAudioAsset>> getAssetsData() {
        return assetsData;
    }

    public MutableLiveData<Long> getDurationData() {
        return durationData;
    }

    public MutableLiveData<Long> getCurrentTime() {
        return currentTime;
    }

    public MutableLiveData<String> getSelectedUuid() {
        return selectedUuid;
    }

    public MutableLiveData<String> getTextData() {
        return textData;
    }

    public MutableLiveData<Boolean> getBusyData() {
        return busyData;
    }

    public List<HAEAudioAsset> getAudioAssets() {
        synchronized (assetList) {
            return new ArrayList<>(assetList);
        }
    }

    public HAEAudioAsset getAudioAsset(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        for (HAEAudioAsset asset : getAudioAssets()) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    public HAEAsset getSelectedAsset() {
        return getAudioAsset(selectedUuid.getValue());
    }

    /** Selects an asset: its name becomes the editor's text (an empty text goes back to the main menu). */
    public void selectAsset(String uuid) {
        HAEAudioAsset asset = getAudioAsset(uuid);
        if (asset == null) {
            setText("");
            return;
        }
        selectedUuid.setValue(uuid);
        textData.setValue(new File(asset.getPath()).getName());
    }

    /** Sets the editor's text; an empty text also drops the selection. */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            selectedUuid.setValue("");
        }
        textData.setValue(text);
    }

    public long getPlayTime() {
        Long time = currentTime.getValue();
        return time == null ? 0 : time;
    }

    public void setPlayTime(long time) {
        currentTime.setValue(time);
    }

    public boolean isBusy() {
        Boolean busy = busyData.getValue();
        return busy != null && busy;
    }

    public void setBusy(boolean busy) {
        busyData.setValue(busy);
    }

    public HAEAudioLane getLaneOf(HAEAsset asset) {
        return editor == null || asset == null ? null : editor.getTimeLine().getAudioLane(asset.getLaneIndex());
    }

    public void deleteSelectedAsset() {
        HAEAsset asset = getSelectedAsset();
        HAEAudioLane lane = getLaneOf(asset);
        if (lane == null) {
            return;
        }
        if (editor.isPlaying()) {
            editor.pauseTimeLine();
        }
        lane.removeAsset(asset.getUuid());
        // the main lane closes the gap the asset leaves
        if (lane.getIndex() == 0) {
            lane.shiftAssets(asset.getEndTime(), -(asset.getEndTime() - asset.getStartTime()));
        }
        setText("");
        refreshAssets();
    }

    /** Splits the selected asset at the play time; the right part is selected. */
    public boolean splitSelectedAsset() {
        HAEAsset asset = getSelectedAsset();
        HAEAudioLane lane = getLaneOf(asset);
        if (lane == null) {
            return false;
        }
        HAEAudioAsset right = lane.splitAsset(asset.getUuid(), getPlayTime());
        refreshAssets();
        if (right != null) {
            selectAsset(right.getUuid());
        }
        return right != null;
    }

    /** Copies the selected asset: right after it on its lane (shifting the rest), or onto a new lane. */
    public boolean copySelectedAsset(boolean sameLane) {
        HAEAsset asset = getSelectedAsset();
        HAEAudioLane lane = getLaneOf(asset);
        if (lane == null) {
            return false;
        }
        HAEAudioAsset copy = ((HAEAudioAsset) asset).copy();
        if (sameLane) {
            long length = asset.getEndTime() - asset.getStartTime();
            lane.shiftAssets(asset.getEndTime(), length);
            lane.appendAudioAsset(copy, asset.getEndTime());
        } else {
            editor.getTimeLine().appendAudioLane().appendAudioAsset(copy, asset.getStartTime());
        }
        refreshAssets();
        return true;
    }

    /** Sets the selected asset's fades (ms). */
    public void setFadeInOut(int fadeInMs, int fadeOutMs) {
        HAEAsset asset = getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            ((HAEAudioAsset) asset).setFadeInTime(fadeInMs);
            ((HAEAudioAsset) asset).setFadeOutTime(fadeOutMs);
        }
    }

    /** Sets the selected asset's cut (source ms skipped at the start and at the end). */
    public void setCut(String uuid, long trimIn, long trimOut) {
        HAEAudioAsset asset = getAudioAsset(uuid);
        if (asset != null) {
            asset.setTrimOut(0);
            asset.setTrimIn(trimIn);
            asset.setTrimOut(trimOut);
            refreshAssets();
        }
    }

    /** Adds a file (library, recording, speech) on a free lane at the play time; false if it cannot be read. */
    public boolean addAudio(String name, String path, boolean select) {
        if (editor == null || path == null) {
            return false;
        }
        HAEAudioAsset asset = editor.addAudioOnNewLane(path, getPlayTime());
        refreshAssets();
        if (asset != null && select) {
            selectAsset(asset.getUuid());
        }
        return asset != null;
    }

    /** Paths of every asset (for the waveform cache). */
    public List<String> getAssetPaths() {
        List<String> paths = new ArrayList<>();
        for (HAEAudioAsset asset : getAudioAssets()) {
            paths.add(asset.getPath());
        }
        return paths;
    }

    /** Whether the editor's text names no asset of the timeline any more (a stale selection). */
    public boolean isSelectionStale() {
        String uuid = selectedUuid.getValue();
        return !TextUtils.isEmpty(uuid) && getAudioAsset(uuid) == null;
    }

    /**
     * Applies effect order of tab (0 style, 1 environment, 2 sound field; EffectCatalog) to the selected
     * asset; order 0 removes it. False when nothing is selected.
     */
    public boolean applyEffect(int tab, int order) {
        HAEAsset asset = getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset) || !EffectCatalog.valid(tab, order)) {
            return false;
        }
        if (order == 0) {
            ((HAEAudioAsset) asset).setEffect(null, null);
        } else {
            ((HAEAudioAsset) asset).setEffect(tab + ":" + EffectCatalog.effectName(tab, order),
                    EffectCatalog.effectFilter(tab, order));
        }
        return true;
    }

    /** The selected asset's effect as {tab, order} (EffectCatalog), {0, 0} when it has none. */
    public int[] getSelectedEffect() {
        HAEAsset asset = getSelectedAsset();
        String name = asset instanceof HAEAudioAsset ? ((HAEAudioAsset) asset).getEffectName() : null;
        for (int tab = 0; name != null && tab < EffectCatalog.EFFECTS.length; tab++) {
            for (int order = 1; order < EffectCatalog.EFFECTS[tab].length; order++) {
                // the name setEffect gave it
                if (name.equals(tab + ":" + EffectCatalog.effectName(tab, order))) {
                    return new int[] {tab, order};
                }
            }
        }
        return new int[] {0, 0};
    }

    /** Sets the selected asset's voice type (a pitch factor, 1 = original), keeping its speed. */
    public boolean setVoiceType(float pitch) {
        HAEAsset asset = getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) asset).setSpeed(asset.getSpeed(), pitch);
        return true;
    }

    /** Sets the volume of the selected asset, or of every asset when global. */
    public void setVolume(float volume, boolean global) {
        if (global) {
            for (HAEAudioAsset asset : getAudioAssets()) {
                asset.setVolume(volume);
            }
        } else if (getSelectedAsset() instanceof HAEAudioAsset) {
            ((HAEAudioAsset) getSelectedAsset()).setVolume(volume);
        }
    }

    /** Sets the selected asset's volume and speed (its pitch kept); the lane's later assets follow its new end. */
    public void setVolumeSpeed(float volume, float speed) {
        HAEAsset asset = getSelectedAsset();
        HAEAudioLane lane = getLaneOf(asset);
        if (!(asset instanceof HAEAudioAsset) || lane == null) {
            return;
        }
        long oldEnd = asset.getEndTime();
        ((HAEAudioAsset) asset).setVolume(volume);
        ((HAEAudioAsset) asset).setSpeed(speed, ((HAEAudioAsset) asset).getPitch());
        long delta = asset.getEndTime() - oldEnd;
        if (delta != 0) {
            for (HAEAudioAsset other : lane.getAssets()) {
                if (other != asset && other.getStartTime() >= oldEnd) {
                    other.setStartTime(other.getStartTime() + delta);
                }
            }
        }
    }

    /** Sets the selected asset's spatial position as a pan (-1 left .. 1 right). */
    public boolean setPan(float pan) {
        HAEAsset asset = getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) asset).setPan(pan);
        return true;
    }

    /** Adds a library material (its downloaded file) to the timeline. */
    public boolean applyMaterial(com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent content) {
        return content != null && addAudio(content.getContentName(), content.getLocalPath(), false);
    }

    /** Adds a produced file (recording, speech) to the timeline, selected. */
    public static void handleResult(EditorViewModel viewModel, String path) {
        if (viewModel != null && !TextUtils.isEmpty(path)) {
            viewModel.addAudio(new File(path).getName(), path, true);
        }
    }
}
