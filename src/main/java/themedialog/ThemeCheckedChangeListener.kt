package themedialog

import android.widget.RadioGroup
import com.fenvaro.mediaconverter2.weight.dialog.ThemeDialog

/**
 * The theme dialog's radio group. The group keeps one button checked; each button's own click
 * listener stores and applies its theme, so a change of the checked button needs nothing more.
 */
class ThemeCheckedChangeListener(
    private val builder: ThemeDialog.ThemeDialogBuilder,
    private val dialog: ThemeDialog
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    }
}
