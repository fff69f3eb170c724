/*
 * Holds two untyped fields and implements two callbacks that read them differently. A language
 * item click forwards to the text-to-speech panel fragment with the list and the clicked position.
 * apply forwards both fields and its argument to a_2.c.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.LanguageAdapter;

import java.util.List;

public final class SpeakerItemClickListener implements LanguageAdapter.LanguageItemClickListener, z6.f_2 {

    public final Object fragment;

    public final Object list;

    public SpeakerItemClickListener(Object fragment, Object list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onItemClick(View view, int position) {
        AudioTextToSpeechPanelFragment.onLanguageItemClick((AudioTextToSpeechPanelFragment) fragment,
            (List) list, view, position);
    }

    /**
     * Here the fields are cast to a_2 and Throwable[], so this method works only on an instance
     * built with those types.
     */
    @Override
    public final Object apply(Object value) {
        return com.huawei.hms.network.file.a.a_2.c((com.huawei.hms.network.file.a.a_2) fragment,
            (Throwable[]) list, value);
    }

}
