/*
 * Dispatches the key picked from a media item's menu to one action on that item: play, clip, info,
 * rename, share or delete. Most branches fill a dialog builder and show the dialog from the
 * fragment. Rename and delete hand off to RenameAction and DeleteAction as the dialogs' confirm
 * callbacks. A key that matches no branch does nothing.
 */
package portfolio2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.convert.ActionTask
import app.media.MediaUriUtils
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.common.weight.dialog.MusicPlayDialog
import com.fenvaro.common.weight.dialog.RenameDialog
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment
import com.fenvaro.portfolio_component.weight.dialog.MusicInfoDialog
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

class MenuAction(
    private val fragment: PortfolioListFragment,
    private val media: MediaBean
) : (String) -> Unit {
    override fun invoke(key: String) {
        when (key) {
            "MUSIC" -> {
                val builder: MusicPlayDialog.Builder =
                    MusicPlayDialog.Builder()
                builder.mediaBean = media
                MusicPlayDialog(builder)
                    .showFromFragment(fragment)
            }

            "CLIP" -> {
                val adHelper = net.fenvaro.android.xmlparser.ads.b_2.f()
                // An ActionTask built with 2 is handed to adHelper.j. Only when j returns false is
                // PortfolioListFragment.shareFile called directly.
                if (!adHelper.j(fragment.requireActivity(), ActionTask(fragment, media, 2))) {
                    PortfolioListFragment.shareFile(fragment, media.filePath)
                }
            }

            "INFO" -> {
                val builder: MusicInfoDialog.MusicInfoBuilder =
                    MusicInfoDialog.MusicInfoBuilder()
                builder.media = media
                MusicInfoDialog(builder)
                    .showFromFragment(fragment)
            }

            "RENAME" -> {
                // This is set before the dialog opens, because RenameAction writes the new file
                // name into currentMedia when the system asks for write access.
                PortfolioListFragment.requireViewModel(fragment).currentMedia = media
                val builder: RenameDialog.Builder = RenameDialog.Builder()
                // The prefilled name is d_2.u of the path, and RenameAction later appends "." plus
                // d_2.s of the path to whatever the user types.
                builder.name = d_2.u(media.filePath)
                builder.confirmListener = RenameAction(media, fragment)
                RenameDialog(builder).showFromFragment(fragment)
            }

            "SHARE" -> {
                val activity: Activity = fragment.requireActivity()
                val path = media.filePath
                // A null or empty path ends the branch silently. Otherwise the file's audio
                // content Uri is sent as EXTRA_STREAM through a chooser.
                if (!path.isNullOrEmpty()) {
                    val uri = MediaUriUtils.getAudioUriFromPath(activity, path)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "audio/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    activity.startActivity(Intent.createChooser(intent, "Share Sound File"))
                }
            }

            "DELETE" -> {
                val builder: CommonDialog.Builder =
                    CommonDialog.Builder()
                builder.title = d_2.J(R.string.media_converter_sample_reels_more_dialog_delete)
                builder.message = d_2.J(R.string.media_converter_sample_reels_more_dialog_delete_content)
                builder.setNegativeButton()
                // DeleteAction runs only from the positive button, and it receives this dialog so
                // it can dismiss it on every path.
                builder.setPositiveButton(
                    d_2.J(R.string.media_converter_sample_reels_more_dialog_delete),
                    DeleteAction(fragment, media)
                )
                CommonDialog(builder).showFromFragment(fragment)
            }
        }
    }
}
