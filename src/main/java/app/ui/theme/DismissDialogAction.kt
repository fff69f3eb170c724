/*
 * Closes the held ThemeDialog whenever this function object is invoked.
 */
package app.ui.theme

import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog

class DismissDialogAction(
    @JvmField val dialog: ThemeDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
