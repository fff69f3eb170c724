package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

/**
 * The equaliser panel's model: works on the selected asset of the editor. loadGains() loads the asset's ten
 * band gains (-10..10 dB); the bars read and write them through getBand31/setBand31 .. getBand16k/setBand16k;
 * selectType(type) picks a preset (-1 none, 0..7, 8 custom) whose type getTypeData() tells; applyGains()
 * applies the gains to the asset.
 */
public class BalanceViewModel extends AndroidViewModel {
    /** Presets 0..7: pops, classical, jazz, rock, R&B, ballads, dance, Chinese style (bands 31 Hz..16 kHz). */
    static final int[][] PRESETS = {
            {-1, 1, 3, 4, 3, 0, -1, -1, -1, -1},
            {0, 0, 0, 0, 0, 0, -3, -3, -3, -5},
            {0, 0, 1, 3, 3, 3, 0, 2, 3, 4},
            {4, 3, -3, -4, -1, 2, 4, 5, 5, 5},
            {2, 6, 5, 1, -2, -1, 2, 2, 3, 3},
            {3, 1, 0, -1, 0, 1, 3, 4, 3, 2},
            {5, 4, 1, 0, 0, -2, -2, -2, 0, 0},
            {-2, 0, 2, 1, 0, 1, 3, 4, 3, 2},
    };
    protected EditorViewModel editorViewModel;
    private final int[] gains = new int[10];
    private final MutableLiveData<Integer> typeData = new MutableLiveData<>(-1);

    public BalanceViewModel(@NonNull Application application) {
        super(application);
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
    }

    public EditorViewModel getEditorViewModel() {
        return editorViewModel;
    }

    private HAEAudioAsset asset() {
        HAEAsset asset = editorViewModel == null ? null : editorViewModel.getSelectedAsset();
        return asset instanceof HAEAudioAsset ? (HAEAudioAsset) asset : null;
    }

    /** Loads the selected asset's gains and its type. */
    public void loadGains() {
        HAEAudioAsset asset = asset();
        int[] eq = asset == null ? new int[10] : asset.getEqualizer();
        System.arraycopy(eq, 0, gains, 0, 10);
        typeData.setValue(typeOf(gains));
    }

    private static int typeOf(int[] g) {
        boolean flat = true;
        for (int v : g) {
            flat &= v == 0;
        }
        if (flat) {
            return -1;
        }
        for (int i = 0; i < PRESETS.length; i++) {
            if (java.util.Arrays.equals(PRESETS[i], g)) {
                return i;
            }
        }
        return 8;
    }

    public MutableLiveData<Integer> getTypeData() {
        return typeData;
    }

    /** Selects a type: a preset's gains, none (flat); custom keeps the gains. */
    public void selectType(int type) {
        if (type == -1) {
            java.util.Arrays.fill(gains, 0);
        } else if (type >= 0 && type < PRESETS.length) {
            System.arraycopy(PRESETS[type], 0, gains, 0, 10);
        }
        typeData.setValue(type);
    }

    /** Applies the gains to the selected asset. */
    public void applyGains() {
        HAEAudioAsset asset = asset();
        if (asset != null) {
            asset.setEqualizer(gains);
        }
    }

    private void set(int band, int value) {
        gains[band] = Math.max(-10, Math.min(10, value));
    }

    public int getBand31() { return gains[0]; }
    public void setBand31(int v) { set(0, v); }
    public int getBand62() { return gains[1]; }
    public void setBand62(int v) { set(1, v); }
    public int getBand125() { return gains[2]; }
    public void setBand125(int v) { set(2, v); }
    public int getBand250() { return gains[3]; }
    public void setBand250(int v) { set(3, v); }
    public int getBand500() { return gains[4]; }
    public void setBand500(int v) { set(4, v); }
    public int getBand1k() { return gains[5]; }
    public void setBand1k(int v) { set(5, v); }
    public int getBand2k() { return gains[6]; }
    public void setBand2k(int v) { set(6, v); }
    public int getBand4k() { return gains[7]; }
    public void setBand4k(int v) { set(7, v); }
    public int getBand8k() { return gains[8]; }
    public void setBand8k(int v) { set(8, v); }
    public int getBand16k() { return gains[9]; }
    public void setBand16k(int v) { set(9, v); }
}
