package clicklistener

import android.view.View
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog
import theme.ThemeUtils

/** A theme choice of the theme dialog: stores [mode], reports it, and closes the dialog. */
class ThemeClickListener(
    private val builder: ThemeDialog.ThemeDialogBuilder,
    private val dialog: ThemeDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        ThemeUtils.setThemeMode(mode)
        builder.onThemeChanged?.invoke(mode)
        dialog.dismiss()
    }
}
