/*
 * Handles clicks on the edit screen. Mode 0 goes back. Any other mode treats the view as a format
 * menu item: it sets the nextText background for "MP3", "WAV" or "FLAC", copies the label to
 * menuFormatTypeText and dismisses the popup.
 */
package app.evvetro

import android.view.View
import android.widget.TextView
import com.fenvaro.common.R
import com.fenvaro.voicechanger_component.ui.edit.EvveTroActivity
import com.google.android.play.core.appupdate.d_2

class FormatClickHandler(
    private val activity: EvveTroActivity,
    private val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // 关闭
                activity.onBackPressed()
            }
            else -> {
                // The cast throws if view is null or is not a TextView.
                val tvMenu = view as TextView
                val text = tvMenu.text

                // Any other label leaves the background unchanged, but the label is still copied
                // and the popup still closes.
                if (text == "MP3") {
                    activity.dataBinding.nextText
                        .setBackground(d_2.I(R.drawable.shape_format_mp3_bg_tv))
                } else if (text == "WAV") {
                    activity.dataBinding.nextText
                        .setBackground(d_2.I(R.drawable.shape_format_wav_bg_tv))
                } else if (text == "FLAC") {
                    activity.dataBinding.nextText
                        .setBackground(d_2.I(R.drawable.shape_format_flac_bg_tv))
                }

                activity.dataBinding.menuFormatTypeText
                    .setText(tvMenu.text)

                activity.mPopupWindow.dismiss()
            }
        }
    }
}
