/*
 * Shows a bottom-anchored sheet with the details of one media item: its cover art, file name,
 * duration, size, format, modification time and full path. A caller fills a MusicInfoBuilder with
 * the media and passes it to the builder constructor. onBindChildView then reads that media to
 * fill the dialog_audio_info binding, wires the close button to dismiss, and gives the root layout
 * a LayoutListener.
 */
package com.fenvaro.portfolio_component.weight.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.listeners.LayoutListener
import app.portfolio.PortfolioItemBaseBinding
import app.util.AppUtils2
import artwork.CoverArtLoader
import com.fenvaro.common.base.BaseDialogFragment
import com.fenvaro.data.bean.MediaBean
import com.fenvaro.portfolio_component.R
import com.google.android.play.core.appupdate.d_2
import java.text.SimpleDateFormat

class MusicInfoDialog : BaseDialogFragment {

    /**
     * Assigned only by the builder constructor, and onBindChildView reads it, so the dialog must
     * be created through that constructor before it is bound.
     */
    lateinit var mBuilder: MusicInfoBuilder
    constructor() : super()
    constructor(builder: MusicInfoBuilder) : super(true) {
        mBuilder = builder
    }

    /**
     * Writing the params back through the setter makes the view request a new layout; changing the
     * width field alone would not.
     */
    fun setViewWidth(view: TextView, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    override fun getLayoutId(): Int = R.layout.dialog_audio_info

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onBindChildView(childBinding: ViewDataBinding) {
        val childBinding = childBinding as PortfolioItemBaseBinding
        hideTitleAndButtons()
        CoverArtLoader.setCoverImageDefault(
            childBinding.coverIv,
            mBuilder.media?.filePath,
            mBuilder.media?.uniqueKey,
            4
        )
        childBinding.fileNameView.text = mBuilder.media?.fileName
        // The !! calls mean media, its duration and its fileSize must be set before binding; a
        // null here throws before the remaining rows are filled.
        childBinding.durationView.text = AppUtils2.formatDuration(mBuilder.media?.duration!!)
        childBinding.sizeView.text = d_2.q(mBuilder.media?.fileSize!!)
        childBinding.formatView.text = d_2.s(mBuilder.media?.filePath)
        // The pattern uses 24-hour time with the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val sd = sdf.format(mBuilder.media?.lastModified)
        childBinding.dateView.text = sd
        childBinding.fullPathView.text = mBuilder.media?.filePath
        childBinding.closeButton.setOnClickListener {
            dismiss()
        }
        childBinding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(
                childBinding,
                this
            )
        )
    }

    class MusicInfoBuilder {
        var media: MediaBean? = null
    }
}
