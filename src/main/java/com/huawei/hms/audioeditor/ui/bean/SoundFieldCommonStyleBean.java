/*
 * Holds one style entry in a sound-field choice list: a name, an icon int, an ordering value and a
 * selected flag. Callers toggle the flag with setSelected and reorder entries with setStyleOrder.
 * The no-argument constructor leaves the strings null, the ints 0 and selected false.
 */
package com.huawei.hms.audioeditor.ui.bean;

public class SoundFieldCommonStyleBean {
    private String id;
    private String styleName;
    private int styleIcon;
    private int styleOrder;
    private String styleIconPath;
    private boolean selected;

    public SoundFieldCommonStyleBean() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SoundFieldCommonStyleBean{" + "id='" + id + '\'' + ", styleName='" + styleName + '\'' + ", styleIcon="
            + styleIcon + ", styleIconPath='" + styleIconPath + '\'' + '}';
    }

    /**
     * This constructor is the only way to set styleName and styleIcon, since neither field has a
     * setter.
     */
    public SoundFieldCommonStyleBean(String styleName, int styleIcon, int styleOrder, boolean selected) {
        this.styleName = styleName;
        this.styleIcon = styleIcon;
        this.styleOrder = styleOrder;
        this.selected = selected;
    }

    public int getStyleIcon() {
        return styleIcon;
    }

    public void setStyleOrder(int styleOrder) {
        this.styleOrder = styleOrder;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getStyleOrder() {
        return styleOrder;
    }

    public boolean isSelected() {
        return selected;
    }
}
