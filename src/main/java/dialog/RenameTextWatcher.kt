/*
 * Text watcher for the rename dialog that acts only in onTextChanged. It shows the clear icon for
 * non-blank text and hides the repeat tip. Confirm is enabled and coloured with the main colour
 * only when the trimmed text is non-empty and differs from the builder's name. Otherwise confirm
 * is dimmed with a day or night colour and disabled.
 */
package dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.RenameBindingBase
import app.dispatch.AppContext
import com.fenvaro.common.R
import com.fenvaro.common.weight.dialog.RenameDialog
import com.google.android.play.core.appupdate.d_2
import theme.ThemeUtils

internal class RenameTextWatcher(
    private val binding: RenameBindingBase,
    private val dialog: RenameDialog,
    private val listener: RenameDialog.Builder
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.clearIcon.visibility = if (s.trim().isNotEmpty()) View.VISIBLE else View.GONE
        // This first enable is always overridden by one of the branches below.
        RenameDialog.setConfirmEnabled(dialog, s.trim().isNotEmpty())
        dialog.updateRepeatTip(false)
        // The untrimmed text is compared with the name. For example, name "song" with text "song "
        // counts as changed and enables confirm.
        if (s.toString() != listener.name && s.trim().isNotEmpty()) {
            dialog.setPositiveTextColor(d_2.H(R.color.main_color))
            RenameDialog.setConfirmEnabled(dialog, true)
        } else {
            // Throws if the app context instance is null.
            val appContext = AppContext.instance!!
            if (ThemeUtils.isNightMode(appContext)) {
                val textColor = d_2.H(R.color.main_text_30_night)
                // In night mode the colour is set directly on positiveTv instead of through
                // setPositiveTextColor.
                dialog.mRootViewBinding.positiveTv.setTextColor(textColor)
            } else {
                dialog.setPositiveTextColor(d_2.H(R.color.main_text_30))
            }
            RenameDialog.setConfirmEnabled(dialog, false)
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
