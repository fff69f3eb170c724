package viewmodel

import android.view.View
import com.fenvaro.common.weight.dialog.RenameDialog
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.hms_component.R
import com.fenvaro.hms_component.ui.activity.mediaconverter.MediaConverterActivity

/**
 * The entries of a row's "more" popup in the converter: rename (asks for the name the converted
 * file gets) and remove (takes the file off the list). The popup closes either way.
 */
class MediaMoreClickListener(
    private val activity: MediaConverterActivity,
    private val item: MediaBean,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = activity.viewModel
        when (view.id) {
            R.id.rename_tv -> {
                val builder = RenameDialog.Builder()
                builder.name = item.fileName
                builder.confirmListener = { dialog: RenameDialog, name: String ->
                    viewModel.rename(item, name)
                    dialog.dismiss()
                }
                RenameDialog(builder).showFromActivity(activity)
            }
            R.id.remove_tv -> viewModel.remove(item)
        }
        activity.mPopupWindow.dismiss()
    }
}
