/*
 * Lets the user build a list of up to nine audio or video items, pick an output format, and hand
 * the list to a save screen. initView reads the save type and starting paths from the launching
 * intent, picks the row layout for that type and seeds the view model. The add menu item and the
 * next button both request storage permissions and then offer an interstitial, starting the file
 * picker or the save screen directly when showInterstitial returns false. Both screens are started
 * through result launchers registered in initObserver. The view model's mediaList is the shared
 * state: its size caps further selection, enables the add item and decides whether leaving needs
 * confirmation.
 */
package com.fenvaro.hms_component.ui.activity.mediaconverter

import app.ui.dialog.DismissActionListener
import app.dispatch.BindingListAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import binding.ActivityMediaConverterBinding
import app.coroutines.MultiCallback
import callback.MediaListObserver
import app.coroutines.UiCallbackAdapter
import com.fenvaro.common.R as CommonR
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.permission.PermissionManager
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.common.ui.save.SaveActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.hms_component.R
import com.fenvaro.string4converter2.R as StringR
import com.google.android.play.core.appupdate.d_2
import app.binding.AudioItemBindingBase
import app.binding.VideoItemBindingBase
import enums.MediaSelectorType
import enums.SaveType
import artwork.CoverArtLoader
import fileselection.ActionClickListener
import fileselection.MultiActionClickListener
import fileselection.MultiModeClickListener
import fileselection.PortfolioItemClickListener
import net.fenvaro.android.xmlparser.ads.InterstitialAdManager
import app.permission.DeniedPermission
import app.permission.PermissionCallbacks
import app.permission.PermissionDialogs
import app.paths.CachePaths
import app.text.PathJoiner
import app.util.AppUtils2
import app.util.FileTypes
import viewmodel.ConverterClickListener
import viewmodel.MediaConverterViewModel
import viewmodel.MediaMoreClickListener
import java.util.ArrayList

class MediaConverterActivity : BaseActivity<ActivityMediaConverterBinding, MediaConverterViewModel>() {
    companion object {
        const val DEFAULT_CODE = 0

        /** Opens the more menu of a row (the form the Java row listeners call). */
        @JvmStatic
        fun showMoreMenu(activity: MediaConverterActivity, view: View, item: MediaBean) = activity.showMoreMenu(view, item)
    }

    /**
     * Holds whichever popup was shown last, the format menu or a row's more menu; it is lateinit,
     * so reading it before either has been shown throws.
     */
    lateinit var mPopupWindow: PopupWindow
    /**
     * Registered in initObserver; startFileSelectionActivity and FileSelectionAction launch
     * through it, so neither may run before that registration.
     */
    lateinit var mFileSelectionRegisterForActivityResult: ActivityResultLauncher<Intent>
    lateinit var mSaveRegisterForActivityResult: ActivityResultLauncher<Intent>

    /**
     * Rotates arrowIv from 0 to 180 degrees over 200 ms when the format popup opens; the animation
     * is attached in initView.
     */
    val showArrowAnimator = AnimatorSet()
    @JvmField val hideArrowAnimator = AnimatorSet()

    /**
     * Decides audio versus video selection, the row layout, the output cache directory and the
     * type passed to the save screen; initView replaces it from the intent.
     */
    var saveType = SaveType.AUDIO_CONVERTER

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the key_type extra is missing or is not a SaveType, so the launching
        // intent must carry it.
        saveType = intent.getSerializableExtra("key_type") as SaveType
        val pathList = intent.getStringArrayListExtra("key_path_list")
        // Asks for the options menu to be rebuilt, so onCreateOptionsMenu re-evaluates the add
        // item against the current list size.
        invalidateOptionsMenu()
        // Title is chosen by the save type's ordinal
        mDataBinding.toolbar.title = when (saveType.ordinal) {
            2 -> d_2.J(StringR.string.media_converter_format_conversion)
            3 -> d_2.J(StringR.string.media_converter_audio_extraction)
            else -> " "
        }
        val showAnim = ObjectAnimator.ofFloat(mDataBinding.arrowIv, "rotation", 0f, 180F)
        showArrowAnimator.play(showAnim)
        showArrowAnimator.duration = 200L
        val hideAnim = ObjectAnimator.ofFloat(mDataBinding.arrowIv, "rotation", 180F, 0f)
        hideArrowAnimator.play(hideAnim)
        hideArrowAnimator.duration = 200L
        mDataBinding.recyclerView.apply {
            layoutManager = AppUtils2.createVerticalLayoutManager(this)
            setEmptyView(CommonR.layout.layout_empty)
        }

