/*
 * Stand-in for the Huawei audio-editor SDK's timeline (com.huawei.hms.audioeditor.sdk.HAETimeLine; the SDK is not
 * to be had): the lanes of the project and the current play time (ms).
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the lanes in a list guarded by this object's lock and hands out copies, so asset scans run
 * without the lock; end time is the latest lane end, 0 with no lanes.
 */
public class HAETimeLine {
    private final List<HAEAudioLane> lanes = new ArrayList<>();
    private volatile long currentTime;

    public synchronized List<HAEAudioLane> getAllAudioLane() {
        return new ArrayList<>(lanes);
    }

    public synchronized HAEAudioLane appendAudioLane() {
        HAEAudioLane lane = new HAEAudioLane(lanes.size());
        lanes.add(lane);
        return lane;
    }

    public synchronized HAEAudioLane getAudioLane(int index) {
        return index >= 0 && index < lanes.size() ? lanes.get(index) : null;
    }

    public long getStartTime() {
        return 0;
    }

    public long getEndTime() {
        long end = 0;
        for (HAEAudioLane lane : getAllAudioLane()) {
            end = Math.max(end, lane.getEndTime());
        }
        return end;
    }

    public long getDuration() {
        return getEndTime();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    void setCurrentTime(long time) {
        currentTime = time;
    }

    /** Every asset of every lane, lane by lane. */
    public List<HAEAudioAsset> getAllAssets() {
        List<HAEAudioAsset> all = new ArrayList<>();
        for (HAEAudioLane lane : getAllAudioLane()) {
            all.addAll(lane.getAssets());
        }
        return all;
    }

    public HAEAudioAsset getAssetByUuid(String uuid) {
        for (HAEAudioLane lane : getAllAudioLane()) {
            HAEAudioAsset asset = lane.getAssetByUuid(uuid);
            if (asset != null) {
                return asset;
            }
        }
        return null;
    }

    synchronized void clear() {
        lanes.clear();
        currentTime = 0;
    }
}
