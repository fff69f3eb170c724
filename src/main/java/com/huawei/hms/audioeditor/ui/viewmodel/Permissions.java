/*
 * Maps a group name to the manifest permissions to request. An unknown name gives an empty array,
 * and a null name makes the string switch throw NullPointerException.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.Manifest;

/**
 * Runtime permissions by group name, as the editor requests them.
 */
public final class Permissions {
    private Permissions() {
    }

    public static String[] forGroup(String group) {
        switch (group) {
            case "MICROPHONE":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                return new String[0];
        }
    }
}
