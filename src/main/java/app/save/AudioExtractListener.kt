/*
 * Saves one item as audio in two stages: the extract callback receives progress and the extracted
 * audio path, then on success a second conversion writes that audio to the item's fileSavePath.
 * The two stages share one progress value, each filling half of 0–100. Outcomes go back to the
 * owner through cancelItem, onItemFailed and onSavingSuccess for the given index into
 * owner.mediaList.
 */
package app.save

import androidx.lifecycle.viewModelScope
import app.dispatch.AppContext
import enums.SaveType
import app.util.exists
import com.huawei.hms.audioeditor.sdk.AudioExtractCallBack
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import com.huawei.hms.audioeditor.sdk.util.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AudioExtractListener(
    private val owner: SaveViewModel,
    private val index: Int
) : AudioExtractCallBack {

    override fun onCancel() {
        owner.cancelItem(index)
    }

    override fun onFail(errorCode: Int) {
        owner.onItemFailed(index, errorCode)
    }

    override fun onProgress(progress: Int) {
        owner.mSaveType = SaveType.VIDEO_TO_AUDIO
        owner.mediaList[index].setSaving(true)
        // Extraction fills the first half of the bar: progress 60 shows as 30, and 100 shows as
        // 50.
        owner.progressLiveData.value = progress / 2
    }

    override fun onSuccess(sourceAudio: String?) {
        // The conversion is launched in the owner's viewModelScope on the main dispatcher, so it
        // runs only while that scope is active.
        owner.viewModelScope.launch(Dispatchers.Main) {
            HAEAudioExpansion.getInstance().transformAudio(
                AppContext.context!!, sourceAudio,
                owner.mediaList[index].fileSavePath,
                object : OnTransformCallBack {
                    override fun onSuccess(lastPath: String) {
                        // The conversion stage switched the save type to AUDIO_CONVERTER, so it is
                        // set back to VIDEO_TO_AUDIO before success is reported.
                        owner.mSaveType = SaveType.VIDEO_TO_AUDIO
                        // The intermediate extracted file is deleted on success, failure and
                        // cancel alike, each time before the owner is told.
                        if (sourceAudio?.exists() == true) {
                            FileUtil.deleteFile(sourceAudio)
                        }
                        owner.onSavingSuccess(index, lastPath)
                    }

                    override fun onFail(errorCode: Int) {
                        if (sourceAudio?.exists() == true) {
                            FileUtil.deleteFile(sourceAudio)
                        }
                        owner.onItemFailed(index, errorCode)
                    }

                    override fun onCancel() {
                        if (sourceAudio?.exists() == true) {
                            FileUtil.deleteFile(sourceAudio)
                        }
                        owner.cancelItem(index)
                    }

                    override fun onProgress(progress: Int) {
                        owner.mSaveType = SaveType.AUDIO_CONVERTER
                        owner.mediaList[index].setSaving(true)
                        // Conversion fills the second half: progress 40 shows as 70, and 100 shows
                        // as 100.
                        owner.progressLiveData.value = progress / 2 + 50
                    }
                })
        }
    }
}
