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
import databinding.DialogThemeBinding
import fileselection.ActionClickListener
import fileselection.MultiActionClickListener
import preference.PreferenceUtils
import app.ui.theme.DismissDialogAction
import themedialog.ThemeCheckedChangeListener

class ThemeDialog : BaseDialogFragment {
    lateinit var mBuilder: ThemeDialogBuilder

    constructor() : super()

    /**
     * This constructor supplies the builder whose callback the radio button listeners receive.
     */
    constructor(builder: ThemeDialogBuilder) : super(true) {
        mBuilder = builder
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Window width is 85% of the screen width, e.g. a 1080 px display gives 918 px; height
            // wraps content.
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            dialog?.window!!.setLayout(
                (dm.widthPixels * defaultWrapScreenValue).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBindChildView(binding: ViewDataBinding) {
        with(binding as DialogThemeBinding) {
            setTitle(d_2.J(R.string.media_converter_settings_theme))
            setNegativeVisible(false)
            setPositiveVisible(true)
            hideTitleAndButtons()
            mBuilder.let { builder ->
                val theme: Int = PreferenceUtils.getThemeMode()
                if (theme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    themeFollowSystemRb.isChecked = true
                }
                if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
                    themeLightRb.isChecked = true
                }
                if (theme == AppCompatDelegate.MODE_NIGHT_YES) {
                    themeDarkRb.isChecked = true
                }
                // Each button gets its own listener class and number, along with the builder and
                // this dialog.
                themeFollowSystemRb.setOnClickListener(
                    MultiActionClickListener(
                        builder,
                        this@ThemeDialog,
                        5
                    )
                )
                themeLightRb.setOnClickListener(
                    ThemeClickListener(
                        builder,
                        this@ThemeDialog,
                        1
                    )
                )
                themeDarkRb.setOnClickListener(
                    ActionClickListener(
                        builder,
                        this@ThemeDialog,
                        2
                    )
                )
                themeRadiogroup.setOnCheckedChangeListener(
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

    /**
     * Holds the theme-change callback; SettingsActivity sets it before showing the dialog.
     */
    class ThemeDialogBuilder {
        var onThemeChanged: ((Int) -> Unit)? = null
    }

    companion object {
        /**
         * Fraction of the screen width used for the dialog window.
         */
        private const val defaultWrapScreenValue = 0.85
    }
}
