/*
 * Stand-in for the maker's promotion library (its server is not to be had): promotions are off and no
 * promoted app is ever loaded.
 */
package promotion;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import net.fenvaro.android.xmlparser.update.UpdateManager;

/** The promotion library's state. */
public final class Constant {
    public static SharedPreferences sharedPreferences;
    public static int mStartDialog;
    public static int startDialogAppIndex;
    public static String countryCode;
    public static String json;
    public static String appsIconPath;
    public static String appsBannerPath;
    public static int PLAY_ICON_INDEX;
    public static int mAppExitDialogShowCount;
    public static UpdateManager mUpdateManager;
    public static final DailyChecker dailyChecker = new DailyChecker();
    public static List<AppInfo> mApps;
    public static List<AppInfo> mNoInstallApps;
    public static List<AppInfo> promotionApps;
    public static boolean hasShowPromotionStartDialog;
    public static boolean mPromotionStartDialog;
    public static boolean mPromotionInstallJump;
    public static boolean mAcceptStartDialogPolicy;
    public static int mLaunchTimes;
    public static int NEW_UPDATE_CODE = -1;
    public static int mUpdateAvailableCode = -1;

    private Constant() {
    }

    /** Loads the promoted apps; with no server the list is empty. */
    public static void loadPromotionApps(Application application, String dir, OnAppsLoadedListener listener, Object extra) {
        listener.onAppsLoaded(new ArrayList<>());
    }

    public static void setApps(List<AppInfo> apps) {
        mApps = apps;
        promotionApps = apps;
    }

    /** Keeps the promoted apps that are not installed yet. */
    public static void refreshApps(Activity activity) {
        List<AppInfo> notInstalled = new ArrayList<>();
        if (mApps != null) {
            for (AppInfo app : mApps) {
                if (!promotionutil.AppUtils.isAppInstalled(activity, app.packageName)) {
                    notInstalled.add(app);
                }
            }
        }
        mNoInstallApps = notInstalled;
    }

    /** How many promoted apps are not installed yet. */
    public static int getGiftCount() {
        return mNoInstallApps == null ? 0 : mNoInstallApps.size();
    }

    /** Whether Back should leave at once; only a promotion would keep the user. */
    public static boolean shouldFinishOnBack(Activity activity) {
        return false;
    }

    /** A small popup with the text, shown after the user leaves for a promoted app. */
    public static PopupWindow showUserDownLayout(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return new PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Runs the daily promotion check off the main thread. */
    public static final class DailyChecker {
        public final Executors executors = new Executors();

        public static final class Executors {
            public final Executor background = java.util.concurrent.Executors.newSingleThreadExecutor();
        }
    }
}
