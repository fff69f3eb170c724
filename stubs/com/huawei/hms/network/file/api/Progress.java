/*
 * Stand-in for Huawei's network-file SDK download progress (cloud downloads; not to be had).
 */
package com.huawei.hms.network.file.api;

public class Progress {
    private final long finished;
    private final long total;

    public Progress(long finished, long total) {
        this.finished = finished;
        this.total = total;
    }

    public int getProgress() {
        return total <= 0 ? 0 : (int) (finished * 100 / total);
    }
}
