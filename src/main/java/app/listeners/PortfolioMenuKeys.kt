package app.listeners

import android.view.View
import com.fenvaro.portfolio_component.weight.dialog.PortfolioMenuDialog

/**
 * A row of the portfolio's item menu: hands the row's key (see portfolio2.MenuAction) to the
 * dialog's onItemSelected and closes the dialog.
 */
internal fun selectMenuItem(dialog: PortfolioMenuDialog, key: String) {
    dialog.onItemSelected?.invoke(key)
    dialog.dismiss()
}

/** Row 0: share ("SHARE"); row 1: rename ("RENAME"). */
class MenuActionListener(private val dialog: PortfolioMenuDialog, private val row: Int) : View.OnClickListener {
    override fun onClick(v: View) = selectMenuItem(dialog, if (row == 0) "SHARE" else "RENAME")
}

/** Row 0: audio clip ("CLIP"); row 1: information ("INFO"). */
class MenuSelectListener(private val dialog: PortfolioMenuDialog, private val row: Int) : View.OnClickListener {
    override fun onClick(v: View) = selectMenuItem(dialog, if (row == 0) "CLIP" else "INFO")
}

/** Row 0: play ("MUSIC"); row 1: delete ("DELETE"). */
class MenuToggleListener(private val dialog: PortfolioMenuDialog, private val row: Int) : View.OnClickListener {
    override fun onClick(v: View) = selectMenuItem(dialog, if (row == 0) "MUSIC" else "DELETE")
}
