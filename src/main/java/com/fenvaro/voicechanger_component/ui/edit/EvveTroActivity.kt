/*
 * Lets the user hear one audio file through voice effects and export it under a chosen name and
 * format. The path arrives as the "media_filepath" extra. initView resets the view model's
 * playback flags and runs LoadFmodDataTask on Dispatchers.IO. The view model's LiveData streams,
 * observed from initListener, push load results, effects, play state and position back into the
 * screen, and onViewClick, onPause and onResume share the playback flags kept on the view model.
 * The Next button checks the name and hands a one-item MediaSaveBean list to SaveActivity, either
 * directly or after an interstitial ad.
 */
package com.fenvaro.voicechanger_component.ui.edit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.a_2
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import app.dispatch.BindingListAdapter
import app.model.VoiceEffect as VoiceEffectItem
import app.coroutines.UiCallbackAdapter
import app.paths.CachePaths
import enums.SaveType
import app.evvetro.FormatClickHandler
import app.evvetro.LoadFmodDataTask
import app.evvetro.EvveTroCallback
import app.evvetro.EvveTroObserver
import app.evvetro.EvveTroViewModel
import app.ui.binding.ActivityBindingBase
import app.ui.binding.ItemBindingBase
import app.ui.dialog.ActionCallback
import app.ui.dialog.DismissActionListener
import app.util.AppUtils2
import app.util.CoroutineUtils
import app.util.PathUtils
import com.fenvaro.common.base.BaseActivity
import com.fenvaro.common.ui.save.SaveActivity
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.voicechange.FmodSound
import com.fenvaro.voicechanger_component.R
import com.fenvaro.voicechanger_component.weight.dialog.LoadingDialog
import com.google.android.play.core.appupdate.d_2
import fileselection.ActionClickListener
import net.fenvaro.android.xmlparser.ads.AdsHelper

class EvveTroActivity : BaseActivity<ActivityBindingBase, EvveTroViewModel>() {

    /**
     * Created and shown at the very start of initView, before the file load is launched.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Assigned only when the format menu opens; because it is lateinit, any read before the first
     * open throws.
     */
    lateinit var mPopupWindow: PopupWindow
    /**
     * Registered in initListener, which has to run before the activity reaches STARTED, as
     * registerForActivityResult requires; the Next branch launches it.
     */
    lateinit var mSaveRegisterForActivityResult: ActivityResultLauncher<Intent>
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch of the seek bar.
     */
    var isSeeking = false
    var filePath = ""
    /**
     * Each set holds one 200 ms rotation of the format arrow icon: forward turns it from 0 to 180
     * degrees, and backward turns it from 180 to 0.
     */
    val rotateForward = AnimatorSet()
    @JvmField val rotateBackward = AnimatorSet()

    override fun getLayoutId(): Int = R.layout.activity_sound_edit

    override fun getViewModelConfig(): BaseActivity.ViewModelConfig<EvveTroViewModel> =
        BaseActivity.ViewModelConfig(EvveTroViewModel::class.java)

