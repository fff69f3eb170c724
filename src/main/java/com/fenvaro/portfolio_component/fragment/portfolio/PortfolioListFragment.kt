/*
 * Shows one save type's media files as a list and handles deleting, renaming and sharing them.
 * setupList reads the save type from the arguments, binds each MediaBean row and asks the view
 * model for data. The broadcast receiver reloads on refresh actions and deletes the view model's
 * pending items on WORK_DELETE. On API 30 and above, files that throw during a direct delete are
 * gathered into selectedList and passed to a MediaStore delete request. That request comes back
 * through onActivityResult under code 125, beside codes 123 for single delete and 124 for rename;
 * pendingList, selectedList and currentMedia live in the view model and are shared by these paths.
 */
package com.fenvaro.portfolio_component.fragment.portfolio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AppUtils2
import app.dispatch.BindingListAdapter
import app.portfolio.ListBindingBase
import app.binding.AudioItemBindingBase
import app.coroutines.MultiCallback
import artwork.CoverArtLoader
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseFragment
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.activity.portfolio.PortfolioActivity
import com.fenvaro.string4converter2.R as StringR
import com.google.android.play.core.appupdate.d_2
import fileselection.MultiModeClickListener
import fileselection.PortfolioItemClickListener
import app.media.MediaUriUtils as MediaUriHelper
import app.text.PathJoiner
import portfolio2.ItemLongClickListener
import portfolio2.PortfolioListViewModel
import share.FileShareHelper

class PortfolioListFragment : BaseFragment<ListBindingBase, PortfolioListViewModel>() {
    /**
     * Defaults to "all" and is replaced in setupList whenever arguments exist; a missing or null
     * argument then becomes the string "null" through toString, and WORK_REFRESH compares that
     * string as it is.
     */
    var saveType = "all"
    /**
     * The three action checks are separate ifs, so one intent is tested against each action in
     * turn. It is registered on the activity in registerReceiverAndObserve and unregistered from
     * it in onDestroy.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val viewModel = this@PortfolioListFragment.viewModel
            // An empty pendingList makes WORK_DELETE do nothing. selectedList is cleared first so
            // it holds only this run's files for request 125. Example: three pending files where
            // the first and third go and the second throws on API 30+: allDeleted ends false,
            // uriList holds one URI and the delete request is launched.
            if (intent.action == "WORK_DELETE" && viewModel.pendingList.size > 0) {
                viewModel.selectedList.clear()
                val uriList = ArrayList<Uri>()
                // Stays true only if every file could be deleted directly
                var allDeleted = true
                var isDelete = false
                for (selectMediaBean in viewModel.pendingList) {
                    isDelete = false
                    try {
                        // The boolean result is taken as whether the file was removed; the second
                        // argument is true from API 30 on and false below.
                        isDelete =
                            if (Build.VERSION.SDK_INT >= 30) d_2.i(
                                selectMediaBean.filePath,
                                true
                            ) else d_2.i(selectMediaBean.filePath, false)
                    } catch (e: Exception) {
                        if (Build.VERSION.SDK_INT >= 30) {
                            // Collected for a MediaStore delete request
                            viewModel.selectedList.add(selectMediaBean)
                            val uri =
                                MediaUriHelper.getAudioUriFromPath(context, selectMediaBean.filePath)
                            uriList.add(uri)
                            allDeleted = false
                            isDelete = false
                            // Skips the isDelete check below so the item stays in the adapter
                            // until the user answers the request.
                            continue
                        } else {
                            showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_failure))
                        }
                    }
                    if (isDelete) {
                        // Each success is removed from the view model and the adapter at once, so
                        // a partial failure still drops the files that went.
                        viewModel.deleteFile(selectMediaBean, true)
                        AppUtils2.removeAdapterItem(
                            this@PortfolioListFragment.mDataBinding!!.portfolioListView,
                            selectMediaBean
                        )
                    } else {
                        // A false result without an exception counts as a failure but is not added
                        // to uriList.
                        allDeleted = false
                    }
                }
                // Below API 30 a failed file shows a toast (when it threw) and stays selected: no
                // success toast follows and selection mode is kept.
                if (allDeleted) {
                    // Runs while pendingList is still filled, so it only swaps in the empty layout
                    // when the list is empty. Selection mode is then left explicitly, and
                    // resetSelection clears pendingList last.
                    this@PortfolioListFragment.updateEmptyState(true)
                    viewModel.notifyRefreshAll()
                    this@PortfolioListFragment.showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_success))
                    (this@PortfolioListFragment.requireActivity() as PortfolioActivity).setSelectionMode(
                        false,
                        0,
                        0
                    )
                    this@PortfolioListFragment.resetSelection()
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // createDeleteRequest exists from API 30, hence the guard. The request is
                    // launched on the activity with code 125, the code this fragment's
                    // onActivityResult handles for batch deletes.
                    val deleteRequest = MediaStore.createDeleteRequest(
                        this@PortfolioListFragment.requireActivity().contentResolver,
                        uriList
                    )
                    try {
                        this@PortfolioListFragment.requireActivity()
                            .startIntentSenderForResult(deleteRequest.intentSender, 125, null, 0, 0, 0, null)
                    } catch (ex: IntentSender.SendIntentException) {
                        // If launching fails, selectedList stays filled until the next WORK_DELETE
                        // or request 125 clears it.
                        this@PortfolioListFragment.showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_failure))
                    }
                }
            }
            if (intent.action == "WORK_REFRESH") {
                // A missing extra gives null, which never equals the non-null saveType, so such a
                // broadcast is ignored.
                val saveType = intent.getStringExtra("save_type")
                if (this@PortfolioListFragment.saveType == saveType) {
                    viewModel.getData(this@PortfolioListFragment.saveType)
                }
            }
            if (intent.action == "WORK_REFRESH_ALL") {
                // Reloads whatever the type, so any instance registered for this action refreshes
                // its own list.
                viewModel.getData(saveType)
            }
        }
    }

    /**
     * Wraps the single path for FileShareHelper; a null path still makes the call, with an empty
     * list.
     */
    fun shareFile(filePath: String?) {
        val paths = ArrayList<String>()
        if (filePath != null) {
            paths.add(filePath)
        }
        FileShareHelper.share(requireContext(), paths)
    }

