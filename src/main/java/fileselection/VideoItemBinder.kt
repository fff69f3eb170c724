package fileselection

import android.view.View
import app.binding.VideoItemBindingBase
import app.util.AppUtils2
import artwork.CoverArtLoader
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2

/**
 * Binds one video row of the picker: name, length, size, the cached frame as cover and the check
 * box of the selection. A tap on the row toggles the video (single-pick screens return it at once).
 */
class VideoItemBinder(private val activity: FileSelectionActivity) : (VideoItemBindingBase, MediaBean, Int) -> Unit {
    override fun invoke(binding: VideoItemBindingBase, bean: MediaBean, position: Int) {
        binding.nameText.text = bean.fileName
        binding.durationText.text = AppUtils2.formatDuration(bean.duration)
        binding.sizeText.text = d_2.q(bean.fileSize)
        CoverArtLoader.setPlaceholderCover(binding.coverImage, bean.uniqueKey, bean.fileCoverUrl)
        binding.moreImage.visibility = View.GONE
        binding.checkBox.visibility = if (activity.singleSelector) View.GONE else View.VISIBLE
        binding.checkBox.isChecked = activity.viewModel.selectedBeans.contains(bean)
        binding.rootLayout.setOnClickListener(
            if (activity.singleSelector) MultiActionClickListener(activity, bean, 0)
            else FileItemClickListener(activity, bean, binding)
        )
        binding.checkBox.setOnClickListener(MultiModeClickListener(activity, bean, binding, 2))
    }
}
