package app.permission

/**
 * Pairs a permission name with whether its denial is permanent.
 */
data class DeniedPermission(
    val permission: String,
    val isDeniedPermanently: Boolean
) {
    /** Whether the app may still explain and ask again (the denial is not permanent). */
    val shouldShowRationale: Boolean get() = !isDeniedPermanently
}
