/*
 * Stand-in for the Huawei audio-editor SDK's analytics reporter (analytics service; not to be had): with no
 * network nothing is sent; the event is only logged.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.impl;

import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public final class HianalyticsEventMaterial {
    private HianalyticsEventMaterial() {
    }

    public static void postEvent(EventMaterialInfo info, boolean success) {
        SmartLog.d("HianalyticsEventMaterial", "not sent (no network): " + (info == null ? null : info.materialId));
    }
}
