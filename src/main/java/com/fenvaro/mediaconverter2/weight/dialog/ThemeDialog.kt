/*
 * Dialog fragment that lets the user pick follow-system, light or dark mode. It is sized to 85
 * percent of the screen width. When it binds, it reads the stored theme mode to preselect one
 * radio. It then attaches a listener to each radio and one to the group, passing each the builder
 * and the dialog, so a choice can reach the builder's onThemeChanged callback. The positive button
 * only dismisses the dialog.
 */
package com.fenvaro.mediaconverter2.weight.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ViewDataBinding
import audioeditor.videotomp3.videotoaudio.audioconverter.R
import clicklistener.ThemeClickListener
import com.fenvaro.common.base.BaseDialogFragment
import com.google.android.play.core.appupdate.d_2
import app.binding2.ThemeBinding
import fileselection.ActionClickListener
import fileselection.MultiActionClickListener
import preference.PreferenceUtils
import app.ui.theme.DismissDialogAction
import themedialog.ThemeCheckedChangeListener

class ThemeDialog : BaseDialogFragment {
    /**
     * Only the builder constructor sets this. onBindChildView reads it, so a dialog made with the
     * no-argument constructor must have it assigned before binding.
     */
    lateinit var mBuilder: ThemeDialogBuilder

    constructor() : super()

    constructor(builder: ThemeDialogBuilder) : super(true) {
        mBuilder = builder
    }

    /**
     * Runs on every start, so the width is reapplied each time the dialog appears. For example, a
     * 1080 px wide display gives 1080 × 0.85 = 918 px, with the height wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            dialog?.window!!.setLayout(
                (dm.widthPixels * defaultWrapScreenValue).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBindChildView(binding: ViewDataBinding) {
        with(binding as ThemeBinding) {
            setTitle(d_2.J(R.string.media_converter_settings_theme))
            // Only the positive button is made visible before hideTitleAndButtons runs.
            setNegativeVisible(false)
            setPositiveVisible(true)
            hideTitleAndButtons()
            mBuilder.let { builder ->
                val theme: Int = PreferenceUtils.getThemeMode()
                if (theme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    followSystemRadio.isChecked = true
                }
                if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
                    whiteRadio.isChecked = true
                }
                if (theme == AppCompatDelegate.MODE_NIGHT_YES) {
                    blackRadio.isChecked = true
                }
                // Each radio gets its own listener class, built from the builder, this dialog and
                // a distinct code: 5, 1 and 2.
                followSystemRadio.setOnClickListener(
                    MultiActionClickListener(
                        builder,
                        this@ThemeDialog,
                        5
                    )
                )
                whiteRadio.setOnClickListener(
                    ThemeClickListener(
                        builder,
                        this@ThemeDialog,
                        1
                    )
                )
                blackRadio.setOnClickListener(
                    ActionClickListener(
                        builder,
                        this@ThemeDialog,
                        2
                    )
                )
                // The group listener is attached after the initial check is set, so the
                // preselection above does not reach it.
                themeGroup.setOnCheckedChangeListener(
                    ThemeCheckedChangeListener(
                        builder,
                        this@ThemeDialog
                    )
                )
                setPositiveClickListener(DismissDialogAction(this@ThemeDialog))
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_theme

    override fun getGravity(): Int = Gravity.CENTER

    class ThemeDialogBuilder {
        @JvmField var onThemeChanged: ((Int) -> Unit)? = null
    }

    companion object {
        /**
         * Fraction of the display width used as the dialog width in onStart.
         */
        private const val defaultWrapScreenValue = 0.85
    }
}
