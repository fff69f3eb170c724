package app.callback;

/**
 * What AudioRecorder reports while it records (called on the recorder's thread): the level
 * samples keyed by recorded time, the recorded time, the stop, and the outcome of the merge that
 * StopRecordingTask runs after a stop with cleanup.
 */
public interface RecordCallback {
    /** A level sample: recorded time in ms and the amplitude (0..32767, as MediaRecorder.getMaxAmplitude). */
    void onAmplitude(long timeMs, int amplitude);

    /** Recorded time in ms, pauses left out; 0 after a stop. */
    void onElapsedTime(long elapsedMs);

    /** The recorder stopped (the merge, if any, runs after this). */
    void onStopped();

    /** The segments were merged into the recorder's outputPath. */
    void onComplete();

    /** A segment was missing or could not be read or written. */
    void onError();
}