        // The two checks are exclusive. Audio conversion rows load real cover art from the file
        // path, which must be non-null or the !! throws.
        if (saveType == SaveType.AUDIO_CONVERTER) {
            mDataBinding.recyclerView.adapter =
                BindingListAdapter(
                    CommonR.layout.item_media_audio
                ) { binding: AudioItemBindingBase, item: MediaBean, _: Int ->
                    binding.moreIcon.visibility = View.VISIBLE
                    binding.nameText.text = item.fileName
                    binding.durationText.text = AppUtils2.formatDuration(item.duration)
                    binding.sizeText.text = d_2.q(item.fileSize)
                    CoverArtLoader.setCoverImage(
                        binding.coverIcon,
                        item.filePath!!,
                        item.uniqueKey,
                        item.fileCoverUrl
                    )

                    binding.coverIcon.setOnClickListener(
                        MultiActionClickListener(this, item, 4)
                    )

                    binding.moreIcon.setOnClickListener(
                        MultiModeClickListener(this, binding, item, 3)
                    )
                }
        }

        // Video-to-audio rows show only a placeholder cover keyed by uniqueKey and fileCoverUrl,
        // so filePath is not read here.
        if (saveType == SaveType.VIDEO_TO_AUDIO) {
            mDataBinding.recyclerView.adapter =
                BindingListAdapter(
                    CommonR.layout.item_media_video
                ) { binding: VideoItemBindingBase, item: MediaBean, _: Int ->
                    binding.moreImage.visibility = View.VISIBLE
                    binding.nameText.text = item.fileName
                    binding.durationText.text = AppUtils2.formatDuration(item.duration)
                    binding.sizeText.text = d_2.q(item.fileSize)
                    CoverArtLoader.setPlaceholderCover(
                        binding.coverImage,
                        item.uniqueKey,
                        item.fileCoverUrl
                    )

                    binding.coverImage.setOnClickListener(
                        ActionClickListener(this, item, 1)
                    )

                    binding.moreImage.setOnClickListener(
                        PortfolioItemClickListener(this, binding, item)
                    )
                }
        }

