package com.google.android.play.core.assetpacks;

/** The time of the last accepted tap, shared by the screens that ignore a second tap within 400 ms. */
public final class v_2 {
    public static long c;

    private v_2() {
    }
}
