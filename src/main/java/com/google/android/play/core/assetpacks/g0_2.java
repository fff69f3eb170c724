package com.google.android.play.core.assetpacks;

/** An asset-pack component under its minified name, made by ShapeBase.createResource (type 5). */
public class g0_2 {
    public g0_2() {
    }
}
