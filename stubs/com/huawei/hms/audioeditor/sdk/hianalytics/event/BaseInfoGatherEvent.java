/*
 * Stand-in for the base of the analytics events of Huawei's audio-editor SDK (HiAnalytics; not to be
 * had): an event's name and when it was gathered.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.event;

public class BaseInfoGatherEvent {
    public final String name;
    public final long time = System.currentTimeMillis();

    public BaseInfoGatherEvent(String name) {
        this.name = name;
    }
}
