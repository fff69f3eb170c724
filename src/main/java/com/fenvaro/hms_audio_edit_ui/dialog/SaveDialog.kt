/*
 * A DialogFragment for saving audio that sizes its window to 85% of the screen width in onStart
 * and builds its view in onCreateView. It takes a default name from the first asset of the first
 * audio lane on the editor timeline, may add a prefix picked by the hosting activity's "open_type"
 * extra, and puts the name in saveBean and the name field. It then sets up rotation animators for
 * two arrow icons, gives each clickable view and the name field a listener that receives this
 * dialog, registers a result launcher, and shares its state through public fields.
 */
package com.fenvaro.hms_audio_edit_ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.hms_audio_edit_ui.R
import com.google.android.play.core.appupdate.d_2
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
import app.coroutines.UiCallbackAdapter
import app.ui.dialog.SaveDialogClickListener
import app.ui.dialog.SaveDialogDismissListener
import app.ui.dialog.SaveDialogCancelListener
import app.ui.dialog.SaveDialogNameWatcher
import fileselection.MultiActionClickListener
import app.text.PathJoiner

class SaveDialog : DialogFragment() {
    companion object {
        const val DEFAULT_OPEN_TYPE = 0
    }

    /**
     * Assigned only in onCreateView, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays 0 unless the activity intent carries "open_type". Only 1 and 2 change the default
     * name.
     */
    @JvmField var openType = 0
    @JvmField var sampleLayout: LinearLayoutCompat? = null
    @JvmField var formatLayout: LinearLayoutCompat? = null
    @JvmField var sampleTextView: AppCompatTextView? = null
    var sampleArrowIcon: AppCompatImageView? = null
    @JvmField var formatTextView: AppCompatTextView? = null
    var formatArrowIcon: AppCompatImageView? = null
    @JvmField var nameEditText: AppCompatEditText? = null
    @JvmField var clearIcon: AppCompatImageView? = null

    @JvmField var fileName = ""

    /**
     * Its fileName is set to the default name in onCreateView, before any listener is attached.
     */
    var saveBean = MediaSaveBean()

    /**
     * Expand sets turn their arrow from 0 to 180 degrees and collapse sets turn it back from 180
     * to 0, each over 300 ms. The targets are bound in onCreateView.
     */
    @JvmField val sampleExpandAnimator = AnimatorSet()

    @JvmField val sampleCollapseAnimator = AnimatorSet()
    @JvmField val formatExpandAnimator = AnimatorSet()
    @JvmField val formatCollapseAnimator = AnimatorSet()

    @JvmField var popupWindow: PopupWindow? = null

    /**
     * Set the width and height of the pop-up window.
     */
    override fun onStart() {
        super.onStart()
        // onCreateView runs before onStart, so this width replaces the MATCH_PARENT width set
        // there. For example, a 1080 px wide screen gives (1080 * 0.85).toInt() = 918 px.
        val dialog = dialog
        if (dialog != null) {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            dialog.window!!.setLayout(
                (metrics.widthPixels * 0.85).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = dialog!!.window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = lp
        // A ColorDrawable built with no color is transparent.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable())
        val view = inflater.inflate(R.layout.dialog_hms_save, container, false)

        // Gets the name of the currently imported file
        var name = ""
        val haeAudioLaneList: List<HAEAudioLane?> =
            HuaweiAudioEditor.getInstance().timeLine.allAudioLane
        // Both breaks end the loops after the first lane's first asset. If the first lane has no
        // assets, or there are no lanes, name stays empty. A null first lane throws at the !!.
        for (haeAudioLane in haeAudioLaneList) {
            for (asset in haeAudioLane!!.assets) {
                name = d_2.u(asset.path)
                break
            }
            break
        }

        // If the extra is missing, openType keeps its current value. If the extra is present, it
        // falls back to DEFAULT_OPEN_TYPE.
        if (requireActivity().intent.hasExtra("open_type")) {
            openType =
                requireActivity().intent.getIntExtra("open_type", DEFAULT_OPEN_TYPE)
        }
        if (openType == 1) {
            name = PathJoiner.join("AudioEditor", "_", name)
        }
        if (openType == 2) {
            name = PathJoiner.join("AudioMerger", "_", name)
        }


        // The bean and the edit text both start with the same name. Later edits to the field reach
        // the bean only through the listeners set below.
        saveBean.fileName = name
        nameEditText = view.findViewById(R.id.export_et)
        clearIcon = view.findViewById(R.id.export_clear_iv)
        nameEditText?.setText(name)

        sampleLayout = view.findViewById(R.id.export_sample_layout)
        formatLayout = view.findViewById(R.id.export_format_layout)
        sampleTextView = view.findViewById(R.id.export_sample_tv)
        sampleArrowIcon = view.findViewById(R.id.export_cyl_show_iv)
        formatTextView = view.findViewById(R.id.export_format_tv)
        formatArrowIcon = view.findViewById(R.id.export_format_show_iv)
        // Each play call adds one animator targeting an icon found above. If an icon is missing
        // from the layout, the animator has a null target.
        sampleExpandAnimator.play(ObjectAnimator.ofFloat(sampleArrowIcon, "rotation", 0f, 180f))
        sampleExpandAnimator.duration = 300
        sampleCollapseAnimator.play(ObjectAnimator.ofFloat(sampleArrowIcon, "rotation", 180f, 0f))
        sampleCollapseAnimator.duration = 300

        formatExpandAnimator.play(ObjectAnimator.ofFloat(formatArrowIcon, "rotation", 0f, 180f))
        formatExpandAnimator.duration = 300
        formatCollapseAnimator.play(ObjectAnimator.ofFloat(formatArrowIcon, "rotation", 180f, 0f))
        formatCollapseAnimator.duration = 300


        // Click the empty area above the content
        view.findViewById<View>(R.id.top_empty_view).setOnClickListener(
            SaveDialogDismissListener(
                this, 0
            )
        )
        // Click the empty area below the content
        view.findViewById<View>(R.id.bottom_empty_view).setOnClickListener(
            SaveDialogClickListener(
                this, 0
            )
        )

        // Click the Cancel button
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener(
            SaveDialogCancelListener(this, 0)
        )
        // Click the X button to clear the input content
        clearIcon?.setOnClickListener(SaveDialogDismissListener(this, 1))
        //Click the sampleLayout
        sampleLayout?.setOnClickListener(SaveDialogClickListener(this, 1))
        //Click the Format Layout
        formatLayout?.setOnClickListener(SaveDialogCancelListener(this, 1))
        // Click the Confirm button
        view.findViewById<AppCompatTextView>(R.id.confirm_tv).setOnClickListener(
            MultiActionClickListener(
                this, view, 3
            )
        )
        // Registered while the view is being created, before onStart. UiCallbackAdapter receives
        // this dialog and index 3.
        saveResultLauncher =


            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UiCallbackAdapter(
                this, 3
            ))

        // Attached after setText, so the initial name set above is not delivered to this watcher.
        nameEditText?.addTextChangedListener(SaveDialogNameWatcher(this, view))
        return view
    }
}
