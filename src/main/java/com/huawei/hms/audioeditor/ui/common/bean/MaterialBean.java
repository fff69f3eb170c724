/*
 * Holds one material's download record: the two positions and the content are fixed at
 * construction, while state and progress change as the download runs and are read back through the
 * getters.
 */
package com.huawei.hms.audioeditor.ui.common.bean;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

/**
 * The download state of one material of a list: its position(s), the content, progress and result.
 */
public class MaterialBean {
    /**
     * State starts at 0, which is none of these constants, until setState is called; setState
     * accepts any value.
     */
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    private final int previousPosition;
    private final int position;
    private final MaterialsCutContent content;
    private int state;
    private int progress;

    public MaterialBean(int previousPosition, int position, MaterialsCutContent content) {
        this.previousPosition = previousPosition;
        this.position = position;
        this.content = content;
    }

    public int getPreviousPosition() { return previousPosition; }
    public int getPosition() { return position; }
    public MaterialsCutContent getContent() { return content; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
}
