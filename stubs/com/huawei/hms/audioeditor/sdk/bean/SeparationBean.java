/*
 * Stand-in for the Huawei audio-editor SDK's separation type (cloud AI service; not to be had).
 */
package com.huawei.hms.audioeditor.sdk.bean;

public class SeparationBean {
    private String instrument;
    private String desc;

    public SeparationBean(String instrument, String desc) {
        this.instrument = instrument;
        this.desc = desc;
    }

    public String getInstrument() { return instrument; }
    public String getDesc() { return desc; }

    @Override
    public String toString() {
        return "SeparationBean{instrument=" + instrument + ", desc=" + desc + "}";
    }
}
