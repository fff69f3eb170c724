package enums

/** The kind of media the file picker lists. */
enum class MediaSelectorType {
    AUDIO,
    VIDEO
}
