/*
 * Ad listener that calls MainActivity.launchAudioPicker with the held activity once the ad flow
 * reports finished.
 */
package com.fenvaro.mediaconverter2.ui.activity

import net.fenvaro.android.xmlparser.ads.AdsListener

class MainAdRetryListener(private val activity: MainActivity) : AdsListener {
    override fun onFinished() {
        MainActivity.launchAudioPicker(activity)
    }
}
