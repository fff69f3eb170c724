/*
 * Implements the interstitial callback for the converter screen: onConfirm opens the file picker
 * with the same extras as the activity's startFileSelectionActivity. Those extras are audio or
 * video by save type, how many more files fit, and the supported file types. The result returns
 * through the activity's file-selection launcher.
 */
package com.fenvaro.hms_component.ui.activity.mediaconverter

import android.content.Intent
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import enums.MediaSelectorType
import enums.SaveType
import net.fenvaro.android.xmlparser.ads.InterstitialCallback
import app.util.FileTypes

class FileSelectionAction(val activity: MediaConverterActivity) : InterstitialCallback {
    override fun onConfirm() {
        val mimeType = if (activity.saveType == SaveType.AUDIO_CONVERTER) {
            MediaSelectorType.AUDIO
        } else {
            MediaSelectorType.VIDEO
        }
        // Nine is the list cap, so with 6 items already listed up to 3 more may be picked.
        val maxSelect = 9 - activity.viewModel.mediaList.size
        val fileTypeArray = FileTypes.SUPPORTED_FILE_TYPES
        val launcher = activity.mFileSelectionRegisterForActivityResult
        val intent = Intent(activity, FileSelectionActivity::class.java)
        intent.putExtra("media_type", mimeType)
        intent.putExtra("media_max_select_num", maxSelect)
        intent.putExtra("single_selector", maxSelect == 1)
        intent.putExtra("file_type", fileTypeArray)
        launcher.launch(intent)
    }
}
