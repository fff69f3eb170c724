package app.util

/** The file extensions (lower case, without the dot) that each picker lists. */
object FileTypes {
    /** Videos whose audio can be extracted. */
    @JvmField
    val videoTypes = arrayOf("mp4", "mkv", "avi", "mov", "3gp", "flv", "wmv", "webm", "m4v")

    /** Audio files that can be converted to another format. */
    @JvmField
    val convertAudioTypes = arrayOf("mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "amr", "opus")

    /** Audio files that the editor and the merger open. */
    @JvmField
    val editAudioTypes = arrayOf("mp3", "wav", "flac", "aac", "m4a", "ogg", "amr")

    /** Audio files that the voice changer opens. */
    @JvmField
    val AUDIO_TYPES = convertAudioTypes

    /** Everything the converter can take, audio and video. */
    @JvmField
    val SUPPORTED_FILE_TYPES = convertAudioTypes + videoTypes

    /** What the picker lists when it is given no types. */
    @JvmField
    val DEFAULT_TYPES = SUPPORTED_FILE_TYPES

    /** The joining collector's accumulator (app.util.Collectors): adds a part to a TextHolder. */
    @JvmField
    val instance = JoinAccumulator()
}
