/*
 * Stands in for the recorder using real audio and wall-clock time. prepare() checks that the
 * container and codec map to ffmpeg names and decodes the source once to mono 16-bit samples at
 * 44.1 kHz; start() fixes a time origin, and pause(), resume() and stop() close and open
 * millisecond spans measured from it. stop() copies those spans' samples into a temporary WAV and
 * has ffmpeg encode it into the output path. getMaxAmplitude() scans only the samples the clock
 * has reached since its previous call, so its answer depends on real elapsed time.
 */
package host;

import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.AudioSource;
import android.media.MediaRecorder.OutputFormat;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's microphone for the start command and tests: a shadow of android.media.MediaRecorder (registered
 * in robolectric.properties, in place of Robolectric's own) that hears the audio file the default shared
 * preference "microphone_source_file" names, or silence with none. The source plays from start() in wall time;
 * what was heard while recording (pauses left out) is written on stop() to the output file, in the container and
 * codec the recorder asked for, through Debian's ffmpeg. getMaxAmplitude() gives the source's peak since the
 * previous call, as the device does.
 */
@Implements(MediaRecorder.class)
public class MediaRecorderHost {
    /** The setting: path of the audio file the microphone hears. */
    public static final String KEY_SOURCE = "microphone_source_file";
    /**
     * Rate of the decoded source and of the intermediate WAV; index() turns millisecond offsets
     * into sample positions at this rate, whatever output rate the app sets.
     */
    private static final int PCM_RATE = 44100;

    private int outputFormat = OutputFormat.DEFAULT;
    private int audioEncoder = AudioEncoder.DEFAULT;
    /**
     * sampleRate, channels and bitRate only reach ffmpeg's -ar, -ac and -b:a in write(); these
     * defaults apply when the app sets none.
     */
    private int sampleRate = PCM_RATE;
    private int channels = 1;
    private int bitRate = 128000;
    private String outputPath;
    /**
     * Filled in prepare(); an empty array when no source file is set, so every recorded sample
     * reads as silence.
     */
    private short[] source;
    private boolean prepared;
    private boolean recording;
    /**
     * now() subtracts this, so spans hold offsets, such as 1500 for a pause 1.5 s after start().
     */
    private long startWall;
    /**
     * Offset where the running span began, or -1 while paused or before start().
     */
    private long spanStart = -1L;
    /**
     * Closed {from, to} offset pairs in recording order; stop() leaves them in place and only
     * reset() clears them.
     */
    private final List<long[]> spans = new ArrayList<>();
    private int peakFrom;

    /** The audio file named by the setting, or null (silence). */
    private static String sourcePath() {
        String path = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(KEY_SOURCE, null);
        // A setting that names no regular file counts as no source, so the recording is silent
        // rather than failing.
        return (path == null || !new File(path).isFile()) ? null : path;
    }

    @Implementation
    protected void setAudioSource(int audioSource) {
        if (audioSource != AudioSource.MIC && audioSource != AudioSource.DEFAULT) {
            throw new IllegalStateException("only the microphone is served here");
        }
    }

    @Implementation
    protected void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    @Implementation
    protected void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    @Implementation
    protected void setAudioSamplingRate(int samplingRate) {
        this.sampleRate = samplingRate;
    }

    @Implementation
    protected void setAudioChannels(int numChannels) {
        this.channels = numChannels;
    }

    @Implementation
    protected void setAudioEncodingBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    @Implementation
    protected void setOutputFile(String path) {
        this.outputPath = path;
    }

    @Implementation
    protected void prepare() throws IOException {
        if (outputPath == null) {
            throw new IllegalStateException("no output file");
        }
        // A null from either means ffmpeg gets no name, so prepare() fails early; OGG with AAC
        // fails, for example, because codec() gives aac only outside Ogg.
        if (muxer() == null || codec() == null) {
            throw new IOException("format " + outputFormat + "/encoder " + audioEncoder + " cannot be written here");
        }
        String path = sourcePath();
        source = path == null ? new short[0] : decode(path);
        prepared = true;
    }

    @Implementation
    protected void start() {
        // stop() clears prepared, so each recording needs its own prepare() before start().
        if (!prepared || recording) {
            throw new IllegalStateException("start called in an invalid state");
        }
        recording = true;
        startWall = System.currentTimeMillis();
        spanStart = 0L;
        peakFrom = 0;
    }

    @Implementation
    protected void pause() {
        if (!recording) {
            throw new IllegalStateException("pause called in an invalid state");
        }
        if (spanStart >= 0L) {
            spans.add(new long[]{spanStart, now()});
            spanStart = -1L;
        }
    }

    @Implementation
    protected void resume() {
        if (!recording) {
            throw new IllegalStateException("resume called in an invalid state");
        }
        if (spanStart < 0L) {
            spanStart = now();
            // Amplitude scanning restarts at the resume point so the paused stretch is never
            // counted; resuming at 2000 ms sets it to sample 88200.
            peakFrom = index(spanStart);
        }
    }

    @Implementation
    protected void stop() {
        if (!recording) {
            throw new IllegalStateException("stop called in an invalid state");
        }
        pauseIfRunning();
        recording = false;
        prepared = false;
        try {
            // write() runs ffmpeg to completion, so stop() blocks; its IOException surfaces
            // unchecked.
            write();
        } catch (IOException e) {
            throw new RuntimeException("stop failed: " + e.getMessage(), e);
        }
    }

