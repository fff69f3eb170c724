package com.fenvaro.common.permission

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.DeniedPermission
import app.permission.PermissionCallbacks

/**
 * Asks for runtime permissions and answers through [PermissionCallbacks]: granted when every
 * permission is held (at once if they already are), else denied with the permissions refused.
 */
object PermissionManager {
    private var nextRequestCode = 1

    fun requestPermissions(activity: FragmentActivity, callbacks: PermissionCallbacks, vararg permissions: String) {
        val requestCode = nextRequestCode++
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callbacks.onPermissionsGranted?.invoke(requestCode)
            return
        }
        val fragment = PermissionFragment(requestCode, callbacks, permissions)
        activity.supportFragmentManager.beginTransaction().add(fragment, "permission_$requestCode").commitNow()
        fragment.launcher.launch(arrayOf(*permissions))
    }

    /** Receives the answer of one request, then removes itself. */
    class PermissionFragment(
        private val requestCode: Int = 0,
        private val callbacks: PermissionCallbacks = PermissionCallbacks(),
        private val permissions: Array<out String> = emptyArray()
    ) : Fragment() {
        val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // A permission with no answer (the request was cancelled) counts as denied.
            val denied = permissions.filter { results[it] != true }.map {
                DeniedPermission(it, shouldShowRequestPermissionRationale(it))
            }
            if (denied.isEmpty()) {
                callbacks.onPermissionsGranted?.invoke(requestCode)
            } else {
                callbacks.onPermissionsDenied?.invoke(requestCode, denied)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
