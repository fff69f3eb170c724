/*
 * Prepares a file for effect preview. It rebuilds the view model's effect list, initialises FMOD,
 * then either loads the file directly or first converts it to WAV through HAEAudioExpansion. Both
 * paths end the same way: they set filePath and duration, call FmodSound.initPlay and pass
 * "SUCCESS" to loadState.k. A failed conversion passes "ERROR" instead.
 */
package app.evvetro

import app.dispatch.AppContext
import app.model.VoiceEffect
import app.paths.CachePaths
import app.util.AppUtils2
import app.util.PathUtils
import com.fenvaro.string4converter2.R as ConverterR
import com.fenvaro.voicechange.FmodSound
import com.fenvaro.voicechanger_component.R
import com.google.android.play.core.appupdate.d_2
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack
import com.huawei.hms.audioeditor.sdk.util.FileUtil
import org.fmod.FMOD

class LoadFmodDataTask(
    private val viewModel: EvveTroViewModel,
    private val filePath: String
) {
    fun load() {
        // 填充音效效果资源 默认的声音以及一些音调的改变
        val effects = viewModel.effects
        // Clearing first keeps the list at six entries when load runs again.
        effects.clear()
        // This entry gives no mode, so it takes VoiceEffect's default; the entries after it use
        // modes 1 to 5 in list order.
        effects.add(
            VoiceEffect(
                drawableId = R.drawable.voice_change_export_setting_none,
                title = d_2.J(ConverterR.string.media_converter_voice_change_normal)
            )
        )
        effects.add(
            VoiceEffect(
                mode = 1,
                drawableId = R.drawable.voice_change_export_setting_male,
                title = d_2.J(ConverterR.string.media_converter_voice_change_male)
            )
        )
        effects.add(
            VoiceEffect(
                mode = 2,
                drawableId = R.drawable.voice_change_export_setting_female,
                title = d_2.J(ConverterR.string.media_converter_voice_change_female)
            )
        )
        effects.add(
            VoiceEffect(
                mode = 3,
                drawableId = R.drawable.voice_change_export_setting_lolita,
                title = d_2.J(ConverterR.string.media_converter_voice_change_lori)
            )
        )
        effects.add(
            VoiceEffect(
                mode = 4,
                drawableId = R.drawable.voice_change_export_setting_uncle,
                title = d_2.J(ConverterR.string.media_converter_voice_change_uncle)
            )
        )
        effects.add(
            VoiceEffect(
                mode = 5,
                drawableId = R.drawable.voice_change_export_setting_monsters,
                title = d_2.J(ConverterR.string.media_converter_voice_change_monsters)
            )
        )

        viewModel.effectsLive.k(viewModel.effects)

        // The !! throws if no application context has been set.
        val context = AppContext.instance!!
        // 初始化 FMOD
        FMOD.init(context)

        // The when compares exact strings, so any other value, including an uppercase one, takes
        // the direct-load branch.
        val type: String = d_2.s(filePath)
        // 以下格式先转换为 wav 再播放
        when (type) {
            "m4b", "m4a", "amr", "ac3", "aac" -> {
                val path = CachePaths.mp3FilePath
                // The file name is appended to path with no separator added.
                var targetPath = "${path}Recording.wav"
                try {
                    // 目标文件已存在则先删除
                    if (d_2.D(targetPath)) {
                        d_2.k(targetPath)
                    }
                    // 创建目标目录
                    d_2.h(path)
                } catch (e: Exception) {
                    // If deleting or creating fails, the target falls back to a
                    // PathUtils.generateSavePath result instead of the fixed name.
                    e.printStackTrace()
                    // 重新取个名字
                    targetPath = PathUtils.generateSavePath(targetPath)
                }
                // The directories are created whether or not the try block succeeded.
                FileUtil.makeDirs(path)
                // The result arrives through TransformCallback, not here, so loadState is set only
                // once a callback runs.
                HAEAudioExpansion.getInstance().transformAudio(context, filePath, targetPath, TransformCallback(viewModel))
            }

            else -> {
                // filePath and duration are set before initPlay so that the view model holds them
                // when "SUCCESS" is posted.
                viewModel.filePath = filePath
                viewModel.duration = AppUtils2.getMediaDuration(filePath)
                // 初始化播放
                FmodSound.initPlay(filePath, false)
                viewModel.loadState.k("SUCCESS")
            }
        }
    }

    class TransformCallback(
        private val viewModel: EvveTroViewModel
    ) :
        OnTransformCallBack {

        /**
         * Same steps as the direct branch, but using the converted file's path.
         */
        override fun onSuccess(path: String) {
            viewModel.filePath = path
            viewModel.duration = AppUtils2.getMediaDuration(path)
            // 初始化播放
            FmodSound.initPlay(path, false)
            viewModel.loadState.k("SUCCESS")
        }

        /**
         * The failure code is ignored, and every failure maps to "ERROR".
         */
        override fun onFail(code: Int) {
            viewModel.loadState.k("ERROR")
        }

        /**
         * Progress and cancellation are ignored, so a cancelled conversion never sets loadState.
         */
        override fun onProgress(progress: Int) {

        }

        override fun onCancel() {

        }
    }
}
