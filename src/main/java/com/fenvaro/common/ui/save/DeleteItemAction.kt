/*
 * Confirm handler for the dialog that drops one item from the save batch: it marks the item as no
 * longer to be saved, cancels the running save when that item is the one in progress, lowers the
 * pending count, republishes the progress text, then refreshes the row and closes the dialog.
 */
package com.fenvaro.common.ui.save

import app.save.ItemStateRunnable
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

/**
 * 当用户取消该条目后执行的方法
 */
class DeleteItemAction(
    private val activity: SaveActivity,
    private val saveBean: MediaSaveBean,
    private val position: Int
) : (CommonDialog) -> Unit {
    override fun invoke(fragment: CommonDialog) {
        with(activity) {
            with(viewModel) {
                // 标记该条目不再保存
                mediaList[mediaList.indexOf(saveBean)].setHasSaving(false)
                if (mediaList[mediaList.indexOf(saveBean)].isSaving) cancelSave()
                // The progress text is formatted from successCount and pendingCount, so cancelling
                // one item while 1 is saved and 3 are pending passes 1 and 2.
                pendingCount--
                messageLiveData.setValue(
                    String.format(
                        d_2.J(R.string.media_converter_saving_much),
                        successCount,
                        pendingCount
                    )
                )
            }
            dataBinding.saveListView.post(ItemStateRunnable(this, position))
        }
        fragment.dismiss()
    }
}
