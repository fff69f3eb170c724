package app.permission

/**
 * Both handlers start null, so callers must null-check before invoking them.
 */
class PermissionCallbacks {
    var onPositionSelected: ((Int) -> Unit)? = null
    var onResultsChanged: ((Int, List<DeniedPermission>) -> Unit)? = null
}
