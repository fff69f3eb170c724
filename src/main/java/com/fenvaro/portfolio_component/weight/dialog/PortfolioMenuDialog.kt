/*
 * Shows a bottom menu for the media item held by a Builder, with the item's file name as the
 * title. onBindChildView casts the inflated binding and hides the base title and buttons. It then
 * attaches to each row a listener object built from this dialog and an index. On API 21 and 22 the
 * audio clip row is hidden.
 */
package com.fenvaro.portfolio_component.weight.dialog

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import app.listeners.MenuActionListener
import app.listeners.MenuSelectListener
import app.listeners.MenuToggleListener
import app.portfolio.AudioMenuBaseBinding
import com.fenvaro.common.base.BaseDialogFragment
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.R

/**
 * Bottom menu for one media file, with play, audio clip, share, rename, info and delete entries.
 */
class PortfolioMenuDialog : BaseDialogFragment {

    /**
     * Set only by the builder constructor and read during binding, so the dialog must be created
     * through that constructor.
     */
    lateinit var mBuilder: Builder
    var onItemSelected: ((String) -> Unit)? = null

    constructor() : super()
    constructor(builder: Builder) : super(true) {
        mBuilder = builder
    }

    override fun getLayoutId(): Int = R.layout.dialog_portfolio_menu

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onBindChildView(childBinding: ViewDataBinding) {
        val childBinding = childBinding as AudioMenuBaseBinding
        hideTitleAndButtons()
        // Only LOLLIPOP and LOLLIPOP_MR1 match, so every other SDK level keeps the audio clip row
        // visible.
        when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                (mChildViewBinding as AudioMenuBaseBinding).audioClipLayout.visibility = View.GONE
            }
        }
        val builder = mBuilder
        // A null media leaves the title empty rather than failing.
        childBinding.titleView.text = builder.media?.fileName
        // Each listener type serves two rows, told apart by the index (see app.listeners).
        childBinding.shareLayout.setOnClickListener(MenuActionListener(this, 0))
        childBinding.audioClipLayout.setOnClickListener(MenuSelectListener(this, 0))
        childBinding.musicPlayLayout.setOnClickListener(MenuToggleListener(this, 0))
        childBinding.fileRenameLayout.setOnClickListener(MenuActionListener(this, 1))
        childBinding.audioInfoLayout.setOnClickListener(MenuSelectListener(this, 1))
        childBinding.fileDeleteLayout.setOnClickListener(MenuToggleListener(this, 1))
    }

    class Builder {

        var media: MediaBean? = null
    }
}
