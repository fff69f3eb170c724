package com.fenvaro.voicechange;

/**
 * Native entry points for playback and export. Every method here needs the library loaded in the
 * static block below.
 */
public class FmodSound {
    public static final int DEFAULT_MODE = 0;
    public static native void initPlay(String filePath, boolean reset);
    public static native void setMode(int mode);
    public static native void startPlay();
    public static native void pausePlay();
    public static native void resumePlay();
    public static native void close();
    public static native void setCurrentPosition(long popsition);
    public static native long getCurrentPosition();
    public static native int saveSound(String path, int index, float progress, String exportPath, long exportStartPosition);

    static {
        // Runs once when the class is first used, so any native call succeeds only if this load
        // did.
        System.loadLibrary("CoVoiceEffect");
    }
}
