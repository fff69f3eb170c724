/*
 * Stand-in for the Huawei audio-editor SDK's export settings (com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
 * the SDK is not to be had). encodeFormat: 86028 FLAC, 65536 16-bit PCM (WAV), 86017 MP3 (the SDK's codec ids).
 */
package com.huawei.hms.audioeditor.sdk.bean;

public class HAEAudioProperty {
    public static final int FORMAT_FLAC = 86028;
    public static final int FORMAT_PCM = 65536;
    public static final int FORMAT_MP3 = 86017;

    private int encodeFormat = FORMAT_PCM;
    private int sampleRate = 44100;
    private int channels = 2;

    public int getEncodeFormat() {
        return encodeFormat;
    }

    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }
}
