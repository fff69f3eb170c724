/*
 * Handles a click on the cancel control of a row that is still being saved by asking for
 * confirmation in a CommonDialog. The row's file name is the message, and confirming runs a
 * DeleteItemAction built from the activity, item and position.
 */
package app.save

import android.view.View
import com.fenvaro.common.ui.save.DeleteItemAction
import com.fenvaro.common.ui.save.SaveActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

/** The cancel button of a row still to be saved: asks, then the row is not saved (DeleteItemAction). */
class ItemClickListener(
    private val activity: SaveActivity,
    private val position: Int,
    private val item: MediaSaveBean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A row that is not saving, or whose save already succeeded, ignores the click and no
        // dialog opens.
        if (!item.hasSaving || item.isSavedSuccess) return
        val builder = CommonDialog.Builder().apply {
            title = d_2.J(R.string.media_converter_saving_cancel_save)
            // A null file name gives an empty message.
            message = item.fileName ?: ""
            setNegativeButton()
            setPositiveButton(positiveClickListener = DeleteItemAction(activity, item, position))
        }
        val dialog = CommonDialog(builder)
        // The activity keeps a reference to the dialog before it is shown.
        activity.dialog = dialog
        dialog.showFromActivity(activity)
    }
}
