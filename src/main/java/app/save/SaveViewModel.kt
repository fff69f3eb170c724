/*
 * Runs a queue of media save jobs over mediaList, one row at a time, and reports progress and
 * results through LiveData. processNext skips rows whose hasSaving is false and publishes the
 * index of the next row to save. hmsExportAudio, audioConverter and voiceChangerExport each start
 * one row's SDK job, whose callbacks end in onSavingSuccess, onItemFailed or cancelItem. Those
 * handlers advance the shared cursor nextIndex and call processNext again, until the cursor
 * reaches the list size and the run is closed. mSaveType must be set before cancelSave or
 * onCleared runs, or reading the lateinit property throws.
 */
package app.save

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.store.MediaDatabase
import app.dispatch.AppContext
import app.dispatch.BaseViewModel
import entity.PortfolioEntry
import app.prefs.SP
import enums.SaveType
import app.util.getFileExtension
import app.util.getFileName
import app.util.getFileSize
import app.util.getMediaDuration
import app.util.getParentPath
import app.util.isFileExists
import app.util.str
import com.fenvaro.data.bean.MediaSaveBean
import com.fenvaro.string4converter2.R
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty
import com.huawei.hms.audioeditor.sdk.util.FileUtil
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import com.fenvaro.voicechange.FmodSound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class SaveViewModel : BaseViewModel() {
    /**
     * Chooses the cancel path in cancelSave, the cleanup in onCleared, and the saveType written
     * into each PortfolioEntry.
     */
    lateinit var mSaveType: SaveType
    private var timer: Timer? = null
    /**
     * Rows are read and changed from SDK callbacks, the timer thread and IO coroutines; this list
     * type gives each iteration a snapshot.
     */
    @JvmField
    var mediaList = CopyOnWriteArrayList<MediaSaveBean>()
    /**
     * Gets one new bean per successful row; processNext uses its size to tell a run with results
     * from one with none, and notifies each file in it.
     */
    var savedMedia = arrayListOf<MediaSaveBean>()
    /**
     * Cursor over mediaList shared by all callbacks; the success, failure and cancel handlers each
     * advance it by one before calling processNext.
     */
    private var nextIndex = 0

    var successCount = 0

    /**
     * Lowered by one per failed row; it and successCount fill the progress message, e.g. 2
     * successes and a pending count of 5 are shown as (2, 4) after one failure.
     */
    var pendingCount = 1

    /**
     * Set only when processNext closes a run that saved at least one file.
     */
    var saveCompleted = false

    /** Set when the screen is left; a row posted after that is not started. */
    @JvmField
    var isCanceled = false

    /** The index of the row that finishes the queue (the last one still to be saved). */
    val lastIndex: Int get() = mediaList.indexOfLast { it.hasSaving }

    val mediaListLiveData = MutableLiveData<List<MediaSaveBean>>()
    val messageLiveData = MutableLiveData<String>()
    val currentIndexLiveData = MutableLiveData<Int>()
    /**
     * Carries plain status strings: FIRST_CANCEL, CANCEL, FAIL, SUCCESS and SAVE_COMPLETED.
     */
    val statusLiveData = MutableLiveData<String>()
    /**
     * Percent for the current row, clamped to 100 on the HMS paths; the voice changer uses 0 to 50
     * for rendering and 50 to 100 for converting.
     */
    val progressLiveData = MutableLiveData<Int>()
    val errorCodeLiveData = MutableLiveData<Int>()

    /**
     * Single-row types mark row 0 failed and post FIRST_CANCEL without moving the queue; the
     * converter and extractor ask the SDK to stop its running job, and the converter's onCancel
     * callback then goes through cancelItem.
     */
    fun cancelSave() {
        when (mSaveType) {
            SaveType.AUDIO_EDIT, SaveType.AUDIO_MERGER, SaveType.VOICE_CHANGER -> {
                mediaList[0].setSaving(false)
                mediaList[0].markFailure()
                statusLiveData.postValue("FIRST_CANCEL")
            }

            SaveType.AUDIO_CONVERTER -> {
                HAEAudioExpansion.getInstance().cancelTransformAudio()
            }

            SaveType.VIDEO_TO_AUDIO -> {
                HAEAudioExpansion.getInstance().cancelExtractAudio()
            }

            else -> {}
        }
    }

    /**
     * Registers a callback on the editor singleton before starting the export, so the export's
     * progress and end are reported for this row.
     */
    fun hmsExportAudio(index: Int) {
        val filePath = mediaList[index].fileSavePath
        val callback = object : HuaweiAudioEditor.ExportAudioCallback {
            override fun onCompileProgress(currentTime: Long, duration: Long) {
                mediaList[index].setSaving(true)
                // Guards the division below; a zero duration posts no progress.
                if (duration == 0L) return
                // For example 3000 of 12000 gives 25; values above 100 are clamped.
                val progress = (currentTime * 100 / duration).toInt()
                progressLiveData.postValue(if (progress > 100) 100 else progress)
            }

            override fun onCompileFailed(errorCode: Int, errorMsg: String) {
                onItemFailed(index, errorCode)
            }

            override fun onCompileFinished() {
                onSavingSuccess(index, filePath!!)
            }
        }
        HuaweiAudioEditor.getInstance().setExportAudioCallback(callback)

        val property = HAEAudioProperty()
        val fileExtension = filePath.getFileExtension()
        // codec ids: FLAC, 16-bit PCM, otherwise MP3
        val encodeFormat = when (fileExtension) {
            "flac" -> 86028
            "wav" -> 65536
            else -> 86017
        }
        property.encodeFormat = encodeFormat
        // Sample rate comes from the row; output is always written as two channels.
        property.sampleRate = mediaList[index].sample
        property.channels = 2
        // The parent folder is created first so the export has somewhere to write.
        FileUtil.makeDirs(filePath.getParentPath())
        // The export runs on IO. An exception thrown here fails the item, so the queue goes on.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                HuaweiAudioEditor.getInstance().exportAudio(property, filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                onItemFailed(index, -1)
            }
        }
    }

    /**
     * Converts the row's source file into its fileSavePath through the expansion SDK; cancel,
     * failure and success each feed the shared queue handlers.
     */
    fun audioConverter(index: Int) {
        val filePath = mediaList[index].filePath
        val callback = object : OnTransformCallBack {
            // A cancel moves the queue on without changing successCount or pendingCount.
            override fun onCancel() {
               cancelItem(index)
            }

            override fun onFail(errorCode: Int) {
                onItemFailed(index, errorCode)
            }

            override fun onProgress(progress: Int) {
                mediaList[index].setSaving(true)
                progressLiveData.postValue(if (progress > 100) 100 else progress)
            }

            override fun onSuccess(outPath: String) {
                onSavingSuccess(index, outPath)
            }
        }
        HAEAudioExpansion.getInstance().transformAudio(
            AppContext.instance!!,
            filePath,
            mediaList[index].fileSavePath,
            callback
        )
    }

    /**
     * Saves a voice-changed row in two stages on IO: FmodSound renders the effect into a temporary
     * WAV beside the target, then the expansion SDK converts that WAV into fileSavePath and the
     * WAV is deleted.
     */
    fun voiceChangerExport(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val exportPath = mediaList[index].fileSavePath.getParentPath()
            FileUtil.makeDirs(exportPath)
            // One timer is shared across items and ticks every 50 ms with no delay. onSuccess and
            // onExportFailed cancel it and set it to null, so the next item creates a fresh one.
            if (timer == null) timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    mediaList[index].setSaving(true)
                    // The render stage fills the first half of the bar: position 6000 of duration
                    // 12000 gives 25.
                    val progress =
                        (FmodSound.getCurrentPosition().toDouble() / mediaList[index].duration * 100 / 2).toInt()
                    progressLiveData.postValue(progress)
                }
            }, 0, 50)
            val soundPath = mediaList[index].filePath
            val soundType = mediaList[index].soundType
            // The timestamped name keeps each temporary WAV distinct within the export folder.
            val savePath = "$exportPath/${System.currentTimeMillis()}.wav"
            val duration = mediaList[index].duration
            // Gathers the two outcomes of the render so each stops the shared timer first.
            val exportCallback = object {
                fun onSuccess(exportPath: String) {
                    progressLiveData.postValue(50)
                    timer?.cancel()
                    timer = null
                    // If the row is no longer marked for saving, the rendered WAV is deleted and
                    // no conversion starts.
                    if (!mediaList[index].hasSaving) {
                        mediaList[index].setSaving(false)
                        FileUtil.deleteFile(exportPath)
                        return
                    }
                    // The conversion is started from the main dispatcher.
                    viewModelScope.launch(Dispatchers.Main) {
                        HAEAudioExpansion.getInstance().transformAudio(
                            AppContext.instance!!,
                            exportPath,
                            mediaList[index].fileSavePath,
                            object : OnTransformCallBack {
                                override fun onCancel() {
                                    if (exportPath.isFileExists()) {
                                        FileUtil.deleteFile(exportPath)
                                    }
                                    cancelItem(index)
                                }

                                override fun onFail(errorCode: Int) {
                                    if (exportPath.isFileExists()) {
                                        FileUtil.deleteFile(exportPath)
                                    }
                                    onItemFailed(index, errorCode)
                                }

                                override fun onProgress(progress: Int) {
                                    // While converting, mSaveType reads AUDIO_CONVERTER, so
                                    // cancelSave takes the branch that cancels transformAudio.
                                    mSaveType = SaveType.AUDIO_CONVERTER
                                    mediaList[index].setSaving(true)
                                    // The conversion fills the second half: 40 percent converted
                                    // shows 70.
                                    progressLiveData.postValue(50 + progress / 2)
                                }

                                override fun onSuccess(outPath: String) {
                                    // Restored before onSavingSuccess, which writes mSaveType into
                                    // the PortfolioEntry.
                                    mSaveType = SaveType.VOICE_CHANGER
                                    if (exportPath.isFileExists()) {
                                        FileUtil.deleteFile(exportPath)
                                    }
                                    // A row no longer marked for saving keeps no output file.
                                    if (!mediaList[index].hasSaving) {
                                        FileUtil.deleteFile(outPath)
                                        return
                                    }
                                    onSavingSuccess(index, outPath)
                                }
                            })
                    }
                }

                fun onExportFailed() {
                    timer?.cancel()
                    timer = null
                    onItemFailed(index, -1)
                }
            }
            try {
                if (!TextUtils.isEmpty(soundPath) && !TextUtils.isEmpty(savePath)) {
                    // saveSound returning 0 counts as success; any other value, an empty path or
                    // an exception goes to onExportFailed.
                    if (FmodSound.saveSound(soundPath, soundType, 1f, savePath, duration) == 0) {
                        exportCallback.onSuccess(savePath)
                    } else {
                        exportCallback.onExportFailed()
                    }
                } else {
                    exportCallback.onExportFailed()
                }
            } catch (e: Exception) {
                exportCallback.onExportFailed()
            }
        }
    }

    /**
     * Marks the row failed but leaves pendingCount and successCount alone, then moves the cursor
     * on.
     */
    fun cancelItem(index: Int) {
        mediaList[index].setSaving(false)
        mediaList[index].markFailure()
        statusLiveData.postValue("CANCEL")
        nextIndex++
        processNext(nextIndex)
    }

    fun onItemFailed(index: Int, errorCode: Int) {
        mediaList[index].setSaving(false)
        // hasSaving stays true after a failure, so lastIndex still counts this row.
        mediaList[index].setHasSaving(true)
        mediaList[index].markFailure()
        pendingCount--
        messageLiveData.postValue(
            str(R.string.media_converter_saving_much)
                .format(successCount, pendingCount)
        )
        errorCodeLiveData.postValue(errorCode)
        statusLiveData.postValue("FAIL")
        nextIndex++
        if (nextIndex == mediaList.size) {
            // When the failed row was the last one, closing the run waits one second on the main
            // looper; otherwise the next row is looked up at once.
            Handler(Looper.getMainLooper()).postDelayed({
                processNext(nextIndex)
            }, 1000)
        } else {
            processNext(nextIndex)
        }
    }

    /**
     * Runs on IO because it reads the output file's duration and size and writes to preferences
     * and the database.
     */
    fun onSavingSuccess(index: Int, outPath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Output of a row no longer marked for saving is deleted, and this path does not
            // advance the queue.
            if (!mediaList[index].hasSaving) {
                FileUtil.deleteFile(outPath)
                return@launch
            }
            val fileName = outPath.getFileName()
            val duration = outPath.getMediaDuration()
            val fileSize = outPath.getFileSize()
            mediaList[index].setDuration(duration)
            mediaList[index].setFileSize(fileSize)
            mediaList[index].setSaving(false)
            mediaList[index].markSavedSuccess()
            // The bean for the saved file uses outPath for both paths and is flagged as saved.
            savedMedia.add(
                MediaSaveBean(
                    fileName, outPath, outPath, duration, fileSize, 0, 0, hasSaved = true
                )
            )
            // The save count is bumped before the insert, so addDate gets the new value. For
            // example, a count of 4 is stored as 5 and the entry gets 5.
            SP.put("media_save_count", SP.getSaveCount() + 1)
            SP.put("media_add_new_count", SP.getAddNewCount() + 1)
            // Each success adds one portfolio record tagged with mSaveType.type.
            MediaDatabase.instance.portfolioDataSource().insertAll(
                PortfolioEntry(
                    saveType = mSaveType.type,
                    folderPath = outPath.getParentPath(),
                    filePath = outPath,
                    fileName = fileName,
                    fileSize = fileSize,
                    duration = duration,
                    date = System.currentTimeMillis(),
                    addDate = SP.getSaveCount()
                )
            )
            statusLiveData.postValue("SUCCESS")
            successCount++
            messageLiveData.postValue(
                str(R.string.media_converter_saving_much)
                    .format(successCount, pendingCount)
            )
            // The cursor moves only after the record, status and message are posted.
            nextIndex++
            processNext(nextIndex)
        }
    }

    /**
     * Callers pass nextIndex, so the end test on nextIndex and the row lookup on startIndex refer
     * to the same row.
     */
    fun processNext(startIndex: Int) {
        // A cursor at the list size ends the run: with nothing saved it posts FIRST_CANCEL,
        // otherwise it calls notifyMedia for each saved file and posts SAVE_COMPLETED.
        if (nextIndex == mediaList.size) {
            if (savedMedia.size == 0) {
                statusLiveData.postValue("FIRST_CANCEL")
                return
            }
            // Leaves the cursor on the last row, e.g. 3 rows take it from 3 back to 2.
            nextIndex--
            savedMedia.forEach {
                FileUtil.notifyMedia(AppContext.instance!!, it.filePath)
            }
            saveCompleted = true
            messageLiveData.postValue(str(R.string.media_converter_save_success))
            statusLiveData.postValue("SAVE_COMPLETED")
            return
        }
        // Rows not marked for saving are skipped by recursion, one call per skipped row.
        if (!mediaList[startIndex].hasSaving) {
            nextIndex++
            processNext(nextIndex)
            return
        }
        // Only publishes the index; this method starts no save job itself.
        currentIndexLiveData.postValue(startIndex)
        return
    }

    /**
     * For the single-row types, row 0's output file is deleted on clear when that row is not
     * marked for saving.
     */
    override fun onCleared() {
        super.onCleared()
        if (mSaveType != SaveType.AUDIO_EDIT && mSaveType != SaveType.AUDIO_MERGER && mSaveType != SaveType.VOICE_CHANGER)
            return
        if (!mediaList[0].hasSaving) {
            FileUtil.deleteFile(mediaList[0].fileSavePath)
        }
    }
}
