/*
 * Stand-in for the Huawei audio-editor SDK's timeline asset (com.huawei.hms.audioeditor.sdk.asset.HAEAsset; the
 * SDK is not to be had). An asset is a piece of a source file placed on a lane: it starts at startTime on the
 * timeline (ms), plays the source from trimIn to originLength - trimOut (ms of the source) at its speed, and
 * ends at endTime. The editor engine stand-in keeps these numbers and hands them to ffmpeg on export.
 */
package com.huawei.hms.audioeditor.sdk.asset;

import java.util.UUID;

public class HAEAsset {
    protected String uuid = UUID.randomUUID().toString();
    protected String path;
    protected long startTime;
    protected long originLength;
    protected long trimIn;
    protected long trimOut;
    protected float speed = 1.0f;
    protected int laneIndex;

    public HAEAsset(String path, long startTime, long originLength) {
        this.path = path;
        this.startTime = startTime;
        this.originLength = originLength;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Timeline length: the trimmed source length at the asset's speed. */
    public long getDuration() {
        return (long) ((originLength - trimIn - trimOut) / speed);
    }

    public long getEndTime() {
        return startTime + getDuration();
    }

    public long getOriginLength() {
        return originLength;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    /** Cut-in: ms of the source skipped at the start (0..originLength - trimOut). */
    public void setTrimIn(long trimIn) {
        this.trimIn = Math.max(0, Math.min(trimIn, originLength - trimOut - 1));
    }

    /** Cut-out: ms of the source skipped at the end. */
    public void setTrimOut(long trimOut) {
        this.trimOut = Math.max(0, Math.min(trimOut, originLength - trimIn - 1));
    }

    public float getSpeed() {
        return speed;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    /** Maps a timeline time inside the asset to the position in the source file (ms). */
    public long toSourceTime(long timelineTime) {
        return trimIn + (long) ((timelineTime - startTime) * speed);
    }

    /** A copy with a new uuid and the same cut and settings. */
    public HAEAsset copy() {
        HAEAsset asset = new HAEAsset(path, startTime, originLength);
        copyInto(asset);
        return asset;
    }

    protected void copyInto(HAEAsset other) {
        other.trimIn = trimIn;
        other.trimOut = trimOut;
        other.speed = speed;
        other.laneIndex = laneIndex;
        other.startTime = startTime;
    }
}
