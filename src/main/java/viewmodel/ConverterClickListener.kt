package viewmodel

import android.view.View
import android.widget.TextView
import com.fenvaro.common.R
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity
import com.google.android.play.core.appupdate.d_2

/**
 * Clicks of the converter screen. Mode 0: the toolbar's back arrow. Any other mode: a format entry
 * of the format popup (MP3, WAV, FLAC); its text becomes the output format, Next takes the
 * format's colour, and the popup closes.
 */
class ConverterClickListener(
    private val activity: MediaConverterActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> activity.onBackPressed()
            else -> {
                val text = (view as TextView).text
                when (text.toString().lowercase()) {
                    "mp3" -> activity.dataBinding.nextTv.background = d_2.I(R.drawable.shape_format_mp3_bg_tv)
                    "wav" -> activity.dataBinding.nextTv.background = d_2.I(R.drawable.shape_format_wav_bg_tv)
                    "flac" -> activity.dataBinding.nextTv.background = d_2.I(R.drawable.shape_format_flac_bg_tv)
                }
                activity.dataBinding.formatTypeTv.text = text
                activity.mPopupWindow.dismiss()
            }
        }
    }
}
