/*
 * Stand-in for the Huawei audio-editor SDK's analytics event (analytics service; not to be had). Holds the values only.
 */
package com.huawei.hms.audioeditor.sdk.hianalytics.info;

public class EventMaterialInfo {
    public long timeStamp, startTime, endTime, materialDuration;
    public String columnId, materialId, resultDetail, materialType, interfaceType;
    public int actionType;

    public void setTimeStamp(long v) { timeStamp = v; }
    public void setStartTime(long v) { startTime = v; }
    public void setEndTime(long v) { endTime = v; }
    public void setColumnId(String v) { columnId = v; }
    public void setActionType(int v) { actionType = v; }
    public void setMaterialId(String v) { materialId = v; }
    public void setMaterialDuration(long v) { materialDuration = v; }
    public void setResultDetail(String v) { resultDetail = v; }
    public void setMaterialType(String v) { materialType = v; }
    public void setInterfaceType(String v) { interfaceType = v; }
}
