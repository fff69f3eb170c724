package theme

import android.content.Context
import android.content.res.Configuration
import preference.PreferenceUtils

/** The theme choice, kept where [PreferenceUtils.getThemeMode] reads it. */
object ThemeUtils {

    @JvmStatic
    fun setThemeMode(mode: Int) {
        PreferenceUtils.putInt(PreferenceUtils.KEY_THEME_MODE, mode)
    }

    /** Whether the context shows the night (dark) resources now. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = isNightMode(context)
}
