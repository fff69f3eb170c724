package dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedListBindingBase
import app.util.AppUtils2
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2

/**
 * The close icon of one row of the selected-files dialog: the file leaves the selection (the
 * builder's item listener), its row leaves the list, the count follows, and the dialog closes
 * when no row is left.
 */
internal class RemoveItemClickListener(
    private val listener: FileTotalSelectedDialog.Builder?,
    private val bean: MediaBean,
    private val recyclerView: RecyclerView,
    private val binding: SelectedListBindingBase,
    private val dialog: FileTotalSelectedDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener?.itemClickListener?.invoke(bean)
        AppUtils2.removeAdapterItem(recyclerView, bean)
        val count = recyclerView.adapter?.itemCount ?: 0
        binding.countText.text = String.format(
            d_2.J(com.fenvaro.string4converter2.R.string.media_converter_sample_reels_select_count), count
        )
        if (count == 0) {
            dialog.dismiss()
        }
    }
}
