/*
 * Stand-in for the Huawei audio-editor SDK's text-to-speech (dubbing) engine, a cloud AI service that can't
 * be had: it hands the text on to Debian's espeak-ng. The languages are those of espeak-ng's voices
 * (`espeak-ng --voices`, MBROLA voices left out; the device's language first), the speakers of each language
 * espeak-ng's voice variants (`--voices=variant`; a speaker's name is its number). The speech is decoded by
 * ffmpeg to 16 kHz 16-bit stereo PCM and handed to the callback in chunks between the start (1) and the
 * synthesis-complete (7) event, then the stop (4) event; a failure ends in the service's error 11398.
 */
package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class HAEAiDubbingEngine {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile HAEAiDubbingCallback callback;
    private volatile Process process;
    private volatile boolean stopped;
    private List<String[]> variants;

    public void setCallback(HAEAiDubbingCallback callback) {
        this.callback = callback;
    }

    public List<String> getLanguages() {
        List<String> mine = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (String[] voice : voices("")) {
            List<String> list = voice[1].startsWith(Locale.getDefault().getLanguage()) ? mine : others;
            if (!mine.contains(voice[1]) && !others.contains(voice[1])) {
                list.add(voice[1]);
            }
        }
        String tag = Locale.getDefault().toLanguageTag().toLowerCase(Locale.ROOT);
        if (mine.remove(tag)) {
            mine.add(0, tag);
        }
        mine.addAll(others);
        return mine;
    }

    /** The speakers (espeak-ng's variants) go to the callback's onSpeakerUpdate. */
    public void requestSpeakers(String language) {
        worker.execute(() -> {
            List<HAEAiDubbingSpeaker> speakers = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String[] variant : variants()) {
                ids.add(String.valueOf(speakers.size()));
                names.add(variant[3]);
                speakers.add(new HAEAiDubbingSpeaker(ids.get(ids.size() - 1), variant[3]));
            }
            deliver(cb -> {
                if (speakers.isEmpty()) {
                    cb.onError(null, new HAEAiDubbingError(11398));
                } else {
                    cb.onSpeakerUpdate(speakers, ids, names);
                }
            });
        });
    }

    /** Speaks text (speaker: a speaker's number, null for the language's own voice); returns the run id. */
    public String speak(String text, String language, String speaker, float speed) {
        String runId = UUID.randomUUID().toString();
        stopped = false;
        worker.execute(() -> synthesise(runId, text, language, speaker, speed));
        return runId;
    }

    public void stop() {
        stopped = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    public void release() {
        callback = null;
        worker.shutdown();
    }

    private void synthesise(String runId, String text, String language, String speaker, float speed) {
        deliver(cb -> cb.onEvent(runId, HAEAiDubbingCallback.EVENT_START, new Bundle()));
        File wav = null;
        boolean done = false;
        try {
            String voice = language == null ? "en" : language;
            List<String[]> variants = variants();
            int index = speaker == null ? -1 : Integer.parseInt(speaker);
            if (index >= 0 && index < variants.size()) {
                voice += "+" + variants.get(index)[4].substring(variants.get(index)[4].indexOf('/') + 1);
            }
            wav = File.createTempFile("speech", ".wav");
            process = new ProcessBuilder("espeak-ng", "-v", voice, "-s", String.valueOf(Math.round(175 * speed)),
                    "-w", wav.getPath()).redirectErrorStream(true).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            process.getInputStream().readAllBytes();
            if (process.waitFor() == 0 && !stopped) {
                process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", wav.getPath(), "-f", "s16le", "-ar",
                        "16000", "-ac", "2", "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                process.getOutputStream().close();
                try (InputStream pcm = process.getInputStream()) {
                    byte[] chunk;
                    while ((chunk = pcm.readNBytes(16000)).length > 0) {
                        HAEAiDubbingAudioInfo audio = new HAEAiDubbingAudioInfo(chunk);
                        deliver(cb -> cb.onAudioAvailable(runId, audio, 0, null, new Bundle()));
                    }
                }
                done = process.waitFor() == 0;
            }
        } catch (Exception e) {
            done = false;
        } finally {
            process = null;
            if (wav != null) {
                wav.delete();
            }
        }
        if (!done && !stopped) {
            deliver(cb -> cb.onError(runId, new HAEAiDubbingError(11398)));
            return;
        }
        Bundle end = new Bundle();
        end.putBoolean("interrupted", stopped);
        deliver(cb -> cb.onEvent(runId, HAEAiDubbingCallback.EVENT_SYNTHESIS_COMPLETE, end));
        deliver(cb -> cb.onEvent(runId, HAEAiDubbingCallback.EVENT_STOP, new Bundle()));
    }

    /** Hands an event to the callback unless the engine was released (the panel is gone). */
    private void deliver(Consumer<HAEAiDubbingCallback> event) {
        HAEAiDubbingCallback cb = callback;
        if (cb != null) {
            event.accept(cb);
        }
    }

    /** espeak-ng's voice variants, asked for until it answers (only the worker thread calls this). */
    private List<String[]> variants() {
        if (variants == null || variants.isEmpty()) {
            variants = voices("variant");
        }
        return variants;
    }

    /** espeak-ng's voices (columns: priority, language, age/gender, name, file), MBROLA ones left out. */
    private static List<String[]> voices(String which) {
        List<String[]> voices = new ArrayList<>();
        try {
            Process list = new ProcessBuilder("espeak-ng", "--voices" + (which.isEmpty() ? "" : "=" + which))
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String[] lines = new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n");
            list.waitFor();
            for (int i = 1; i < lines.length; i++) {
                String[] columns = lines[i].trim().split("\\s+");
                if (columns.length >= 5 && !columns[4].startsWith("mb/")) {
                    voices.add(columns);
                }
            }
        } catch (Exception e) {
            // no espeak-ng: no voices
        }
        return voices;
    }
}
