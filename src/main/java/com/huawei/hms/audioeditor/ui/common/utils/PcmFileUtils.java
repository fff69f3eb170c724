/*
 * Writes raw byte chunks to a file, appending or overwriting, and deletes such files; null input
 * is skipped or gives false.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Raw PCM files of the text-to-speech panel: append chunks, delete.
 */
public final class PcmFileUtils {
    private PcmFileUtils() {
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void writeAudio(byte[] data, String path, boolean append) {
        if (data == null || path == null) {
            return;
        }
        // With append false the file is truncated first; the stream is closed either way, and an
        // IO error is only logged.
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
        } catch (IOException e) {
            SmartLog.e("PcmFileUtils", "writeAudio: " + e.getMessage());
        }
    }
}
