package com.google.android.play.core.appupdate;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import app.dispatch.AppContext;
import kotlinx.coroutines.CoroutineScope;

/** The app's small helpers for resources and files, under the name its callers use. */
public final class d_2 {
    private d_2() {
    }

    /** A string resource. */
    public static String J(int id) {
        return AppContext.context.getString(id);
    }

    /** A colour resource, for the current theme. */
    public static int H(int id) {
        return ContextCompat.getColor(AppContext.context, id);
    }

    /** A drawable resource. */
    public static Drawable I(int id) {
        return ContextCompat.getDrawable(AppContext.context, id);
    }

    /** Whether a file exists at the path. */
    public static boolean D(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes the file at the path. */
    public static boolean k(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes the file at the path and tells whether it is gone; with mustDelete, a file that stays
     * is an error.
     */
    public static boolean i(String path, boolean mustDelete) throws IOException {
        File file = new File(path);
        boolean deleted = file.delete() || !file.exists();
        if (!deleted && mustDelete) {
            throw new IOException("Cannot delete " + path);
        }
        return deleted;
    }

    /** Renames the file at the path to a new name in the same folder. */
    public static boolean e(String path, String newName) {
        File file = new File(path);
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    /** Makes the folder and its parents. */
    public static boolean h(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /** The size of the file at the path, in bytes. */
    public static long v(String path) {
        return new File(path).length();
    }

    /** The folder of the path. */
    public static String r(String path) {
        return new File(path).getParent();
    }

    /** The file name of the path. */
    public static String t(String path) {
        return new File(path).getName();
    }

    /** The file name of the path without its extension. */
    public static String u(String path) {
        String name = t(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension of the path, without the dot ("" if none). */
    public static String s(String path) {
        String name = t(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** A byte count as people read it, e.g. "3.25MB". */
    public static String q(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** The coroutine scope of a view model. */
    public static CoroutineScope z(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The shared update component (see app.util.AppUtils2.getAppUpdateManager), made once. */
    public static e_2 b;

    /** Adds a suppressed exception to an error (kotlin's addSuppressed). */
    public static void d(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /** Bytes as lower-case hexadecimal text, two digits a byte. */
    public static String f(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /** Registers an executor to be shut down when the process exits; returns it. */
    public static java.util.concurrent.ExecutorService M(final java.util.concurrent.ExecutorService executor) {
        Runtime.getRuntime().addShutdownHook(new Thread(executor::shutdown));
        return executor;
    }

    /** A consumer that drops what it is given (a slice's skipping action). */
    public static final app.func.Consumer e = t -> {
    };

    /** The identity finisher of the list collectors. */
    public static final app.func.Function d = t -> t;
}
