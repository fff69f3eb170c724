/*
 * Stand-in for the Huawei audio-editor SDK's network helper (com.huawei.hms.audioeditor.common.network.NetworkUtil;
 * the SDK is not to be had). Asks the device's ConnectivityManager through the application context.
 */
package com.huawei.hms.audioeditor.common.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Reads the active network's capabilities through the application found by reflection; any failure
 * or missing network counts as disconnected.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    private static NetworkCapabilities capabilities() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) return null;
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null || cm.getActiveNetwork() == null) return null;
            return cm.getNetworkCapabilities(cm.getActiveNetwork());
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWIFIConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
