/*
 * A style record with no declared constructor and no setters; only the name is exposed, through
 * getStyleName, and toString prints the id, name, icon and icon path.
 */
package com.huawei.hms.audioeditor.ui.bean;

public class SoundFieldStyleBean {
    private String id;
    private String styleName;
    private int styleIcon;
    private String styleIconPath;

    @Override
    public String toString() {
        return "SoundFieldCommonStyleBean{" + "id='" + id + '\'' + ", styleName='" + styleName + '\'' + ", styleIcon="
                + styleIcon + ", styleIconPath='" + styleIconPath + '\'' + '}';
    }

    public String getStyleName() {
        return styleName;
    }

}