        // The view model gets the type before the starting paths are added, so addMedia runs with
        // the type already set; a null path list leaves the list empty.
        mViewModel.saveType = saveType
        if (pathList != null) {
            mViewModel.addMedia(pathList, false)
        }
        initData()
    }

    override fun onViewClick(viewId: Int) {
        when (viewId) {
            R.id.menu_format_type_layout -> {
                showArrowAnimator.start()
                val convertView: View =
                    LayoutInflater.from(this).inflate(CommonR.layout.popup_window_format_type, null)
                // Highlights the option matching the current format text, compared in lower case;
                // any other text leaves all three options in the layout's own colours.
                when (mDataBinding.formatTypeTv.text.toString().lowercase()) {
                    "mp3" -> convertView.findViewById<AppCompatTextView>(CommonR.id.mp3_tv)
                        .setTextColor(d_2.H(CommonR.color.mp3_bg))
                    "wav" -> convertView.findViewById<AppCompatTextView>(CommonR.id.wav_tv)
                        .setTextColor(d_2.H(CommonR.color.wav_bg))
                    "flac" -> convertView.findViewById<AppCompatTextView>(CommonR.id.flac_tv)
                        .setTextColor(d_2.H(CommonR.color.flac_bg))
                    else -> {
                    }
                }
                // All three format options share this one listener instance.
                val onResultClick = ConverterClickListener(this, 1)
                convertView.findViewById<AppCompatTextView>(CommonR.id.flac_tv).apply {
                    setOnClickListener(onResultClick)
                }
                convertView.findViewById<AppCompatTextView>(CommonR.id.wav_tv).apply {
                    setOnClickListener(onResultClick)
                }
                convertView.findViewById<AppCompatTextView>(CommonR.id.mp3_tv).apply {
                    setOnClickListener(onResultClick)
                }
                val width = AppUtils2.dpToPx(120f).toInt()
                val height = AppUtils2.dpToPx(135F).toInt()
                // The fourth argument makes the popup focusable, so it takes focus and key events
                // while it is shown.
                mPopupWindow = PopupWindow(convertView, width, height, true)
                mPopupWindow.setOnDismissListener(DismissActionListener(this, 1))
                mPopupWindow.setBackgroundDrawable(ColorDrawable())
                convertView.measure(0, 0)
                val popupWidth = AppUtils2.dpToPx(120F).toInt()
                // This centres the popup, popupWidth wide as it is, on the anchor. For example, a
                // 400 px anchor and a 360 px popupWidth give x = 200 - 180 = 20.
                val x = (mDataBinding.menuFormatTypeLayout.width / 2 - popupWidth / 2)
                // showAsDropDown places the popup below the anchor, so this negative offset lifts
                // it by 140 dp plus the anchor height, above the 135 dp tall popup. At density 2
                // with a 100 px anchor, y = -(280 + 100) = -380.
                val y = (-(AppUtils2.dpToPx(140F).toInt() + mDataBinding.menuFormatTypeLayout.height))
                mPopupWindow.showAsDropDown(mDataBinding.menuFormatTypeLayout, x, y)
            }
            // Saving needs both storage permissions. Once they are granted an interstitial is
            // offered with SaveAction, and startSaveActivity runs at once when showInterstitial
            // returns false.
            R.id.next_tv -> {
                val permissions = arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                val callbacks = PermissionCallbacks()
                callbacks.onPermissionsGranted = { _: Int ->
                    if (!InterstitialAdManager.getInstance().showInterstitial(
                            this@MediaConverterActivity,
                            SaveAction(this@MediaConverterActivity)
                        )
                    ) {
                        startSaveActivity()
                    }
                }
                callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                    // Only the first denied permission is checked
                    val iterator = deniedPermissions.iterator()
                    if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                        PermissionDialogs.showSettingsDialog(this@MediaConverterActivity)
                    }
                }
                PermissionManager.requestPermissions(this, callbacks, *permissions)
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_media_converter
    }

    override fun getViewModelConfig(): BaseActivity.ViewModelConfig<MediaConverterViewModel> {
        return BaseActivity.ViewModelConfig(MediaConverterViewModel::class.java)
    }

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.toolbar)
        mDataBinding.toolbar.setNavigationOnClickListener(
            ConverterClickListener(this, 0)
        )
    }

    override fun onBackPressed() {
        // Leaving with items in the list asks for confirmation, and the positive button finishes
        // the activity; an empty list finishes at once.
        val value = mViewModel.mediaList.size
        if (value > 0) {
            val builder = CommonDialog.Builder()
            builder.title = d_2.J(StringR.string.media_converter_confirm_to_leave)
            builder.setNegativeButton()
            builder.setPositiveButton(
                positiveClickListener = {
                    finish()
                    it.dismiss()
                }
            )
            CommonDialog(builder).showFromActivity(this)
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_media_converter, menu)
        val items: MenuItem = menu.findItem(R.id.menu_add)
        val convertValue = mViewModel.mediaList.size
        // The add item is disabled only when the list holds exactly nine items, the same cap
        // startFileSelectionActivity counts down from.
        items.isEnabled = convertValue != 9
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Same permission and interstitial flow as the next button, with FileSelectionAction and
        // startFileSelectionActivity in place of the save path. Every item, add included, still
        // returns the superclass result.
        if (item.itemId == R.id.menu_add) {
            val permissions = arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            val callbacks = PermissionCallbacks()
            callbacks.onPermissionsGranted = { _: Int ->
                if (!InterstitialAdManager.getInstance().showInterstitial(
                        this@MediaConverterActivity,
                        FileSelectionAction(this@MediaConverterActivity)
                    )
                ) {
                    startFileSelectionActivity()
                }
            }
            callbacks.onPermissionsDenied = { _: Int, deniedPermissions: List<DeniedPermission> ->
                // Only the first denied permission is checked
                val iterator = deniedPermissions.iterator()
                if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                    PermissionDialogs.showSettingsDialog(this@MediaConverterActivity)
                }
            }
            PermissionManager.requestPermissions(this, callbacks, *permissions)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initObserver() {
        mDataBinding.menuFormatTypeLayout.setOnClickListener(clickListener)
        mDataBinding.nextTv.setOnClickListener(clickListener)

        // Results from the file picker go to MultiCallback and results from the save screen go to
        // UiCallbackAdapter.
        mFileSelectionRegisterForActivityResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                MultiCallback(this, 2) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
            )

        mSaveRegisterForActivityResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                UiCallbackAdapter(this, 4)
            )

        // View model list updates reach MediaListObserver only while this activity's lifecycle is
        // active.
        mViewModel.updateLiveData.observe(this, MediaListObserver(this, 3))
    }

    private fun startFileSelectionActivity() {
        val mimeType = if (saveType == SaveType.AUDIO_CONVERTER) MediaSelectorType.AUDIO else MediaSelectorType.VIDEO
        // Slots left under the nine-item cap: with 7 items maxSelect is 2, and with 8 it is 1,
        // which also switches the picker to single selection.
        val maxSelect = 9 - mViewModel.mediaList.size
        val fileTypeArray = FileTypes.SUPPORTED_FILE_TYPES
        val launcher = mFileSelectionRegisterForActivityResult
        val intent = Intent(this, FileSelectionActivity::class.java)
        intent.putExtra("media_type", mimeType)
        intent.putExtra("media_max_select_num", maxSelect)
        intent.putExtra("single_selector", maxSelect == 1)
        intent.putExtra("file_type", fileTypeArray)
        launcher.launch(intent)
    }

    fun startSaveActivity() {
        // Builds one save entry per listed item, in list order. The target name is the source name
        // plus the chosen format, so fileName song with MP3 in formatTypeTv becomes song.mp3.
        val mutableList = ArrayList<MediaSaveBean>(mViewModel.mediaList.size)
        mViewModel.mediaList.forEach {
            val outputFormat = mDataBinding.formatTypeTv.text.toString().lowercase()
            val fileName = PathJoiner.join(it.fileName, ".", outputFormat)

            var path = if (saveType == SaveType.AUDIO_CONVERTER) {
                CachePaths.audioConverterPath
            } else {
                CachePaths.videoToAudioPath
            }

            // The name is appended straight onto the cache directory path, so that path must
            // already end with a separator for the target to sit inside it.
            path += fileName
            val saveBean = MediaSaveBean(
                fileName = fileName,
                sourceUrl = it.filePath,
                targetUrl = path,
                duration = it.duration,
                originSize = it.fileSize
            )
            mutableList.add(saveBean)
        }
        val saveType = saveType
        val launcher = mSaveRegisterForActivityResult
        val intent = Intent(this, SaveActivity::class.java)
        // The save screen receives the type and the full list, and its result returns through
        // mSaveRegisterForActivityResult.
        intent.putExtra("key_save_type", saveType)
        intent.putParcelableArrayListExtra("key_save_list", mutableList)
        launcher.launch(intent)
    }

    fun showMoreMenu(view: View, item: MediaBean) {
        val container =
            LayoutInflater.from(this@MediaConverterActivity).inflate(R.layout.popup_window_media_more, null)

        // Rename and remove share one listener bound to this row's item.
        val menuClick = MediaMoreClickListener(this, item, 0)

        container.findViewById<AppCompatTextView>(R.id.rename_tv).setOnClickListener(menuClick)
        container.findViewById<AppCompatTextView>(R.id.remove_tv).setOnClickListener(menuClick)

        // A focusable popup of 135 by 90 dp that replaces whatever mPopupWindow held before.
        mPopupWindow = PopupWindow(
            container,
            AppUtils2.dpToPx(135f).toInt(), AppUtils2.dpToPx(90F).toInt(),
            true
        )
        mPopupWindow.setBackgroundDrawable(ColorDrawable())
        container.measure(0, 0)
        val overlayWidth = AppUtils2.dpToPx(120F).toInt()
        // Half the anchor width minus 120 dp. With a 96 px view at density 2 this is 48 - 240 =
        // -192, shifting the popup left of the anchor's left edge.
        val xOffset = view.width / 2 - overlayWidth
        mPopupWindow.showAsDropDown(view, xOffset, 0)
    }
}
