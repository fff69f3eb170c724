package androidx.appcompat.view;

import java.io.File;

/** Path helper under its minified name: b(dir, name) joins a folder and a file name. */
public final class a_2 {
    private a_2() {
    }

    public static String b(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
