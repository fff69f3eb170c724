/*
 * Lists the effects offered on three tabs, each entry as a name paired with an audio filter
 * string, and the voice types as pitch factors with names. effects and voices build the panel item
 * lists and mark the current choice. effectName and effectFilter look up an entry after valid has
 * checked its tab and order.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects the effect and voice-change panels offer, each with the audio filter the engine's export
 * applies: tab 0 styles, tab 1 environments, tab 2 sound fields (order 0 = none), and the voice types (pitch).
 */
public final class EffectCatalog {
    /**
     * The private constructor means the class is used only through its static members.
     */
    private EffectCatalog() {
    }

    /** {name, audio filter} per tab, by order. */
    static final String[][][] EFFECTS = {
            {{"None", null}, {"Bass boost", "bass=g=8"}, {"Treble boost", "treble=g=6"},
                    {"Vocal", "equalizer=f=2500:t=o:w=1.5:g=5,highpass=f=100"}, {"Warm", "bass=g=4,treble=g=-3"}},
            {{"None", null}, {"Broadcast", "highpass=f=400,lowpass=f=4000,acompressor"},
                    {"Phonograph", "lowpass=f=3500,highpass=f=200,vibrato=f=0.6:d=0.1"},
                    {"Underwater", "lowpass=f=450,aecho=0.8:0.7:40:0.3"}, {"Phone", "highpass=f=300,lowpass=f=3400"}},
            {{"None", null}, {"Wide", "extrastereo=m=2.5"}, {"Concert hall", "aecho=0.8:0.88:60|120:0.4|0.25"},
                    {"Surround", "apulsator=hz=0.125"}, {"Church", "aecho=0.8:0.9:500|900:0.3|0.2"}},
    };
    /**
     * This table has the same shape as EFFECTS, one icon per tab and order, and effects indexes
     * both with the same i.
     */
    static final int[][] ICONS = {
            {R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect},
            {R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect},
            {R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect, R.drawable.icon_effect},
    };

    /** The list of a tab, the entry named selectedName marked. */
    public static List<SoundFieldCommonStyleBean> effects(int tab, String selectedName) {
        List<SoundFieldCommonStyleBean> list = new ArrayList<>();
        for (int i = 0; i < EFFECTS[tab].length; i++) {
            String name = EFFECTS[tab][i][0];
            // With no selected name, order 0 ("None") is marked. Otherwise an entry is marked when
            // its name matches exactly.
            boolean selected = selectedName == null ? i == 0 : name.equals(selectedName);
            list.add(new SoundFieldCommonStyleBean(name, ICONS[tab][i], i, selected));
        }
        return list;
    }

    public static String effectName(int tab, int order) {
        // An out-of-range tab or order gives null rather than an exception. Order 0 is valid and
        // its filter is null.
        return valid(tab, order) ? EFFECTS[tab][order][0] : null;
    }

    public static String effectFilter(int tab, int order) {
        return valid(tab, order) ? EFFECTS[tab][order][1] : null;
    }

    static boolean valid(int tab, int order) {
        // Both indices are bounds-checked, with order checked against its own tab's length.
        return tab >= 0 && tab < EFFECTS.length && order >= 0 && order < EFFECTS[tab].length;
    }

    /** Voice types: pitch factors (1 = original). */
    static final Object[][] VOICES = {
            {1.0f, "Original"}, {1.5f, "Child"}, {1.25f, "Female"}, {0.8f, "Male"}, {0.6f, "Monster"}, {2.0f, "Cartoon"},
    };

    public static List<VoiceTypeBean> voices(float selectedPitch) {
        List<VoiceTypeBean> list = new ArrayList<>();
        for (Object[] v : VOICES) {
            // The first element of each voice must be a Float for this cast to work.
            float type = (Float) v[0];
            // The pitch must match exactly to be marked: a selectedPitch of 1.25f marks "Female",
            // but 1.2499f marks nothing.
            list.add(new VoiceTypeBean(type, R.drawable.icon_change_voice, (String) v[1], type == selectedPitch));
        }
        return list;
    }
}
