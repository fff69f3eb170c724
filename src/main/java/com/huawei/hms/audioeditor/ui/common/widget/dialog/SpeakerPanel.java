/*
 * A single-choice list whose ArrayAdapter wraps the panel's own names list. updateSelection
 * replaces that list's contents in place and then checks at most one row.
 */
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text-to-speech speaker dialog's list: the speakers' names, one checked.
 */
public class SpeakerPanel extends ListView {
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public SpeakerPanel(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names);
        setAdapter(adapter);
    }

    /** Shows these names with the one at checkedPosition checked (-1: none). */
    public void updateSelection(List<String> speakerNames, int checkedPosition) {
        // The adapter reads this same list, so it is cleared and refilled rather than replaced; a
        // null argument leaves the list empty.
        names.clear();
        if (speakerNames != null) {
            names.addAll(speakerNames);
        }
        adapter.notifyDataSetChanged();
        // Old choices are cleared first, so an out-of-range position, such as 5 for three names,
        // leaves nothing checked.
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < names.size()) {
            setItemChecked(checkedPosition, true);
        }
    }
}