    override fun initView(savedInstanceState: Bundle?) {
        val loadingDialogOptions = LoadingDialog.Options()
        loadingDialog = LoadingDialog(loadingDialogOptions).also {
            it.showFromActivity(this)
        }
        mDataBinding.exportClearIv.clearFocus()
        val forwardAnimator = ObjectAnimator.ofFloat(mDataBinding.menuFormatIcon, "rotation", 0.0f, 180.0f)
        rotateForward.play(forwardAnimator)
        rotateForward.duration = 200
        val backwardAnimator = ObjectAnimator.ofFloat(mDataBinding.menuFormatIcon, "rotation", 180.0f, 0.0f)
        rotateBackward.play(backwardAnimator)
        rotateBackward.duration = 200
        filePath = intent.getStringExtra("media_filepath").toString()
        // Only a non-empty path triggers the reset and the load; the effect list and the layout
        // check below are set up either way.
        if (filePath.isNotEmpty()) {
            // Copied into a local so the background load uses the path as it is now, not whatever
            // the field holds when the coroutine runs.
            val path = filePath
            // Reset playback state and load the audio file in the background
            viewModel.firstPlay = true
            viewModel.isPlaying = false
            viewModel.playState.k("PAUSE")
            CoroutineUtils.launch(
                d_2.z(viewModel),
                Dispatchers.IO,
                { LoadFmodDataTask(viewModel, path).load() }
            )
        }
        mDataBinding.voiceEffectListView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Each effect row shows its icon, title and selected flag; the click listener receives
            // this activity, the effect and the index 3.
            adapter = BindingListAdapter(R.layout.item_voice_effect) { itemBinding: ItemBindingBase, voiceEffect: VoiceEffectItem, position: Int ->
                itemBinding.effectIcon.setImageResource(voiceEffect.drawableId)
                itemBinding.effectText.setText(voiceEffect.title)
                itemBinding.effectLayout.isSelected = voiceEffect.selected
                itemBinding.effectLayout.setOnClickListener(
                    ActionClickListener(
                        this@EvveTroActivity,
                        voiceEffect,
                        3
                    )
                )
            }
            addItemDecoration(SpacingItemDecoration())
        }
        // Runs once: on the first global layout it compares emptyView's height with element 1 of
        // the getScreenSize array, shows the banner frame if the height is larger and hides it
        // otherwise.
        mDataBinding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (mDataBinding.emptyView.height > AdsHelper.getInstance()
                        .getScreenSize(this@EvveTroActivity)[1]
                ) {
                    showCover()
                } else {
                    hideCover()
                }
                // Removing itself keeps the banner decision fixed after the first layout; later
                // layout passes would otherwise toggle it again.
                mDataBinding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun initListener() {
        mDataBinding.switchIcon.setOnClickListener(clickListener)
        mDataBinding.exportClearIv.setOnClickListener(clickListener)
        mDataBinding.menuFormatTypeLayout.setOnClickListener(clickListener)
        mDataBinding.nextText.setOnClickListener(clickListener)
        mDataBinding.exportNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit hides the duplicate-name warning that the Next branch may have shown.
            // Clearing through export_clear_iv also comes through here, so an empty field hides
            // the clear icon and disables Next.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mDataBinding.exportNameRepeatTv.visibility = View.GONE
                mDataBinding.exportClearIv.visibility = if (s.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mDataBinding.nextText.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mDataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                // A release at 0 seeks to 1 instead, so position 0 is never sent to the view
                // model; any other value passes through unchanged, e.g. 5000 seeks to 5000L.
                if (seekBar!!.progress < 1) {
                    viewModel.seekTo(1L)
                } else {
                    viewModel.seekTo(seekBar.progress.toLong())
                }
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for programmatic changes too, since fromUser is ignored, so the time label
                // follows both dragging and position updates.
                mDataBinding.currentDurationText.text =
                    AppUtils2.formatDuration(progress.toLong())
            }
        })
        mSaveRegisterForActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EvveTroCallback(this)
        )
        // Observing with this activity as owner delivers updates only while it is started and
        // drops the observers when it is destroyed.
        viewModel.loadState.observe(this, EvveTroObserver(this, 0))
        viewModel.effectsLive.observe(this, UiCallbackAdapter(this, 7))
        viewModel.playState.observe(this, EvveTroCallback(this))
        viewModel.positionLive.observe(this, EvveTroObserver(this, 1))
    }

    override fun onViewClick(id: Int) {
        when (id) {
            R.id.switch_iv -> {
                // Play is not started here: when nothing is playing, this branch only asks
                // audioFocusManager for focus, the same call onResume uses to resume.
                if (viewModel.isPlaying) {
                    viewModel.pause()
                } else {
                    viewModel.audioFocusManager.requestFocus()
                }
            }
            R.id.export_clear_iv -> {
                mDataBinding.exportNameEdit.setText("")
            }
            R.id.menu_format_type_layout -> {
                rotateForward.start()
                val popupContentView = LayoutInflater.from(this)
                    .inflate(com.fenvaro.common.R.layout.popup_window_format_type, null)
                // The current label is lowercased before matching, so "MP3" highlights mp3_tv; a
                // label that matches none of the three leaves every row in its default colour.
                when (mDataBinding.menuFormatTypeText.text.toString().lowercase()) {
                    "mp3" -> {
                        popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.mp3_tv)
                            .setTextColor(d_2.H(com.fenvaro.common.R.color.mp3_bg))
                    }
                    "wav" -> {
                        popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.wav_tv)
                            .setTextColor(d_2.H(com.fenvaro.common.R.color.wav_bg))
                    }
                    "flac" -> {
                        popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.flac_tv)
                            .setTextColor(d_2.H(com.fenvaro.common.R.color.flac_bg))
                    }
                }
                // One handler instance with index 1 serves all three format rows; the toolbar
                // navigation uses the same class with index 0.
                val formatClickHandler = FormatClickHandler(this, 1)
                popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.flac_tv)
                    .setOnClickListener(formatClickHandler)
                popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.wav_tv)
                    .setOnClickListener(formatClickHandler)
                popupContentView.findViewById<AppCompatTextView>(com.fenvaro.common.R.id.mp3_tv)
                    .setOnClickListener(formatClickHandler)
                // A focusable popup takes key input and closes on a touch outside it; the
                // background drawable set below is needed for that outside-touch dismissal on
                // older Android versions.
                mPopupWindow = PopupWindow(
                    popupContentView,
                    AppUtils2.dpToPx(120f),
                    AppUtils2.dpToPx(135f),
                    true
                )
                mPopupWindow.setOnDismissListener(DismissActionListener(this, 2))
                mPopupWindow.setBackgroundDrawable(ColorDrawable())
                popupContentView.measure(0, 0)
                // This centres the 120 dp popup under the anchor. For a 300 px anchor at 3x
                // density: 300/2 − 360/2 = −30 px.
                val xPos =
                    mDataBinding.menuFormatTypeLayout.width / 2 - AppUtils2.dpToPx(120f) / 2
                // A y offset of 0 places the popup directly under the format layout.
                mPopupWindow.showAsDropDown(mDataBinding.menuFormatTypeLayout, xPos, 0)
            }
            // Playback is stopped and reset to position 0 before any check, so even a save
            // rejected below leaves the player paused at the start.
            R.id.next_tv -> {
                if (viewModel.isPlaying) {
                    viewModel.pause()
                }
                viewModel.firstPlay = true
                viewModel.isPlaying = false
                viewModel.positionLive.k(0L)
                viewModel.playState.k("PAUSE")
                val outputFormat = mDataBinding.menuFormatTypeText.text.toString()
                if (outputFormat.isEmpty()) return
                val saveType = SaveType.VOICE_CHANGER
                // With "test" typed and "MP3" shown, the name becomes "VoiceChanger_test.mp3".
                var newName =
                    "VoiceChanger_" + mDataBinding.exportNameEdit.text + "." + mDataBinding.menuFormatTypeText.text.toString()
                    .lowercase()
                val newFilePath = a_2.b(
                    CachePaths.voiceChangerPath,
                    newName
                )
                // When this check on newFilePath succeeds, the duplicate warning shows and nothing
                // is saved until the user edits the name.
                if (d_2.D(newFilePath)) {
                    mDataBinding.exportNameRepeatTv.visibility = View.VISIBLE
                    return
                }
                // The bean carries this generated path as its newFilePath, not the newFilePath
                // value checked above.
                val saveFilePath = PathUtils.generateSavePath(newFilePath)
                val mediaSaveBean = MediaSaveBean(
                    newName = newName,
                    oldFilePath = viewModel.filePath,
                    newFilePath = saveFilePath,
                    duration = viewModel.duration,
                    fileSize = d_2.v(viewModel.filePath),
                    playMode = viewModel.playMode
                )
                // The same one-item list goes to ActionCallback when an interstitial is shown, and
                // straight into the SaveActivity intent under "key_save_list", together with the
                // save type, when it is not.
                ArrayList<MediaSaveBean>().also {
                    it.add(mediaSaveBean)
                    val showInterstitial = AdsHelper.getInstance()
                        .showInterstitialAd(this, ActionCallback(this, it, 2))
                    if (!showInterstitial) {
                        mSaveRegisterForActivityResult.launch(
                            Intent(
                                this,
                                SaveActivity::class.java
                            ).also { intent ->
                                intent.putExtra(
                                    "key_save_type",
                                    saveType
                                )
                                intent.putParcelableArrayListExtra("key_save_list", it)
                            })
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.fenvaro.common.R.menu.menu_gift, menu)
        // initMenu receives the inflated menu_gift before the superclass result is returned.
        initMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun initToolbar() {
        setSupportActionBar(mDataBinding.toolbar)
        mDataBinding.toolbar.setNavigationOnClickListener(FormatClickHandler(this, 0))
    }

    override fun onResume() {
        super.onResume()
        viewModel.isForeground = true
        // pausedInBackground is set only by onPause while playback is running; clearing it before
        // requesting focus means one background pause leads to at most one resume request.
        if (viewModel.pausedInBackground) {
            viewModel.pausedInBackground = false
            viewModel.audioFocusManager.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.isForeground = false
        // Remember to resume playback when the activity comes back
        if (viewModel.isPlaying) {
            viewModel.pausedInBackground = true
            // Pauses the engine through FmodSound directly; viewModel.isPlaying is left unchanged
            // here.
            FmodSound.pausePlay()
        }
    }

    /** The banner frame shows when the screen leaves room for it (see initView). */
    fun showCover() {
        mDataBinding.googleAdLayout.visibility = View.VISIBLE
    }

    /** The banner frame is taken out when the content needs the room. */
    fun hideCover() {
        mDataBinding.googleAdLayout.visibility = View.GONE
    }

    // Adds horizontal spacing on both sides of each voice effect item
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 8 dp on each side puts 16 dp between neighbouring effects; at 3x density that is 24
            // px per side.
            outRect.left = AppUtils2.dpToPx(8f)
            outRect.right = AppUtils2.dpToPx(8f)
        }
    }
}
