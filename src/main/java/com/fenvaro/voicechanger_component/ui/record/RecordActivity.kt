/*
 * Drives the voice-recording screen. Taps on the record, pause/resume and reset controls go to
 * RecordingViewModel, whose isRecording, isPaused and recordedDuration flags also gate back
 * navigation, the file menu and onPause. The view model pushes volume samples through
 * onVolumeChanged into the spectrum view, and recordResult and recordState reach the UI through
 * observers registered in initListener. Choosing an existing audio file requests storage
 * permission, may show an interstitial ad, then launches FileSelectionActivity through a launcher
 * that initListener must register first. Discarding an active recording goes through a
 * confirmation dialog that resets the view model.
 */
package com.fenvaro.voicechanger_component.ui.record

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.PermissionCallbacks
import app.permission.PermissionDialogs
import app.ui.binding.ViewBindingBase
import app.util.FileTypes
import app.coroutines.EditObserver
import app.coroutines.UiCallbackAdapter
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.permission.PermissionManager
import com.fenvaro.common.ui.fileselection.FileSelectionActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.string4converter2.R.string
import com.fenvaro.voicechanger_component.R
import com.fenvaro.voicechanger_component.weight.SoundSpectrumView
import com.google.android.play.core.appupdate.d_2
import helper.ClickGuard
import enums.MediaSelectorType
import net.fenvaro.android.xmlparser.ads.AdsHelper
import recording.RecordActivityCallbacks
import recording.RecordingViewModel
import java.text.DecimalFormat

class RecordActivity : BaseActivity<ViewBindingBase, RecordingViewModel>() {

