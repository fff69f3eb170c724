package app.permission

/**
 * Pairs a permission name with whether its denial is permanent.
 */
data class DeniedPermission(
    val permission: String,
    val isDeniedPermanently: Boolean
)
