package utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import theme.ThemeUtils

/** Helpers of the settings and portfolio screens. */
object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun isNightMode(context: Context): Boolean = ThemeUtils.isNightMode(context)

    /** Shows the activity in the night mode now in effect (recreating it only if it isn't yet). */
    @JvmStatic
    fun refreshTheme(activity: Activity) {
        if (activity is AppCompatActivity) activity.delegate.applyDayNight() else activity.recreate()
    }
}
