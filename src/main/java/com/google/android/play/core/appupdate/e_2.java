package com.google.android.play.core.appupdate;

/** The update component under its minified name: g provides the update manager. */
public class e_2 {
    public final i_2 g;

    public e_2(i_2 module) {
        this.g = module;
    }
}
