/*
 * Shows a centred dialog_loading layout with no background, and hides the base dialog's title and
 * buttons when the view is bound.
 */
package com.fenvaro.voicechanger_component.weight.dialog

import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import com.fenvaro.common.base.BaseDialogFragment
import com.fenvaro.voicechanger_component.R
import app.ui.binding.EmptyBinding

class LoadingDialog : BaseDialogFragment {
    constructor() : super()
    constructor(options: Options) : super(true)

    override fun onBindChildView(binding: ViewDataBinding) {
        val mBinding = binding as EmptyBinding
        // Both flags are cleared, so neither an outside tap nor Back closes the dialog and it must
        // be dismissed from code.
        mDialog.setCanceledOnTouchOutside(false)
        isCancelable = false

        hideTitleAndButtons()
    }

    override fun getLayoutId(): Int = R.layout.dialog_loading

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogBackground(): Drawable? = null

    class Options
}
