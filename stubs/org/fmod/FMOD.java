/*
 * Stand-in for org.fmod.FMOD, the Android glue class of FMOD's SDK jar (not to be had). The real
 * class hands the application context to the native engine; the engine stand-in
 * (com.fenvaro.voicechange.CoVoiceEffect) needs none, so init has nothing to do.
 */
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context context) {
    }
}
