/*
 * Shows a bottom-anchored dialog listing the media held in Builder.selectedMedia, with a count
 * label and a clear icon. The item layout and binder depend on Builder.mediaType. The builder
 * instance is passed to the item binders and to the clear-icon listener, so they work on the same
 * list and listeners that were configured here.
 */
package com.fenvaro.common.weight.dialog

import android.view.Gravity
import app.binding.SelectedListBindingBase
import app.dispatch.BindingListAdapter
import app.util.AppUtils2
import androidx.databinding.ViewDataBinding
import com.fenvaro.common.R
import com.fenvaro.common.base.BaseDialogFragment
import com.fenvaro.data.bean.MediaBean
import com.google.android.play.core.appupdate.d_2
import dialog.MediaItemBinder
import dialog.VideoItemBinder
import fileselection.MultiActionClickListener
import enums.MediaSelectorType

/**
 * @Description 已选择文件 弹窗
 */

class FileTotalSelectedDialog : BaseDialogFragment {

    lateinit var builder: Builder

    constructor() :super()

    constructor(builder: Builder) : super(true) {
        this.builder = builder
    }

    override fun getLayoutId(): Int = R.layout.dialog_file_total_selected

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onBindChildView(binding: ViewDataBinding) {
        binding as SelectedListBindingBase
        hideTitle()
        setNegativeVisible(false)
        setPositiveVisible(false)
        with(builder){
            binding.selectedListView.run {
                // Only AUDIO and VIDEO are checked, so any other media type leaves the list
                // without an adapter.
                layoutManager = AppUtils2.createVerticalLayoutManager(this)
                if (mediaType == MediaSelectorType.AUDIO)
                    adapter = BindingListAdapter(
                        R.layout.item_media_audio,
                        MediaItemBinder(builder, this, binding, this@FileTotalSelectedDialog)
                    )
                if (mediaType == MediaSelectorType.VIDEO)
                    adapter = BindingListAdapter(
                        R.layout.item_media_video,
                        VideoItemBinder(builder, this, binding, this@FileTotalSelectedDialog)
                    )
                // Data is set after the adapter is chosen, so the list is filled through whichever
                // adapter was created just above.
                AppUtils2.setAdapterData(this, selectedMedia)
            }
            // The count reflects the list size at bind time; with the default empty list it shows
            // 0.
            binding.countText.text = String.format(d_2.J(com.fenvaro.string4converter2.R.string.media_converter_sample_reels_select_count), builder.selectedMedia.size)
            // The integer 1 is passed unchanged to MultiActionClickListener together with this
            // builder and dialog.
            binding.clearIcon.setOnClickListener(MultiActionClickListener(builder, this@FileTotalSelectedDialog, 1))
        }

    }


    /**
     *@Description 相关构建者
     */
    class Builder{
        var mediaType: MediaSelectorType = MediaSelectorType.AUDIO
        /**
         * Defaults to a new empty ArrayList, so each builder starts with its own list unless it is
         * replaced.
         */
        var selectedMedia: MutableList<MediaBean> = ArrayList()
        @JvmField var confirmListener : ((FileTotalSelectedDialog)-> Unit)? = null
        var itemClickListener : ((MediaBean)-> Unit)? = null
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
