package fileselection

import android.view.View
import app.binding.AudioItemBindingBase
import app.util.AppUtils2
import artwork.CoverArtLoader
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.common.weight.dialog.MusicPlayDialog
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2

/**
 * Binds one audio row of the picker: name, length, size, cover and the check box of the selection.
 * A tap on the row toggles the file (single-pick screens return it at once); the check box does
 * the same; a tap on the cover plays the file in MusicPlayDialog.
 */
class AudioItemBinder(private val activity: FileSelectionActivity) : (AudioItemBindingBase, MediaBean, Int) -> Unit {
    override fun invoke(binding: AudioItemBindingBase, bean: MediaBean, position: Int) {
        binding.nameText.text = bean.fileName
        binding.durationText.text = AppUtils2.formatDuration(bean.duration)
        binding.sizeText.text = d_2.q(bean.fileSize)
        CoverArtLoader.setCoverImage(binding.coverIcon, bean.filePath, bean.uniqueKey, bean.fileCoverUrl)
        binding.moreIcon.visibility = View.GONE
        binding.checkBox.visibility = if (activity.singleSelector) View.GONE else View.VISIBLE
        binding.checkBox.isChecked = activity.viewModel.selectedBeans.contains(bean)
        binding.rootLayout.setOnClickListener(
            if (activity.singleSelector) ActionClickListener(activity, bean, 0)
            else PortfolioItemClickListener(activity, bean, binding, 0)
        )
        binding.checkBox.setOnClickListener(MultiModeClickListener(activity, bean, binding, 1))
        binding.coverIcon.setOnClickListener {
            MusicPlayDialog(MusicPlayDialog.Builder().apply { mediaBean = bean }).showFromActivity(activity)
        }
    }
}
