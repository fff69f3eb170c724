package app.prefs

import preference.PreferenceUtils

/** Counters of saved works, in the settings store. */
object SP {
    @JvmStatic
    fun put(key: String, value: Int) {
        PreferenceUtils.putInt(key, value)
    }

    /** How many works have been saved. */
    @JvmStatic
    fun getSaveCount(): Int = PreferenceUtils.getInt("media_save_count")

    /** How many works were saved since the portfolio was last opened. */
    @JvmStatic
    fun getAddNewCount(): Int = PreferenceUtils.getInt("media_add_new_count")
}
