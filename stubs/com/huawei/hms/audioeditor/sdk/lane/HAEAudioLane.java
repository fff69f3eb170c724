/*
 * Stand-in for the Huawei audio-editor SDK's audio lane (com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane; the
 * SDK is not to be had). A lane holds its assets in timeline order; assets on one lane do not overlap.
 */
package com.huawei.hms.audioeditor.sdk.lane;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HAEAudioLane {
    private final int index;
    private final List<HAEAudioAsset> assets = new ArrayList<>();

    public HAEAudioLane(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The lane's assets, in timeline order (a copy). */
    public List<HAEAudioAsset> getAssets() {
        synchronized (assets) {
            return new ArrayList<>(assets);
        }
    }

    public long getEndTime() {
        long end = 0;
        for (HAEAudioAsset asset : getAssets()) {
            end = Math.max(end, asset.getEndTime());
        }
        return end;
    }

    /** Places the asset at startTime or, when that overlaps, at the lane's end. */
    public HAEAudioAsset appendAudioAsset(HAEAudioAsset asset, long startTime) {
        synchronized (assets) {
            boolean overlaps = false;
            long end = startTime + asset.getDuration();
            for (HAEAudioAsset other : assets) {
                if (startTime < other.getEndTime() && end > other.getStartTime()) {
                    overlaps = true;
                    break;
                }
            }
            asset.setStartTime(overlaps ? getEndTime() : startTime);
            asset.setLaneIndex(index);
            assets.add(asset);
            sort();
        }
        return asset;
    }

    public HAEAudioAsset getAssetByUuid(String uuid) {
        for (HAEAudioAsset asset : getAssets()) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    public boolean removeAsset(String uuid) {
        synchronized (assets) {
            return assets.remove(getAssetByUuid(uuid));
        }
    }

    /** Splits the asset at a timeline time; returns the new right part (null when the time is outside). */
    public HAEAudioAsset splitAsset(String uuid, long time) {
        HAEAudioAsset asset = getAssetByUuid(uuid);
        if (asset == null || time <= asset.getStartTime() || time >= asset.getEndTime()) {
            return null;
        }
        long sourceCut = asset.toSourceTime(time);
        HAEAudioAsset right = asset.copy();
        right.setTrimIn(sourceCut);
        right.setStartTime(time);
        asset.setTrimOut(asset.getOriginLength() - sourceCut);
        long fadeOut = asset.getFadeOutTime();
        asset.setFadeOutTime(0);
        right.setFadeInTime(0);
        right.setFadeOutTime(fadeOut);
        synchronized (assets) {
            assets.add(right);
            sort();
        }
        return right;
    }

    /** Moves every asset starting at or after "from" by delta ms (used to make room or close gaps). */
    public void shiftAssets(long from, long delta) {
        for (HAEAudioAsset asset : getAssets()) {
            if (asset.getStartTime() >= from) {
                asset.setStartTime(Math.max(0, asset.getStartTime() + delta));
            }
        }
    }

    void sort() {
        Collections.sort(assets, Comparator.comparingLong(HAEAudioAsset::getStartTime));
    }
}
