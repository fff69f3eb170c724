package recording

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.callback.RecordCallback
import app.dispatch.AppContext
import app.dispatch.BaseViewModel
import app.paths.CachePaths
import app.recorder.AudioRecorder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The recorder screen's state. startOrResume() starts a take (or resumes a paused one), stop()
 * pauses it, reset() discards it; the screen stops a take with recorder.stopRecording(true), after which
 * the recorder merges its segment into [outputPath] and "SAVE_SUCCESS" is posted. [recordState]
 * carries START_SUCCESS, PAUSE_SUCCESS, RESUME_SUCCESS (set by the screen), STOP_SUCCESS and
 * SAVE_SUCCESS; [recordResult] the recorded time in ms (pauses left out); [onVolumeChanged] gets
 * each level sample (time ms, amplitude) on the recorder's thread.
 */
class RecordingViewModel : BaseViewModel(), RecordCallback {

    val recordState = MutableLiveData<String>()
    val recordResult = MutableLiveData<Long>()
    var onVolumeChanged: ((Long, Int) -> Unit)? = null

    lateinit var recorder: AudioRecorder
    var isRecording = false
    var isPaused = false
    @Volatile
    var recordedDuration = 0L

    /** The file of the last finished take, kept when the recorder clears its own path. */
    @JvmField
    var outputPath: String = ""

    @Volatile
    private var saved = false

    /** Starts a new take, or resumes the paused one. */
    fun startOrResume() {
        if (isRecording) {
            if (isPaused) {
                recorder.resumeRecording()
                isPaused = false
            }
            return
        }
        val application = AppContext.instance.applicationContext as Application
        val name = "Recording_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".m4a"
        recorder = AudioRecorder(application, this)
        saved = false
        recordedDuration = 0L
        if (recorder.startRecording(CachePaths.amrFilePath + name)) {
            isRecording = true
            isPaused = false
            recordState.value = "START_SUCCESS"
        }
    }

    /** Pauses the running take. */
    fun stop() {
        if (isRecording && !isPaused) {
            recorder.pauseRecording()
            isPaused = true
            recordState.value = "PAUSE_SUCCESS"
        }
    }

    /** Discards the take (its segment files are deleted) and clears the screen. */
    fun reset() {
        if (isRecording) {
            isRecording = false
            isPaused = false
            discard()
        }
        recordedDuration = 0L
        recordState.value = "STOP_SUCCESS"
    }

    private fun discard() {
        recorder.stopRecording(false)
        // The discard path leaves the recorder's thread running; it ends after the queued cleanup.
        recorder.thread?.quitSafely()
    }

    override fun onAmplitude(timeMs: Long, amplitude: Int) {
        onVolumeChanged?.invoke(timeMs, amplitude)
    }

    override fun onElapsedTime(elapsedMs: Long) {
        recordedDuration = elapsedMs
        recordResult.postValue(elapsedMs)
    }

    override fun onStopped() {
        isRecording = false
        isPaused = false
    }

    override fun onComplete() {
        // Read before StopRecordingTask clears the recorder's path.
        outputPath = recorder.outputPath ?: outputPath
        saved = true
        recordState.postValue("SAVE_SUCCESS")
    }

    override fun onError() {
        if (!saved) {
            isRecording = false
            isPaused = false
            recordState.postValue("STOP_SUCCESS")
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (isRecording) {
            isRecording = false
            discard()
        }
    }
}
