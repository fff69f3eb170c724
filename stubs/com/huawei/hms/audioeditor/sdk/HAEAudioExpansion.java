/*
 * Stand-in for the Huawei audio-editor SDK's HAEAudioExpansion (the SDK is not to be had): its format
 * conversion (transformAudio) and its audio extraction from a video (extractAudio), with their cancels.
 * The work is handed on to Debian's ffmpeg (see FfmpegJob), so each call writes a real file of the
 * asked format. Callbacks come on the main thread: progress 0..100, then exactly one of success, fail,
 * cancel. The error codes are the stand-in's own.
 */
package com.huawei.hms.audioeditor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

public class HAEAudioExpansion {
    /** The input path is empty or no such file. */
    public static final int ERROR_FILE_NOT_EXIST = 1001;
    /** The output file exists already (the SDK does not overwrite). */
    public static final int ERROR_FILE_EXIST = 1002;
    /** The output format (the output path's extension) is not one the SDK writes. */
    public static final int ERROR_FORMAT_NOT_SUPPORTED = 1003;
    /** The input is no media file that can be read. */
    public static final int ERROR_FILE_INVALID = 1004;
    /** The video has no audio track to extract. */
    public static final int ERROR_NO_AUDIO = 1005;
    /** ffmpeg did not finish the conversion. */
    public static final int ERROR_FFMPEG = 1006;

    private static volatile HAEAudioExpansion instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<FfmpegJob> transforms = new CopyOnWriteArraySet<>();
    private final Set<FfmpegJob> extractions = new CopyOnWriteArraySet<>();

    public static HAEAudioExpansion getInstance() {
        if (instance == null) {
            synchronized (HAEAudioExpansion.class) {
                if (instance == null) {
                    instance = new HAEAudioExpansion();
                }
            }
        }
        return instance;
    }

    /**
     * Converts the audio of inAudioPath into outAudioPath, whose extension (mp3, wav, flac, aac, m4a)
     * picks the format.
     */
    public void transformAudio(Context context, String inAudioPath, String outAudioPath,
            OnTransformCallBack callBack) {
        Ends ends = new Ends(callBack::onProgress, callBack::onSuccess, callBack::onFail, callBack::onCancel);
        start(inAudioPath, (probe, job) -> {
            List<String> codec = outAudioPath == null ? null
                    : FfmpegJob.codecArgs(FfmpegJob.extension(outAudioPath));
            if (codec == null) {
                return ERROR_FORMAT_NOT_SUPPORTED;
            }
            job.output = outAudioPath;
            job.codecArgs = codec;
            return 0;
        }, transforms, ends);
    }

    public void cancelTransformAudio() {
        for (FfmpegJob job : transforms) {
            job.cancel();
        }
    }

    /**
     * Writes the audio track of videoPath to outAudioDir/outAudioName with the extension of the track's
     * own format (aac, mp3, flac kept as they are; any other codec decoded to wav) and reports that
     * path in onSuccess.
     */
    public void extractAudio(Context context, String videoPath, String outAudioDir, String outAudioName,
            AudioExtractCallBack callBack) {
        Ends ends = new Ends(callBack::onProgress, callBack::onSuccess, callBack::onFail, callBack::onCancel);
        start(videoPath, (probe, job) -> {
            String codecName = probe.audioCodec == null ? "" : probe.audioCodec.toLowerCase(Locale.ROOT);
            String extension;
            switch (codecName) {
                case "aac":
                case "mp3":
                case "flac":
                    extension = codecName;
                    break;
                default:
                    extension = "wav";
            }
            String name = outAudioName == null || outAudioName.isEmpty()
                    ? String.valueOf(System.currentTimeMillis()) : outAudioName;
            job.output = new File(outAudioDir, name + "." + extension).getPath();
            job.codecArgs = "wav".equals(extension) ? FfmpegJob.codecArgs("wav") : Arrays.asList("-c:a", "copy");
            return 0;
        }, extractions, ends);
    }

    public void cancelExtractAudio() {
        for (FfmpegJob job : extractions) {
            job.cancel();
        }
    }

    private void start(String inPath, FfmpegJob.Planner planner, Set<FfmpegJob> running, Ends ends) {
        FfmpegJob[] self = new FfmpegJob[1];
        self[0] = new FfmpegJob(inPath, planner, new FfmpegJob.Listener() {
            @Override
            public void onProgress(int progress) {
                mainHandler.post(() -> {
                    if (!self[0].isCanceled()) {
                        ends.progress.accept(progress);
                    }
                });
            }

            @Override
            public void onSuccess(String path) {
                running.remove(self[0]);
                mainHandler.post(() -> ends.success.accept(path));
            }

            @Override
            public void onFail(int errorCode, String message) {
                running.remove(self[0]);
                mainHandler.post(() -> ends.fail.accept(errorCode));
            }

            @Override
            public void onCancel() {
                running.remove(self[0]);
                mainHandler.post(ends.cancel);
            }
        });
        running.add(self[0]);
        self[0].start();
    }

    /** The four ends of one call, whichever callback interface it came with. */
    private static final class Ends {
        final IntConsumer progress;
        final Consumer<String> success;
        final IntConsumer fail;
        final Runnable cancel;

        Ends(IntConsumer progress, Consumer<String> success, IntConsumer fail, Runnable cancel) {
            this.progress = progress;
            this.success = success;
            this.fail = fail;
            this.cancel = cancel;
        }
    }
}
