/*
 * Stand-in for the Huawei audio-editor SDK's util.FileUtil (the SDK is not to be had): the file helpers
 * the project calls, done with java.io and the media scanner.
 */
package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /** Creates the folder and its missing parents; true when it exists afterwards. */
    public static boolean makeDirs(String dirPath) {
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the file (or empty folder); true when it is gone afterwards. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || file.delete();
    }

    /** Tells the media store about a new, changed or deleted file so that it is listed (or dropped). */
    public static void notifyMedia(Context context, String filePath) {
        if (context == null || filePath == null || filePath.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, new String[] {filePath}, null, null);
    }
}
