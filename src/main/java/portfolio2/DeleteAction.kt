/*
 * Runs when the delete dialog's positive button is pressed. It records the media as the view
 * model's currentMedia, then calls d_2.i on the file path, passing true on Android 11 and up and
 * false below. If that call throws on Android 11 and up, it asks MediaStore for a system delete
 * confirmation and returns early. Otherwise the d_2.D result decides whether the item leaves the
 * list. Both paths dismiss the dialog.
 */
package portfolio2

import android.app.PendingIntent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media.MediaUriUtils
import app.util.AppUtils2
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.portfolio_component.fragment.portfolio.PortfolioListFragment
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

class DeleteAction(
    private val fragment: PortfolioListFragment,
    private val media: MediaBean
) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        // This is set first so it is already in place if the confirmation path below is taken; it
        // is cleared only when that request cannot be launched.
        PortfolioListFragment.requireViewModel(fragment).currentMedia = media
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                d_2.i(media.filePath, true)
            } catch (e: Exception) {
                // Without direct access, ask the system to confirm the deletion
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val uris: MutableList<Uri> = java.util.ArrayList<Uri>()
                    // MediaStore.createDeleteRequest takes content Uris, so the file path is first
                    // mapped to its audio Uri.
                    val uri: Uri = MediaUriUtils.getAudioUriFromPath(fragment.context, media.filePath)
                    uris.add(uri)
                    val pi: PendingIntent =
                        MediaStore.createDeleteRequest(fragment.requireActivity().contentResolver, uris)
                    try {
                        // The user's answer goes to the activity's onActivityResult with request
                        // code 123, not back to this object.
                        fragment.requireActivity().startIntentSenderForResult(
                            pi.intentSender, 123,
                            null, 0, 0, 0, null
                        )
                    } catch (ie: IntentSender.SendIntentException) {
                        fragment.showToast(d_2.J(R.string.media_converter_sample_reels_more_dialog_delete_failure))
                        PortfolioListFragment.requireViewModel(fragment).currentMedia = null
                    }
                } else {
                    fragment.showToast(d_2.J(R.string.media_converter_sample_reels_more_dialog_delete_failure))
                    PortfolioListFragment.requireViewModel(fragment).currentMedia = null
                }
                // Returning here skips the d_2.D check and the list update below, which run only
                // when d_2.i did not throw.
                dialog.dismiss()
                return
            }
        } else {
            d_2.i(media.filePath, false)
        }
        // A false result from d_2.D counts as success. The view model entry is deleted, the
        // adapter item removed, the empty state refreshed and the activity's selection counts
        // recomputed from mediaList and pendingList.
        if (!d_2.D(media.filePath)) {
            PortfolioListFragment.requireViewModel(fragment).deleteFile(media, false)
            AppUtils2.removeAdapterItem(PortfolioListFragment.requireBinding(fragment).portfolioListView, media)
            fragment.updateEmptyState(true)
            fragment.showToast(d_2.J(R.string.media_converter_sample_reels_more_dialog_delete_success))
            (fragment.requireActivity() as PortfolioActivity).updateSelection(
                PortfolioListFragment.requireViewModel(fragment).mediaList.size,
                PortfolioListFragment.requireViewModel(fragment).pendingList.size
            )
        } else {
            fragment.showToast(d_2.J(R.string.media_converter_sample_reels_more_dialog_delete_failure))
        }
        dialog.dismiss()
    }
}
