/*
 * Shows a centred rename dialog with a text field that is pre-filled from Builder.name, a clear
 * icon and a confirm button that starts disabled. A text watcher, the confirm action and the clear
 * listener all receive this binding and dialog, so they can call updateRepeatTip to show a
 * duplicate-name tip and setConfirmEnabled to toggle the confirm button. onStart sizes the window
 * to 85% of the screen width, and onDismiss hides the soft keyboard.
 */
package com.fenvaro.common.weight.dialog

import android.content.Context
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import app.binding.RenameBindingBase
import app.dispatch.AppContext
import app.dispatch.MultiClickListener
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseDialogFragment
import com.google.android.play.core.appupdate.d_2
import dialog.DismissDialogAction
import dialog.RenameConfirmAction
import dialog.RenameTextWatcher
import keyboard.ShowKeyboardRunnable
import theme.ThemeUtils as NightModeUtils

/**
 * @Description 重命名音频
 */

class RenameDialog : BaseDialogFragment {

    lateinit var builder: Builder

    constructor() :super()

    constructor(builder: Builder) : super(true) {
        this.builder = builder
    }

    override fun getLayoutId(): Int = R.layout.dialog_rename


    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The positive text is dimmed on every call, whatever value visible has; only the tip's
     * visibility follows the argument.
     */
    fun updateRepeatTip(visible: Boolean) {
        // In night mode the colour is written directly on positiveTv, while day mode goes through
        // setPositiveTextColor.
        if (NightModeUtils.isNightMode(AppContext.instance!!)) {
            mRootViewBinding.positiveTv.setTextColor(d_2.H(R.color.main_text_30_night))
        } else {
            setPositiveTextColor(d_2.H(R.color.main_text_30))
        }
        (mChildViewBinding as RenameBindingBase).nameRepeatText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Called when the Dialog is visible.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog?.window
            // For example, a 720 px wide display gives (720 * 0.85).toInt() = 612 px; the height
            // wraps the content.
            window!!.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Called when the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        val activity = requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the decor view has not been created, the method returns without asking the input
        // method manager to hide the keyboard.
        val view = activity.window.peekDecorView() ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onBindChildView(binding: ViewDataBinding) {
        binding as RenameBindingBase
        setTitle(d_2.J(com.fenvaro.string4converter2.R.string.media_converter_audio_rename))
        setPositiveTextColor(d_2.H(R.color.main_text_30))
        // Confirm stays disabled until another component calls setConfirmEnabled with true.
        mRootViewBinding.positiveTv.isEnabled = false
        with(builder){
            // A null or empty name leaves the field blank and schedules no keyboard runnable.
            if (!name.isNullOrEmpty()) {
                binding.renameEditText.setText(name)
                // The runnable runs 100 ms after posting and receives the name length, for example
                // 6 for a six-character name.
                binding.renameEditText.postDelayed(ShowKeyboardRunnable(
                    binding.renameEditText,
                    name!!.length,
                    requireContext()
                ),100)
            }
            binding.clearIcon.setOnClickListener(MultiClickListener(binding, 2))
            setNegativeClickListener(DismissDialogAction(this@RenameDialog))
            setPositiveClickListener(RenameConfirmAction(this, this@RenameDialog, binding))
            // The watcher receives both the dialog and the builder, so each text change can reach
            // updateRepeatTip and setConfirmEnabled.
            binding.renameEditText.addTextChangedListener(RenameTextWatcher(binding, this@RenameDialog, this))
        }
    }

    /**
     *@Description 相关构建者
     */
    class Builder {
        var name: String? = null
        /**
         * Receives the dialog and a String as its arguments.
         */
        var confirmListener : ((RenameDialog, String)-> Unit)? = null
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * @Description: 设置确认按钮是否可用
         */
        fun setConfirmEnabled(dialog: RenameDialog, enabled: Boolean) {
            // Reaches the root binding through the passed dialog, so the dialog's view must
            // already be bound when this is called.
            dialog.mRootViewBinding.positiveTv.isEnabled = enabled
        }

    }
}
