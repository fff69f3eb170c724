package keyboard

import preference.PreferenceUtils

/** Int values kept by the picker (the width left for the folder title), in the app's settings store. */
object PrefsUtils {
    @JvmStatic
    fun putInt(key: String, value: Int) = PreferenceUtils.putInt(key, value)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = PreferenceUtils.getInt(key, defaultValue)
}
