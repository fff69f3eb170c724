/*
 * Stand-in for the maker's application base (its library is not to be had). It keeps the running
 * application for getApplication(); the app-open ad it would manage is off, so appOpenAdManager
 * stays null.
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

public abstract class AbstractApplication extends Application {
    private static Application sApplication;

    public AppOpenAdManager appOpenAdManager;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    /** The app-open ad; none is shown here. */
    public static class AppOpenAdManager {
        public boolean isShowingAd() {
            return false;
        }
    }
}
