/*
 * Holds optional grant and denial callbacks; both take an Int, and denial also takes a list of
 * DeniedPermission.
 */
package app.permission

class PermissionCallbacks {
    var onPermissionsGranted: ((Int) -> Unit)? = null
    var onPermissionsDenied: ((Int, List<DeniedPermission>) -> Unit)? = null
}
