package task

import com.fenvaro.common.ui.save.SaveActivity

/** Delayed steps of the screens, by kind. */
class DelayedStepTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The save screen, once its results are rebound: the rows become the saved results
            // (each a player) and its Home item follows the results.
            4 -> (target as SaveActivity).run {
                saveAdapter.setData(viewModel.savedMedia, false)
                invalidateOptionsMenu()
            }
            // The main screen's step after start (13) has nothing left to do here.
            else -> {}
        }
    }
}
