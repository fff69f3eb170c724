package app.permission

/**
 * Pairs a permission name with its denial's flag: true while the app may still explain and ask
 * again, false once the user refused for good (then the screens offer the settings dialog).
 */
data class DeniedPermission(
    val permission: String,
    val shouldShowRationale: Boolean
)
