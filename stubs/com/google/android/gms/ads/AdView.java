/*
 * Stand-in for Google Mobile Ads' banner view (the ad SDK and its service are not to be had): a view
 * that never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
