/*
 * Runs a material search when the soft keyboard's search action fires: it hides the keyboard from
 * the focused window, then calls search with the search field's text. Other actions return false
 * so the key is not consumed. A search action while no focused view with a window token exists
 * also returns false.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public SearchEditorActionListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 3: search action of the soft keyboard
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // All three checks must pass before the input method service is asked to hide the
            // keyboard; if any fails, the search is skipped as well.
            if (fragment.getActivity() != null &&
                    fragment.getActivity().getCurrentFocus() != null &&
                    fragment.getActivity().getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) AudioMaterialSearchPanelFragment.getSearchEdit(fragment).getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                fragment.search(AudioMaterialSearchPanelFragment.getSearchEdit(fragment).getText().toString());
                return true;
            }
            return false;
        }
        return false;
    }
}