    /**
     * Pads each time part to at least two digits, so 5 becomes "05"; a value of 100 or more prints
     * in full.
     */
    private var timeFormat: DecimalFormat = DecimalFormat("00")
    /**
     * Set in initListener and launched by both pickAudioFile and RecordFileSelectionCallback, so
     * reading it before initListener runs throws UninitializedPropertyAccessException.
     */
    lateinit var mFileSelectionRegisterForActivityResult: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun getViewModelConfig(): BaseActivity.ViewModelConfig<RecordingViewModel> =
        BaseActivity.ViewModelConfig(RecordingViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_record

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.mToolbar)
        mDataBinding.mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initListener() {
        mDataBinding.recordStopLayout.setOnClickListener(clickListener)
        mDataBinding.recordResetLayout.setOnClickListener(clickListener)
        mDataBinding.recordSwitchLayout.setOnClickListener(clickListener)
        // Both launchers are registered here because registerForActivityResult only works before
        // the activity is started; picker results go to RecordActivityCallbacks.
        mFileSelectionRegisterForActivityResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                RecordActivityCallbacks(this)
            )
        settingsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                UiCallbackAdapter(
                    this,
                    8
                )
            )
        // Each volume sample becomes one bar stored under its timestamp in amplitudes;
        // currentPosition moves to that time before the redraw is requested, and postInvalidate
        // also works if this callback runs off the UI thread.
        viewModel.onVolumeChanged = { time: Long, volume: Int ->
            val spectrumView = mDataBinding.mSpectrumView
            // Scale the volume down to a bar height between 1dp and 80dp
            var barHeight = SoundSpectrumView.dpToPx(volume.toFloat()) / 500
            if (barHeight <= SoundSpectrumView.dpToPx(2F)) {
                barHeight = SoundSpectrumView.dpToPx(1F)
            }
            val clampedHeight =
                if (barHeight >= SoundSpectrumView.dpToPx(80F)) SoundSpectrumView.dpToPx(80F) else barHeight
            spectrumView.currentPosition = time
            spectrumView.amplitudes.put(time, clampedHeight)
            spectrumView.postInvalidate()
            spectrumView.markPending = true
        }
        viewModel.recordResult.observe(this, EditObserver(this, 6))
        // The same RecordActivityCallbacks class that takes picker results also reacts to
        // recording state changes.
        viewModel.recordState.observe(this, RecordActivityCallbacks(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.mRecordTimeView.text = formatElapsedTime(0)
        // Runs once after the first layout pass, when heights are known: the top and bottom
        // sections are compared with the second value from getScreenSize, and the listener then
        // removes itself so later layouts never toggle the bottom frame again.
        mDataBinding.mRootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val folderNameTextHeight = mDataBinding.mTopLayout.height
                val mWidth = AdsHelper.getInstance().getScreenSize(this@RecordActivity)
                if (mDataBinding.mBottomLayout.height + folderNameTextHeight > mWidth[1]) {
                    hideFolderList()
                } else {
                    updateSelectionTip()
                }
                mDataBinding.mRootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_voice_changer, menu)
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onViewClick(viewId: Int) {
        when (viewId) {
            // Both permissions are requested on every tap, and the start/stop action runs only in
            // the granted callback.
            R.id.record_star_layout -> {
                val permissions =
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val permissionCallbacks = PermissionCallbacks()
                permissionCallbacks.onPermissionsGranted = { requestCode ->
                    val record = viewModel
                    if (record.isRecording) {
                        // A running take stops only once at least 1000 ms are recorded; at 800 ms,
                        // for example, the tap does nothing and recording continues.
                        if (!(record.isRecording && record.recordedDuration < 1000L)) {
                            record.isRecording = false
                            record.isPaused = false
                            record.recorder.stopRecording(true)
                        }
                    } else {
                        record.startOrResume()
                    }
                }
                permissionCallbacks.onPermissionsDenied = { requestCode, deniedPermissions ->
                    for (deniedPermission in deniedPermissions) {
                        val name: String = deniedPermission.permission
                        // An audio denial leads to the settings dialog only when
                        // shouldShowRationale is false, meaning the system will not prompt again.
                        if (name == Manifest.permission.RECORD_AUDIO) {
                            if (!deniedPermission.shouldShowRationale) PermissionDialogs.showSettingsDialog(this)
                            break
                        }
                        if (name != Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            continue
                        }
                        // The settings dialog appears only for a storage denial made for good.
                        if (!deniedPermission.shouldShowRationale) {
                            PermissionDialogs.showSettingsDialog(this)
                        }
                        break
                    }
                }
                PermissionManager.requestPermissions(this, permissionCallbacks, *permissions)
            }
            R.id.record_switch_layout -> {
                val record = viewModel
                // Pause/resume is ignored until 500 ms have been recorded.
                // ClickGuard.lastClickTime is shared: with a last click at 10000 and this one at
                // 10300, the 300 ms gap drops the tap and the stored time stays 10000.
                if (record.recordedDuration >= 500L) {
                    // Ignore clicks that follow the previous one within 500 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastClickTime = ClickGuard.lastClickTime
                    var isFastDoubleClick = true
                    if (lastClickTime <= 0L || currentTimeMillis - lastClickTime >= 500L) {
                        ClickGuard.lastClickTime = currentTimeMillis
                        isFastDoubleClick = false
                    }
                    if (!isFastDoubleClick) {
                        if (record.isPaused) {
                            record.startOrResume()
                            // Posting RESUME_SUCCESS lets the recordState observer update the UI;
                            // LiveData.value must be set on the main thread, which a click handler
                            // runs on.
                            record.recordState.value = "RESUME_SUCCESS"
                        } else {
                            record.stop()
                        }
                    }
                }
            }
            // Reset happens only after the user confirms; the negative button just closes the
            // dialog.
            R.id.record_reset_layout -> {
                val builder = CommonDialog.Builder().apply {
                    title = d_2.J(string.media_converter_voice_change_record_reset)
                    message = d_2.J(string.media_converter_voice_change_record_reset_content)
                    setNegativeButton()
                    setPositiveButton(positiveClickListener = {
                        viewModel.reset()
                        it.dismiss()
                    })
                }
                val dialog = CommonDialog(builder)
                dialog.showFromActivity(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_file_selection -> {
                // An active recording is discarded only on confirmation, and it is reset before
                // the picker opens.
                if (viewModel.isRecording) {
                    val builder = CommonDialog.Builder().apply {
                        title = d_2.J(string.media_converter_voice_change_record_cancel)
                        message =
                            d_2.J(string.media_converter_voice_change_record_cancel_content)
                        setNegativeButton()
                        setPositiveButton(positiveClickListener = {
                            viewModel.reset()
                            pickAudioFile()
                            it.dismiss()
                        })
                    }
                    builder.build().showFromActivity(this)
                } else {
                    pickAudioFile()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // While recording, back (also the toolbar arrow) asks for confirmation; confirming resets
        // the recording but keeps the activity open, so a second back is needed to leave.
        if (viewModel.isRecording) {
            val builder = CommonDialog.Builder().apply {
                title = d_2.J(string.media_converter_voice_change_record_cancel)
                message = d_2.J(string.media_converter_voice_change_record_cancel_content)
                setNegativeButton()
                setPositiveButton(positiveClickListener = {
                    viewModel.reset()
                    it.dismiss()
                })
            }
            builder.build().showFromActivity(this)
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops an active recording; a paused one is left as it is.
        if (viewModel.isRecording && !viewModel.isPaused) {
            viewModel.stop()
        }
    }

    /**
     * Formats as mm:ss.t. For 75430 ms, 75 s gives minute 1 and second 15, and 430 / 10 = 43 shows
     * as 4, so the result is "01:15.4".
     */
    fun formatElapsedTime(milliseconds: Long): String {
        val mSeconds = milliseconds / 1000
        val mMinute = mSeconds / 60
        val mSecond = mSeconds % 60
        val mMilliSecond = (milliseconds % 1000) / 10
        val mMinuteString: String = timeFormat.format(mMinute)
        val mSecondString: String = timeFormat.format(mSecond)
        // Only the tenths digit is shown
        val mMilliSecondString: String =
            timeFormat.format(mMilliSecond).substring(0, 1)
        return "$mMinuteString:$mSecondString.$mMilliSecondString"
    }

    /**
     * Returns the screen to its idle look: time 00:00.0, an empty spectrum with no drawn frames,
     * and the save, reset and switch controls hidden.
     */
    fun resetRecordingUi() {
        mDataBinding.mRecordTimeView.text = formatElapsedTime(0)
        val spectrumView = mDataBinding.mSpectrumView
        spectrumView.drawnFrames = 0
        spectrumView.markPending = false
        mDataBinding.mSpectrumView.amplitudes?.clear()
        mDataBinding.recordSaveLayout.visibility = View.INVISIBLE
        mDataBinding.recordResetLayout.visibility = View.INVISIBLE
        mDataBinding.recordSwitchLayout.visibility = View.INVISIBLE
    }

    /**
     * Requests storage read and write, then either shows an interstitial, whose close opens the
     * picker through RecordFileSelectionCallback, or opens the picker here for a single file of
     * the types in FileTypes.AUDIO_TYPES.
     */
    fun pickAudioFile() {
        val permissions =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionCallbacks = PermissionCallbacks()
        permissionCallbacks.onPermissionsGranted = {
            val helper = AdsHelper.getInstance()
            val adsCallback = RecordFileSelectionCallback(this)
            // Open the file picker directly when no interstitial ad is shown
            if (!helper.showInterstitial(this, adsCallback)) {
                val mediaType = MediaSelectorType.AUDIO
                val fileTypes = FileTypes.AUDIO_TYPES
                val launcher = mFileSelectionRegisterForActivityResult
                val intent = Intent(this, FileSelectionActivity::class.java)
                intent.putExtra("media_type", mediaType)
                intent.putExtra("media_max_select_num", 1)
                intent.putExtra("single_selector", true)
                intent.putExtra("file_type", fileTypes)
                launcher.launch(intent)
            }
        }
        permissionCallbacks.onPermissionsDenied = { requestCode, deniedPermissions ->
            val iterator = deniedPermissions.iterator()
            if (iterator.hasNext() && !iterator.next().shouldShowRationale) {
                PermissionDialogs.showSettingsDialog(this)
            }
        }
        PermissionManager.requestPermissions(this, permissionCallbacks, *permissions)
    }

    /** Not enough room (spectrum and banner taller than the screen): the banner frame goes. */
    fun hideFolderList() {
        mDataBinding.mBottomLayout.visibility = View.GONE
    }

    /** Room enough: the banner frame stays. */
    fun updateSelectionTip() {
        mDataBinding.mBottomLayout.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
