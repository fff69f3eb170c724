package enums

/**
 * What a save produces. The ordinal picks the save step (SaveTaskRunnable), and [type] is the
 * portfolio category the result is stored under (the portfolio tab keys).
 */
enum class SaveType(val type: String) {
    AUDIO_EDIT("AudioEditor"),
    AUDIO_MERGER("AudioMerger"),
    AUDIO_CONVERTER("AudioConverter"),
    VIDEO_TO_AUDIO("VideoToAudio"),
    VOICE_CHANGER("VoiceChanger")
}
