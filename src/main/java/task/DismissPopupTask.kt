package task

import android.widget.PopupWindow

/** Closes a popup when it runs (posted with a delay); kind tells which screen posted it. */
class DismissPopupTask(private val popupWindow: PopupWindow, private val kind: Int) : Runnable {
    override fun run() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
