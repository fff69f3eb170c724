package portfolio

import app.prefs.SP

/** The portfolio's new-items count that the main screen's badge shows. */
object PortfolioStore {
    @JvmStatic
    fun getCount(): Int = SP.getAddNewCount()
}
