/*
 * Stand-in for org.fmod.FMOD, the Android glue class of FMOD's SDK jar (not to be had). The real
 * class hands the application context to the native engine; here it keeps the context for the
 * engine stand-in (com.fenvaro.voicechange.CoVoiceEffect) and answers checkInit().
 */
package org.fmod;

import android.content.Context;

public class FMOD {
    private static Context context;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        FMOD.context = app != null ? app : context;
    }

    public static synchronized void close() {
        context = null;
    }

    public static synchronized boolean checkInit() {
        return context != null;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