    @Implementation
    protected int getMaxAmplitude() {
        if (!recording || spanStart < 0L) {
            return 0;
        }
        // Scans from the first unscanned sample to where the clock is now, capped at the source's
        // end; 500 ms after start the first call covers samples 0 to 22049.
        int to = Math.min(index(now()), source.length);
        int peak = 0;
        for (int i = Math.max(peakFrom, 0); i < to; i++) {
            peak = Math.max(peak, Math.abs(source[i]));
        }
        peakFrom = Math.max(peakFrom, to);
        // Math.abs of -32768 is 32768 as an int, so the result is clamped to 32767.
        return Math.min(peak, Short.MAX_VALUE);
    }

    @Implementation
    protected void reset() {
        recording = false;
        prepared = false;
        // Format, encoder, rate, channel and bit-rate settings survive reset(); only recording
        // state, spans, output path and source are cleared.
        spans.clear();
        spanStart = -1L;
        outputPath = null;
        source = null;
    }

    @Implementation
    protected void release() {
        reset();
    }

    private void pauseIfRunning() {
        if (spanStart >= 0L) {
            spans.add(new long[]{spanStart, now()});
            spanStart = -1L;
        }
    }

    private long now() {
        return System.currentTimeMillis() - startWall;
    }

    private static int index(long ms) {
        // Truncates: 1500 ms gives 66150. The product is taken in long, and the int result holds
        // up to about 48,695 s.
        return (int) (ms * PCM_RATE / 1000L);
    }

    private String muxer() {
        switch (outputFormat) {
            case OutputFormat.DEFAULT:
            case OutputFormat.MPEG_4:
                return "mp4";
            case OutputFormat.THREE_GPP:
                return "3gp";
            case OutputFormat.AAC_ADTS:
                return "adts";
            case OutputFormat.OGG:
                return "ogg";
            default:
                return null; // AMR_NB/AMR_WB, MPEG_2_TS...: no encoder in Debian's ffmpeg
        }
    }

    private String codec() {
        switch (audioEncoder) {
            case AudioEncoder.DEFAULT:
            case AudioEncoder.AAC:
            case AudioEncoder.HE_AAC:
            case AudioEncoder.AAC_ELD:
                // All AAC variants are encoded as plain AAC, and Ogg takes none of them; Opus is
                // accepted only in Ogg.
                return "ogg".equals(muxer()) ? null : "aac";
            case AudioEncoder.OPUS:
                return "ogg".equals(muxer()) ? "libopus" : null;
            default:
                return null;
        }
    }

    /** Decodes the source to mono 16-bit PCM at 44.1 kHz. */
    private static short[] decode(String path) throws IOException {
        // Asks ffmpeg for raw little-endian mono 16-bit samples at PCM_RATE on stdout, with video
        // dropped and errors discarded.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-vn", "-f", "s16le",
                "-ac", "1", "-ar", String.valueOf(PCM_RATE), "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        process.getOutputStream().close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Stdout is read to its end before waitFor(), so a full pipe cannot stall ffmpeg; the exit
        // status is not read, so whatever it wrote becomes the source.
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // An interrupt keeps the flag set and still uses the bytes already read.
            Thread.currentThread().interrupt();
        }
        byte[] data = bytes.toByteArray();
        short[] pcm = new short[data.length / 2];
        for (int i = 0; i < pcm.length; i++) {
            // Low byte masked to 0..255, high byte shifted with its sign: bytes 0x34, 0x12 give
            // 0x1234; an odd trailing byte is dropped.
            pcm[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        return pcm;
    }

    /** What was heard during the recorded spans, encoded as asked into outputPath. */
    private void write() throws IOException {
        int total = 0;
        for (long[] span : spans) {
            // Same index() bounds as the copy below, so the header length matches: spans {0, 1000}
            // and {1500, 2000} give 44100 + (88200 - 66150) = 66150 samples.
            total += index(span[1]) - index(span[0]);
        }
        File wav = File.createTempFile("microphone", ".wav");
        try {
            try (DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(new FileOutputStream(wav)))) {
                writeWavHeader(out, total);
                for (long[] span : spans) {
                    for (int i = index(span[0]); i < index(span[1]); i++) {
                        // Span ends past the decoded source are filled with zeros.
                        short sample = i < source.length ? source[i] : 0;
                        out.writeByte(sample & 0xff);
                        out.writeByte((sample >> 8) & 0xff);
                    }
                }
            }
            File target = new File(outputPath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // Converts the 44.1 kHz mono WAV to the asked codec, bit rate, rate, channels and
            // container; -y overwrites an existing file.
            Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", wav.getAbsolutePath(),
                    "-c:a", codec(), "-b:a", String.valueOf(bitRate), "-ar", String.valueOf(sampleRate),
                    "-ac", String.valueOf(channels), "-f", muxer(), outputPath)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            int code = process.waitFor();
            // Success needs both a zero exit and an existing output file.
            if (code != 0 || !target.isFile()) {
                throw new IOException("ffmpeg could not write " + outputPath);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            // The temporary WAV is removed on success and on failure.
            wav.delete();
        }
    }

    private static void writeWavHeader(OutputStream out, int samples) throws IOException {
        int dataSize = samples * 2;
        byte[] header = new byte[44];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte PCM WAV header: RIFF size 36 plus data size, a 16-byte fmt chunk with
        // format 1, one channel, PCM_RATE, byte rate PCM_RATE*2, block align 2 and 16 bits.
        b.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVE".getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(PCM_RATE).putInt(PCM_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(dataSize);
        out.write(header);
    }
}
