package com.huawei.hms.audioeditor.ui.common.widget.tab;

/**
 * One tab of a TabTopLayout: its name, colours (selected / normal), text sizes (sp, selected / normal) and
 * horizontal margins (px, start / end).
 */
public class TabItem<T> {
    public final String name;
    public final boolean showIndicator;
    public final int selectedColor;
    public final int normalColor;
    public final int selectedSize;
    public final int normalSize;
    public final int marginStart;
    public final int marginEnd;
    public T tag;

    public TabItem(String name, boolean showIndicator, int selectedColor, int normalColor, int selectedSize,
                   int normalSize, int marginStart, int marginEnd) {
        this.name = name;
        this.showIndicator = showIndicator;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }
}
