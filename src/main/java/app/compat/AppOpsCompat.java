package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.AppOpsManagerCompat;

/** App-op helpers (androidx.core AppOpsManagerCompat and its Api29Impl). */
public final class AppOpsCompat {
    private AppOpsCompat() {
    }

    /** The app op that guards a permission, or null if none. */
    public static String permissionToOp(String permission) {
        return AppOpsManagerCompat.permissionToOp(permission);
    }

    /** Notes the op on behalf of the package; returns the AppOpsManager mode. */
    public static int noteProxyOp(Context context, String op, String proxiedPackageName) {
        return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, proxiedPackageName);
    }

    public static final class Api29 {
        private Api29() {
        }

        public static AppOpsManager appOpsManager(Context context) {
            return (AppOpsManager) context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager manager, String op, int uid, String packageName) {
            if (manager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            return manager.checkOpNoThrow(op, uid, packageName);
        }

        public static String opPackageName(Context context) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? context.getOpPackageName() : context.getPackageName();
        }
    }
}
