/*
 * Builds a dialog saying a permission is missing. Its positive button launches the system's
 * application-details settings for this package and then dismisses the dialog.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.common.weight.dialog.CommonDialog
import com.fenvaro.string4converter2.R
import com.google.android.play.core.appupdate.d_2

object PermissionDialogs {

    fun showSettingsDialog(activity: AppCompatActivity) {
        val builder = CommonDialog.Builder()
        builder.title = d_2.J(R.string.media_converter_permission_lack)
        builder.message = d_2.J(R.string.media_converter_permission_store)
        builder.setNegativeButton()
        builder.setPositiveButton(d_2.J(R.string.media_converter_settings)) {
            // Opens this app's details page in the system settings
            val context: Context = activity
            val intent = Intent()
            // The flag starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // The "package" scheme with packageName tells the settings action which app to show.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
            it.dismiss()
        }
        val dialog = builder.build()
        dialog.showFromActivity(activity)
    }
}
