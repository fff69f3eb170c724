/*
 * Stand-in for the Huawei audio-editor SDK's audio asset (com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset; the
 * SDK is not to be had). Adds the per-asset sound settings that the editor applies on export: volume, speed
 * with pitch (the voice change), fades, a 10-band equaliser (31 Hz .. 16 kHz, -10..10 dB), a named ffmpeg effect chain (style,
 * environment, sound field) and a pan (spatial position).
 */
package com.huawei.hms.audioeditor.sdk.asset;

public class HAEAudioAsset extends HAEAsset {
    public static final int[] EQ_BANDS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};

    private float volume = 1.0f;
    private float pitch = 1.0f;
    private long fadeInTime;
    private long fadeOutTime;
    private int[] equalizer = new int[EQ_BANDS.length];
    private String effectName;
    private String effectFilter;
    private float pan;

    public HAEAudioAsset(String path, long startTime, long originLength) {
        super(path, startTime, originLength);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, volume);
    }

    /** Speed 0.5..10; pitch follows the SDK's voice change (1 = unchanged). */
    public void setSpeed(float speed, float pitch) {
        this.speed = Math.max(0.5f, Math.min(10f, speed));
        this.pitch = pitch <= 0 ? 1f : pitch;
    }

    public float getPitch() {
        return pitch;
    }

    public long getFadeInTime() {
        return fadeInTime;
    }

    public long getFadeOutTime() {
        return fadeOutTime;
    }

    public void setFadeInTime(long fadeInTime) {
        this.fadeInTime = Math.max(0, Math.min(fadeInTime, getDuration()));
    }

    public void setFadeOutTime(long fadeOutTime) {
        this.fadeOutTime = Math.max(0, Math.min(fadeOutTime, getDuration()));
    }

    public int[] getEqualizer() {
        return equalizer.clone();
    }

    public void setEqualizer(int[] gains) {
        for (int i = 0; i < equalizer.length; i++) {
            equalizer[i] = gains != null && i < gains.length ? Math.max(-10, Math.min(10, gains[i])) : 0;
        }
    }

    public String getEffectName() {
        return effectName;
    }

    /** A named effect, given as an ffmpeg audio filter chain (null removes it). */
    public void setEffect(String name, String ffmpegFilter) {
        this.effectName = name;
        this.effectFilter = ffmpegFilter;
    }

    public float getPan() {
        return pan;
    }

    public void setPan(float pan) {
        this.pan = Math.max(-1f, Math.min(1f, pan));
    }

    @Override
    public HAEAudioAsset copy() {
        HAEAudioAsset asset = new HAEAudioAsset(path, startTime, originLength);
        copyInto(asset);
        asset.volume = volume;
        asset.pitch = pitch;
        asset.fadeInTime = fadeInTime;
        asset.fadeOutTime = fadeOutTime;
        asset.equalizer = equalizer.clone();
        asset.effectName = effectName;
        asset.effectFilter = effectFilter;
        asset.pan = pan;
        return asset;
    }

    /** The ffmpeg filter chain of this asset's settings (after the cut), "anull" when none. */
    public String buildFilter() {
        StringBuilder sb = new StringBuilder();
        if (pitch != 1f) {
            sb.append("asetrate=44100*").append(pitch).append(",aresample=44100,");
            appendTempo(sb, speed / pitch);
        } else if (speed != 1f) {
            appendTempo(sb, speed);
        }
        for (int i = 0; i < EQ_BANDS.length; i++) {
            if (equalizer[i] != 0) {
                sb.append("equalizer=f=").append(EQ_BANDS[i]).append(":t=o:w=1:g=").append(equalizer[i]).append(',');
            }
        }
        if (effectFilter != null && !effectFilter.isEmpty()) {
            sb.append(effectFilter).append(',');
        }
        if (pan != 0f) {
            float left = pan > 0 ? 1 - pan : 1;
            float right = pan < 0 ? 1 + pan : 1;
            sb.append("pan=stereo|c0=").append(left).append("*c0|c1=").append(right).append("*c1,");
        }
        if (volume != 1f) {
            sb.append("volume=").append(volume).append(',');
        }
        long duration = getDuration();
        if (fadeInTime > 0) {
            sb.append("afade=t=in:st=0:d=").append(fadeInTime / 1000.0).append(',');
        }
        if (fadeOutTime > 0) {
            sb.append("afade=t=out:st=").append(Math.max(0, duration - fadeOutTime) / 1000.0)
                    .append(":d=").append(fadeOutTime / 1000.0).append(',');
        }
        if (sb.length() == 0) {
            return "anull";
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    private static void appendTempo(StringBuilder sb, float tempo) {
        // atempo takes 0.5..100 per stage
        while (tempo < 0.5f) {
            sb.append("atempo=0.5,");
            tempo /= 0.5f;
        }
        sb.append("atempo=").append(tempo).append(',');
    }
}
