package app.model

/**
 * One entry of the voice changer's effect list: the FMOD effect [mode] (0 normal ... 5 monster),
 * its icon and title, and whether it is the chosen one.
 */
class VoiceEffect(
    @JvmField var mode: Int = 0,
    val drawableId: Int,
    val title: String,
    @JvmField var selected: Boolean = false
)