    /**
     * Only ever hides the list and shows the empty layout; a non-empty list leaves both
     * visibilities untouched. Selection mode is dropped only when exitSelection is true and both
     * mediaList and pendingList are empty.
     */
    fun updateEmptyState(exitSelection: Boolean) {
        if (viewModel.mediaList.size == 0) {
            mDataBinding!!.portfolioListView.visibility = View.GONE
            mDataBinding!!.emptyLayout.visibility = View.VISIBLE
        }
        if (exitSelection && viewModel.mediaList.size == 0 && viewModel.pendingList.size == 0) {
            (requireActivity() as PortfolioActivity).setSelectionMode(false, 0, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel
        // 123: single delete
        if (requestCode == 123 && viewModel.currentMedia != null) {
            if (resultCode == -1) {
                viewModel.deleteFile(viewModel.currentMedia!!, false)
                d_2.i(
                    viewModel.currentMedia?.filePath,
                    true
                )
                AppUtils2.removeAdapterItem(this.mDataBinding!!.portfolioListView, viewModel.currentMedia!!)
                updateEmptyState(true)
                showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_success))
            } else {
                showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_failure))
            }
            // Cleared in both outcomes, so a later result with code 123 or 124 cannot act on the
            // same item.
            viewModel.currentMedia = null
        }
        // 124: rename
        if (requestCode == 124 && viewModel.currentMedia != null) {
            if (resultCode == -1) {
                // Example: if d_2.r returns "/music" for the old path and fileName is "song.mp3",
                // newFilePath is "/music/song.mp3". fileName already holds the new name here,
                // which is why the refused branch restores it from the path.
                val newFilePath = PathJoiner.join(
                    d_2.r(viewModel.currentMedia!!.filePath),
                    "/",
                    viewModel.currentMedia!!.fileName
                )
                // updateFile and d_2.e run before filePath is overwritten, so both still see the
                // old path.
                viewModel.updateFile(viewModel.currentMedia!!, newFilePath)
                d_2.e(
                    viewModel.currentMedia?.filePath,
                    viewModel.currentMedia?.fileName!!
                )
                viewModel.currentMedia!!.filePath = newFilePath
                AppUtils2.notifyAdapterItemChanged(
                    mDataBinding!!.portfolioListView,
                    viewModel.currentMedia!!
                )
            } else {
                // Access refused: the item keeps the name of its file.
                viewModel.currentMedia!!.fileName = d_2.t(viewModel.currentMedia!!.filePath)
            }
            viewModel.currentMedia = null
        }
        // 125: batch delete confirmed through MediaStore
        if (requestCode != 125 || viewModel.selectedList.size <= 0) {
            return
        }
        // On refusal nothing is deleted and the items stay selected; selectedList is still cleared
        // below.
        if (resultCode == -1) {
            for (portfolioBean in viewModel.selectedList) {
                viewModel.deleteFile(portfolioBean, true)
                AppUtils2.removeAdapterItem(this.mDataBinding!!.portfolioListView, portfolioBean)
            }
            updateEmptyState(true)
            viewModel.notifyRefreshAll()
            showToast(d_2.J(StringR.string.media_converter_sample_reels_more_dialog_delete_success))
            (requireActivity() as PortfolioActivity).setSelectionMode(false, 0, 0)
            resetSelection()
        }
        viewModel.selectedList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the activity, because the activity was the context used for
        // registration.
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    override fun getLayoutId(): Int {
        return com.fenvaro.portfolio_component.R.layout.fragment_portfolio_list
    }

    override fun createViewModelFactory(): BaseFragment.ViewModelFactory<PortfolioListViewModel> {
        return BaseFragment.ViewModelFactory<PortfolioListViewModel>()
    }

    override fun registerReceiverAndObserve() {
        val filter = IntentFilter()
        filter.addAction("WORK_DELETE")
        filter.addAction("WORK_REFRESH")
        filter.addAction("WORK_REFRESH_ALL")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app.
        ContextCompat.registerReceiver(
            requireActivity(),
            broadcastReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        viewModel.portfolioData.observe(this, MultiCallback(this, 3))
    }

    override fun setupList() {
        if (arguments != null) {
            saveType = requireArguments().getString("saveType").toString()
        }
        val portfolioList = mDataBinding!!.portfolioListView
        portfolioList.layoutManager = AppUtils2.createVerticalLayoutManager(portfolioList)
        // The icon and all three listeners are set on every bind, because rows are reused for
        // other items.
        portfolioList.adapter =
            BindingListAdapter<AudioItemBindingBase, MediaBean>(
                R.layout.item_media_audio
            ) { binding, item, _ ->
                binding.moreIcon.visibility = View.VISIBLE
                // In selection mode the icon shows the checkbox state
                if (viewModel.hasPendingItems) {
                    // contains relies on MediaBean equality to match the bound item against the
                    // selection.
                    if (viewModel.pendingList.contains(item)) {
                        binding.moreIcon.setImageResource(R.drawable.ic_checkbox_checked)
                    } else {
                        binding.moreIcon.setImageResource(R.drawable.ic_checkbox_normal)
                    }
                } else {
                    binding.moreIcon.setImageResource(R.drawable.ic_audio_more)
                }
                binding.nameText.text = item.fileName
                binding.durationText.text =
                    AppUtils2.formatDuration(item.duration)
                binding.sizeText.text = d_2.q(
                    item.fileSize
                )
                CoverArtLoader.setCoverImage(
                    binding.coverIcon,
                    item.filePath,
                    item.uniqueKey,
                    item.fileCoverUrl
                )
                binding.rootLayout.setOnClickListener(
                    MultiModeClickListener(this@PortfolioListFragment, item, binding, 4)
                )
                binding.rootLayout.setOnLongClickListener(
                    ItemLongClickListener(this@PortfolioListFragment, item)
                )
                binding.moreIcon.setOnClickListener(
                    PortfolioItemClickListener(
                        this@PortfolioListFragment, item, binding, 2
                    )
                )
            }
        // Called after saveType is read, so the first load uses the argument.
        viewModel.getData(saveType)
    }

    fun resetSelection() {
        // Outside selection mode it does nothing. Otherwise it clears the flag and pendingList and
        // rebinds the whole adapter, so every icon returns to the more icon.
        if (viewModel.hasPendingItems) {
            viewModel.hasPendingItems = false
            viewModel.pendingList.clear()
            AppUtils2.notifyAdapterChanged(
                mDataBinding!!.portfolioListView,
                false
            )
        }
    }

    companion object FragmentFactory {
        /**
         * Stores saveType under the "saveType" key that setupList reads back.
         */
        fun newInstance(saveType: String?): PortfolioListFragment {
            val fragment = PortfolioListFragment()
            val args = Bundle()
            args.putString("saveType", saveType)
            fragment.arguments = args
            return fragment
        }

        /** The companion itself, as Java and the portfolio's view model name it. */
        @JvmField
        val factory: FragmentFactory = this

        /**
         * Static accessors let Java callers reach the fragment's view model, binding and share
         * method.
         */
        @JvmStatic
        fun requireViewModel(fragment: PortfolioListFragment): PortfolioListViewModel = fragment.viewModel

        /**
         * Throws if the binding is null, for example before the view exists or after it is
         * released.
         */
        @JvmStatic
        fun requireBinding(fragment: PortfolioListFragment): ListBindingBase = fragment.mDataBinding!!

        @JvmStatic
        fun shareFile(fragment: PortfolioListFragment, filePath: String?) = fragment.shareFile(filePath)
    }
}
