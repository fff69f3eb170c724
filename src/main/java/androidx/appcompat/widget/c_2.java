package androidx.appcompat.widget;

/** Message helper under its minified name: b(text, value) appends the value to the text. */
public final class c_2 {
    private c_2() {
    }

    public static String b(String text, int value) {
        return text + value;
    }
}
