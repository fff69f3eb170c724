/*
 * On interstitial confirmation, starts the converter's save screen through startSaveActivity.
 */
package com.fenvaro.hms_component.ui.activity.mediaconverter

import net.fenvaro.android.xmlparser.ads.InterstitialCallback

class SaveAction(val activity: MediaConverterActivity) : InterstitialCallback {
    override fun onConfirm() {
        activity.startSaveActivity()
    }
}
