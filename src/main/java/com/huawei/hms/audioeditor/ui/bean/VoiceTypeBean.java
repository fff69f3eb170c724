/*
 * Describes one selectable voice option: a float type value paired with a display name and an icon
 * int, plus a selected flag. Callers flip the flag with setSelected, while the other fields are
 * fixed once the four-argument constructor runs.
 */
package com.huawei.hms.audioeditor.ui.bean;

public class VoiceTypeBean {
    private String id;
    private String voiceName;
    private int styleIcon;
    private float type;
    private String styleIconPath;
    private boolean selected;

    public VoiceTypeBean() {
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "VoiceTypeBean{" + "id='" + id + '\'' + ", voiceName='" + voiceName + '\'' + ", styleIcon=" + styleIcon
                + '\'' + ", type='" + type + '\'' + ", styleIconPath='" + styleIconPath + '\'' + '}';
    }

    /**
     * The parameter order is type, icon, name, selected, which differs from the field order; the
     * no-argument constructor instead leaves type at 0.0f and selected false.
     */
    public VoiceTypeBean(float type, int styleIcon, String voiceName, boolean selected) {
        this.voiceName = voiceName;
        this.styleIcon = styleIcon;
        this.type = type;
        this.selected = selected;
    }

    public int getStyleIcon() {
        return styleIcon;
    }

    public float getType() {
        return type;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public boolean isSelected() {
        return selected;
    }
}
