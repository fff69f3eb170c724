package preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatDelegate
import app.dispatch.AppContext

/** The app's settings, all in the default shared preferences. */
object PreferenceUtils {
    const val KEY_THEME_MODE = "theme_mode"

    @JvmStatic
    fun preferences(context: Context = AppContext.context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /** The stored night mode: follow system (-1), light (1) or dark (2). */
    @JvmStatic
    fun getThemeMode(): Int = getInt(KEY_THEME_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int = 0): Int = preferences().getInt(key, defaultValue)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        preferences().edit().putInt(key, value).apply()
    }
}
