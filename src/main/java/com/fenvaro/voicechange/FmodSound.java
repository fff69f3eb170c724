/*
 * Gives static entry points for voice effect playback and export, each passing its arguments and
 * result unchanged to the same-named CoVoiceEffect method. The static initializer calls
 * CoVoiceEffect.loadLibrary once, before any method here can run. Since no state is kept, any
 * required call order comes from CoVoiceEffect.
 */
package com.fenvaro.voicechange;

public class FmodSound {
    /**
     * Not read by any method here.
     */
    public static final int DEFAULT_MODE = 0;
    public static void initPlay(String filePath, boolean reset) { CoVoiceEffect.initPlay(filePath, reset); }
    public static void setMode(int mode) { CoVoiceEffect.setMode(mode); }
    public static void startPlay() { CoVoiceEffect.startPlay(); }
    public static void pausePlay() { CoVoiceEffect.pausePlay(); }
    public static void resumePlay() { CoVoiceEffect.resumePlay(); }
    public static void close() { CoVoiceEffect.close(); }
    public static void setCurrentPosition(long popsition) { CoVoiceEffect.setCurrentPosition(popsition); }
    public static long getCurrentPosition() { return CoVoiceEffect.getCurrentPosition(); }
    public static int saveSound(String path, int index, float progress, String exportPath, long exportStartPosition) { return CoVoiceEffect.saveSound(path, index, progress, exportPath, exportStartPosition); }

    static {
        CoVoiceEffect.loadLibrary("CoVoiceEffect");
    }
}
