/*
 * Stand-in for the analytics log provider of Huawei's audio-editor SDK (HiAnalytics; not to be had): it
 * would upload the gathered events. With no analytics service the events are kept in memory only, in
 * the order they were handed over, and nothing leaves the device.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics;

import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;

import java.util.ArrayList;
import java.util.List;

public class HianalyticsLogProvider {
    private final List<BaseInfoGatherEvent> events = new ArrayList<>();

    /** Logs one event (run on the provider's thread by the SDK). */
    public static void a(HianalyticsLogProvider provider, BaseInfoGatherEvent event) {
        if (provider != null && event != null) {
            synchronized (provider.events) {
                provider.events.add(event);
            }
        }
    }
}
