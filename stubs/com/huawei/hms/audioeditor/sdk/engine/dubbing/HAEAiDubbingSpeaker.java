/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech speaker (cloud AI service; not to be had).
 * The name is the speaker's number (the panel parses it).
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

public class HAEAiDubbingSpeaker {
    private final String name;
    private final String speakerDesc;
    private final String language;

    public HAEAiDubbingSpeaker(String name, String speakerDesc, String language) {
        this.name = name;
        this.speakerDesc = speakerDesc;
        this.language = language;
    }

    public String getName() { return name; }
    public String getSpeakerDesc() { return speakerDesc; }
    public String getLanguage() { return language; }
}
