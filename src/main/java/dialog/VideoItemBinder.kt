/*
 * Fills one video row in the selected-files dialog's list from a MediaBean. It shows the close
 * image and sets the name, formatted duration and size text. The cover comes from
 * setPlaceholderCover using only the unique key and cover URL, unlike the audio binder, which also
 * passes the file path. Tapping the close image goes to a RemoveItemClickListener.
 */
package dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectedListBindingBase
import app.binding.VideoItemBindingBase
import app.util.AppUtils2
import artwork.CoverArtLoader
import com.fenvaro.common.R
import com.fenvaro.common.weight.dialog.FileTotalSelectedDialog
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2
import kotlin.Function3 as ThreeArgFunction
import kotlin.jvm.internal.Lambda as LambdaBase

internal class VideoItemBinder(
    private val listener: FileTotalSelectedDialog.Builder?,
    private val recyclerView: RecyclerView,
    private val binding: SelectedListBindingBase,
    private val dialog: FileTotalSelectedDialog
) : LambdaBase<Unit>(3), ThreeArgFunction<VideoItemBindingBase, MediaBean, Int, Unit> {
    override fun invoke(itemBinding: VideoItemBindingBase, bean: MediaBean, position: Int) {
        itemBinding.moreImage.visibility = View.VISIBLE
        itemBinding.moreImage.setImageResource(R.drawable.ic_close)
        itemBinding.nameText.text = bean.fileName
        itemBinding.durationText.text = AppUtils2.formatDuration(bean.duration)
        itemBinding.sizeText.text = d_2.q(bean.fileSize)
        CoverArtLoader.setPlaceholderCover(itemBinding.coverImage, bean.uniqueKey, bean.fileCoverUrl)
        // Re-attached on every bind, so a reused row removes the bean it currently shows.
        itemBinding.moreImage.setOnClickListener(RemoveItemClickListener(listener, bean, recyclerView, binding, dialog))
    }
}
