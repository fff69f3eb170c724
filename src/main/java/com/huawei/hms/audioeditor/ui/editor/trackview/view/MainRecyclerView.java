package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The main line of the timeline (one row holding the tracks).
 */
public class MainRecyclerView extends RecyclerView {
    public MainRecyclerView(Context context) {
        super(context);
    }

    public MainRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Brings the row of the given index into view (observer of the selected index). */
    public static void scrollToIndex(MainRecyclerView view, Integer index) {
        if (index != null && index >= 0 && view.getAdapter() != null && index < view.getAdapter().getItemCount()) {
            view.scrollToPosition(index);
        }
    }
}
