package utils

import android.app.Activity
import android.content.Context
import theme.ThemeUtils

/** Helpers of the settings and portfolio screens. */
object AppUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun isNightMode(context: Context): Boolean = ThemeUtils.isNightMode(context)

    /** Shows the activity again in the night mode now in effect. */
    @JvmStatic
    fun refreshTheme(activity: Activity) {
        activity.recreate()
    }
}
