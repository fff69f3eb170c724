package portfolio2

import android.app.RecoverableSecurityException
import android.content.IntentSender
import android.os.Build
import app.util.AppUtils2
import com.fenvaro.common.weight.dialog.RenameDialog
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment
import com.google.android.play.core.appupdate.d_2

class RenameAction(
    private val media: MediaBean,
    private val fragment: PortfolioListFragment
) : (RenameDialog, String) -> Unit {
    override fun invoke(renameDialog: RenameDialog, name: String) {
        // fileName changes before any check; a refused name is put back. If d_2.s gives
        // "mp3", the name "song" becomes "song.mp3".
        val oldName = media.fileName
        media.fileName = name + "." + d_2.s(media.filePath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                // If d_2.r gives "/a", this yields "/a/song.mp3".
                val path = d_2.r(media.filePath) + "/" + media.fileName
                // When true, the dialog stays open with the repeat tip and nothing is renamed.
                if (d_2.D(path)) {
                    renameDialog.updateRepeatTip(true)
                    media.fileName = oldName
                } else {
                    // d_2.e still receives the old filePath, so filePath is replaced only after
                    // it. The stored row follows only once the file is renamed: a refused rename
                    // throws before it.
                    d_2.e(media.filePath, media.fileName!!)
                    PortfolioListFragment.requireViewModel(fragment).updateFile(media, path)
                    media.filePath = path
                    AppUtils2.notifyAdapterItemChanged(PortfolioListFragment.requireBinding(fragment).portfolioListView, media)
                    renameDialog.dismiss()
                }
            } catch (e: RecoverableSecurityException) {
                // Ask the user to grant write access to the file
                PortfolioListFragment.requireViewModel(fragment).currentMedia?.fileName = media.fileName
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        fragment.requireActivity().startIntentSenderForResult(
                            e.userAction.actionIntent.intentSender, 124,
                            null, 0, 0, 0, null
                        )
                    } catch (ie: IntentSender.SendIntentException) {
                        // Only logged; the dialog stays open and the file keeps its old path and name.
                        ie.printStackTrace()
                        media.fileName = oldName
                    }
                }
            }
        } else {
            // Same steps as above, without the RecoverableSecurityException handling.
            val path: String = d_2.r(media.filePath) + "/" + media.fileName
            if (d_2.D(path)) {
                renameDialog.updateRepeatTip(true)
                media.fileName = oldName
            } else {
                PortfolioListFragment.requireViewModel(fragment).updateFile(media, path)
                d_2.e(media.filePath, media.fileName!!)
                media.filePath = path
                AppUtils2.notifyAdapterItemChanged(PortfolioListFragment.requireBinding(fragment).portfolioListView, media)
                renameDialog.dismiss()
            }
        }
    }
}
