/*
 * Opens the single-choice audio picker once an interstitial ad closes, using the activity's
 * file-selection launcher; its Intent extras match those in RecordActivity.pickAudioFile, so both
 * paths open the same picker.
 */
package com.fenvaro.voicechanger_component.ui.record

import android.content.Intent
import app.util.FileTypes
import enums.MediaSelectorType
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import net.fenvaro.android.xmlparser.ads.InterstitialAdCallback

/**
 * Needs initListener to have run on the activity, since onAdClosed reads its launcher.
 */
class RecordFileSelectionCallback(val activity: RecordActivity) : InterstitialAdCallback {

    override fun onAdClosed() {
        val mediaType = MediaSelectorType.AUDIO
        val fileTypes = FileTypes.AUDIO_TYPES
        val launcher = activity.mFileSelectionRegisterForActivityResult
        val intent = Intent(activity, FileSelectionActivity::class.java)
        intent.putExtra("media_type", mediaType)
        intent.putExtra("media_max_select_num", 1)
        intent.putExtra("single_selector", true)
        intent.putExtra("file_type", fileTypes)
        launcher.launch(intent)
    }

}
