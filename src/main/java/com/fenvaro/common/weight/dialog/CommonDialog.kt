/*
 * Shows a centred message dialog configured through a nested Builder that holds the message, an
 * optional title, button texts and click listeners. Calling build() passes the builder to the
 * constructor, and onBindChildView later reads it to fill the title and content area and to show
 * only the buttons that were given text. onStart widens the window to a fraction of the screen
 * width. The builder must be supplied before the view is bound, because the no-argument
 * constructor leaves it unset.
 */
package com.fenvaro.common.weight.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ContentBindingBase
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseDialogFragment
import com.google.android.play.core.appupdate.d_2
import dialog.CancelDialogAction
import dialog.ConfirmDialogAction

/**
 * @Description 一般弹窗
 */

class CommonDialog : BaseDialogFragment {

    /**
     * Assigned only by the Builder constructor; if it is read while still unset (no-argument
     * constructor), Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder

    constructor() :super()

    constructor(builder: Builder) : super(true) {
        this.builder = builder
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
            // Width is 85% of the screen and height wraps the content; for example, a 1080 px wide
            // display gives (1080 * 0.85).toInt() = 918 px.
            window!!.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_common


    override fun onBindChildView(binding: ViewDataBinding) {
        binding as ContentBindingBase
        setTitle(builder.title ?: "")
        // An empty message hides the whole content container instead of showing a blank text area.
        if (builder.message.isEmpty()) {
            mRootViewBinding.containerFl.visibility = View.GONE
        }else {
            binding.contentText.text = builder.message
        }
        mDialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        // Both buttons are hidden first and then re-shown only if their text is non-null, so a
        // builder with neither button set shows no buttons.
        setPositiveVisible(false)
        setNegativeVisible(false)

        builder.negativeText?.let {
            setNegativeVisible(true)
            mRootViewBinding.negativeTv.text = it
        }
        builder.positiveText?.let {
            setPositiveVisible(true)
            mRootViewBinding.positiveTv.text = it
        }
        setNegativeClickListener(ConfirmDialogAction(builder, this))
        setPositiveClickListener(CancelDialogAction(builder, this))
    }

    override fun getGravity(): Int = Gravity.CENTER

    class Builder {
        var message: String = ""
        var title: String? = null
        var negativeText: String? = null
        var positiveText: String? = null
        var negativeListener : ((CommonDialog)-> Unit)? = null
        var positiveListener : ((CommonDialog)-> Unit)? = null

        /**
         * Calling this with no arguments still sets a text and a listener, so the negative button
         * becomes visible; the default listener only dismisses the dialog.
         */
        fun setNegativeButton(
            text: String =  d_2.J(android.R.string.cancel),
            listener : (CommonDialog)-> Unit = { it.dismiss() }
        ) : Builder {
            this.negativeListener = listener
            this.negativeText = text
            return this
        }

        /**
         * Unlike the negative button, no default listener is given, so a click handler must always
         * be passed.
         */
        fun setPositiveButton(
            positiveText: String =  d_2.J(android.R.string.ok),
            positiveClickListener : (CommonDialog) -> Unit
        ) : Builder {
            this.positiveListener = positiveClickListener
            this.positiveText = positiveText
            return this
        }

        fun build() : CommonDialog {
            return CommonDialog(this)
        }
    }


}
