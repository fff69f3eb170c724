/*
 * A horizontal scroller holding one LinearLayout row of TextViews, one per TabItem and in the same
 * order as items; refresh relies on that order to style child i from item i. Clicking a view calls
 * selectTab, which records the selection, restyles the row and passes the index and the new and
 * previous items to each listener. setTabItems rebuilds the row and clears the selection without
 * notifying anyone.
 */
package com.huawei.hms.audioeditor.ui.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of text tabs. selectTab/setSelectedTab select one (and tell the listeners),
 * addTabSelectedListener/addOnTabSelectedListener add a listener.
 */
public class TabTopLayout extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<TabItem<?>> items = new ArrayList<>();
    private final List<TabSelector.OnTabSelectedListener<TabItem<?>>> listeners = new ArrayList<>();
    private TabItem<?> selected;

    public TabTopLayout(Context context) {
        this(context, null);
    }

    public TabTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content in width, so it can grow past the screen and scroll.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void setTabItems(List<? extends TabItem<?>> tabItems) {
        items.clear();
        items.addAll(tabItems);
        row.removeAllViews();
        // After a rebuild no tab is highlighted until selectTab is called.
        selected = null;
        for (TabItem<?> item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item.name);
            tv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.setMarginStart(item.marginStart);
            lp.setMarginEnd(item.marginEnd);
            tv.setOnClickListener(v -> selectTab(item));
            row.addView(tv, lp);
        }
        refresh();
    }

    public List<TabItem<?>> getTabItems() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(items);
    }

    public TabItem<?> getSelectedTab() {
        return selected;
    }

    public void selectTab(TabItem<?> item) {
        int index = items.indexOf(item);
        // indexOf matches by equals, while the repeat check uses identity. An unknown item, or the
        // tab already selected, returns without notifying anyone.
        if (index < 0 || item == selected) {
            return;
        }
        TabItem<?> previous = selected;
        selected = item;
        refresh();
        // Iterating over a copy lets a listener add another listener during the callback without a
        // ConcurrentModificationException.
        for (TabSelector.OnTabSelectedListener<TabItem<?>> l : new ArrayList<>(listeners)) {
            l.onTabSelected(index, item, previous);
        }
    }

    public void setSelectedTab(TabItem<?> item) {
        selectTab(item);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addTabSelectedListener(TabSelector.OnTabSelectedListener<? super TabItem<?>> listener) {
        // The raw cast lets one list hold listeners typed for TabItem or any supertype of it; all
        // of them are called with TabItem arguments.
        listeners.add((TabSelector.OnTabSelectedListener) listener);
    }

    @SuppressWarnings("rawtypes")
    public void addOnTabSelectedListener(TabSelector.OnTabSelectedListener listener) {
        addTabSelectedListener(listener);
    }

    private void refresh() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tv = (TextView) row.getChildAt(i);
            TabItem<?> item = items.get(i);
            // With selectedSize 16 and normalSize 14, the chosen tab's text grows by 2 sp.
            boolean on = item == selected;
            tv.setSelected(on);
            tv.setTextColor(on ? item.selectedColor : item.normalColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? item.selectedSize : item.normalSize);
        }
    }
}
