/*
 * Receives dubbing engine callbacks for a text-to-speech panel fragment and changes that
 * fragment's state through its static accessors. Audio chunks from onAudioAvailable are appended
 * to a per-run PCM file. When event 7 arrives during an audition, that file is converted to WAV,
 * added to the TTS list, and the audition is marked finished. Speaker updates replace the
 * fragment's speaker names, ids and item list, then refresh the speaker views. Errors show a toast
 * and restore the audition controls. Each callback rebuilds the PCM path from the run id, so the
 * writes and the later conversion or deletion for one run all use the same file.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;
import com.huawei.hms.audioeditor.ui.common.utils.PcmFileUtils;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.utils.WavConverter;

import java.util.List;

/**
 * Bridges dubbing engine callbacks to the text-to-speech panel. UI work is posted with
 * runOnUiThread, while file writes run on the calling thread.
 */
class AudioDubbingCallback implements HAEAiDubbingCallback {

    /**
     * The fragment whose views and fields every callback reads and writes, always through its
     * static accessors.
     */
    public final AudioTextToSpeechPanelFragment fragment;

    public AudioDubbingCallback(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Chooses the action by event code: 1 shows the loading view, 4 resets the audition controls,
     * and 7 finishes the run's audio. Other codes are ignored. Only the branches for 1 and 4 are
     * posted to the UI thread. The branch for 7 stops the player, converts the file and updates
     * the adapter on the calling thread.
     */
    @Override
    public void onEvent(String runId, int eventName, Bundle bundle) {
        if (eventName == 1) {
            fragment.requireActivity().runOnUiThread(() -> showLoading());
        } else if (eventName == 7) {
            // For event 7 the bundle must be non-null. A missing "interrupted" key counts as not
            // interrupted.
            boolean interrupted = bundle.getBoolean("interrupted",
                false);
            // The same run id and extension give the same path that onAudioAvailable appended to.
            String pcmFilePath = AudioFilePaths.buildFilePath(runId, ".pcm",
                fragment.getContext());
            // An interrupted run's partial PCM is deleted before the return below, so it is never
            // converted.
            if (interrupted) {
                PcmFileUtils.deleteFile(pcmFilePath);
            }
            // Nothing more happens unless an audition is in progress. An uninterrupted run's PCM
            // file is then left in place.
            if (!AudioTextToSpeechPanelFragment.isAuditioning(fragment) || interrupted) {
                return;
            }
            // Playback is stopped before the converted file is added to the list.
            AudioTextToSpeechPanelFragment.getMediaPlayer(fragment).stop();
            // Built from the same run id, with a .wav extension.
            String wavFilePath = AudioFilePaths.buildFilePath(runId, ".wav",
                fragment.getActivity());
            // The result is treated as the written WAV path. A null or empty result skips adding
            // an item but still finishes the audition below.
            String wavFileResult = WavConverter.pcmToWav(pcmFilePath, wavFilePath,
                16000, 16, 2);
            if (!TextUtils.isEmpty(wavFileResult)) {
                // The file name is the last "/" segment, e.g. "/a/b/x.wav" gives "x.wav".
                String[] pathParts = wavFileResult.split("\\/");
                String fileName = pathParts[pathParts.length - 1];
                SmartLog.d("AiDubbing", "addEmotionTts:" + fileName);
                // The new entry is labelled with the bare file name and keeps the full path for
                // the file itself.
                AudioTextToSpeechPanelFragment.getTtsAdapter(fragment).addItem(fileName,
                    wavFileResult, false);
            }
            // This runs whether or not conversion produced a file, so the audition state ends even
            // when conversion fails.
            AudioTextToSpeechPanelFragment.onAuditionFinished(fragment);
        } else if (eventName == 4) {
            fragment.requireActivity().runOnUiThread(this::resetAudition);
        }
    }

    @Override
    public void onWarn(String runId, HAEAiDubbingWarn warning) {
    }

    /**
     * Every error id takes the same route: showError is posted to the UI thread with the error.
     */
    @Override
    public void onError(String runId, HAEAiDubbingError error) {
        fragment.requireActivity().runOnUiThread(() -> showError(error));
    }

    /**
     * The true flag appends, so successive chunks for one run build up one file in arrival order.
     * Event 7 later converts or deletes that file.
     */
    @Override
    public void onAudioAvailable(String runId, HAEAiDubbingAudioInfo audioInfo, int emotionType,
        Pair<Integer, Integer> emotionRegion, Bundle reserved) {
        String pcmFilePath = AudioFilePaths.buildFilePath(runId, ".pcm",
            fragment.getContext());
        byte[] pcmData = audioInfo.getAudioData();
        PcmFileUtils.writeAudio(pcmData, pcmFilePath, true);
    }

    /**
     * Makes two independent updates, each posted separately and run in post order. The name and id
     * lists are updated when speakerIds is non-empty. The item list is rebuilt when speakers is
     * non-null and non-empty. speakerIds itself must be non-null, because its size is read without
     * a check.
     */
    @Override
    public void onSpeakerUpdate(List<HAEAiDubbingSpeaker> speakers, List<String> speakerIds,
        List<String> speakerNames) {
        if (speakerIds.size() > 0) {
            fragment.requireActivity().runOnUiThread(() ->
                updateSpeakers(speakerNames, speakerIds));
        }
        if (speakers != null && speakers.size() > 0) {
            // The shared list is replaced wholesale, not merged, on the UI thread that the adapter
            // reads it on. Items are built with the current selected index.
            fragment.requireActivity().runOnUiThread(() -> {
                AudioTextToSpeechPanelFragment.getSpeakers(fragment).clear();
                AudioTextToSpeechPanelFragment.getSpeakers(fragment).addAll(
                    AudioFilePaths.buildSpeakerItems(speakers,
                    AudioTextToSpeechPanelFragment.getSelectedIndex(fragment)));
                // Runs after the list is refilled, so a first-speaker default sees the new items.
                applySpeakerSelection();
            });
        }
    }

    /**
     * Stores the new names and ids first. The speaker panel's selection is refreshed with the
     * stored selected id only when both the speaker dialog and the panel exist; otherwise only the
     * stored lists change.
     */
    private void updateSpeakers(List<String> speakerNames, List<String> speakerIds) {
        AudioTextToSpeechPanelFragment.setSpeakerNames(fragment, speakerNames);
        AudioTextToSpeechPanelFragment.setSpeakerIds(fragment, speakerIds);
        if (AudioTextToSpeechPanelFragment.getSpeakerDialog(fragment) != null
                && AudioTextToSpeechPanelFragment.getSpeakerPanel(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerPanel(fragment).updateSelection(
                speakerNames, AudioTextToSpeechPanelFragment.getSelectedSpeakerId(fragment));
        }
    }

    @Override
    public void onRangeStart(String runId, int start, int end) {
    }

    /**
     * Must run on the UI thread because it changes views. It uses getActivity() for strings, so
     * the fragment must still be attached.
     */
    private void showError(HAEAiDubbingError error) {
        Context context = fragment.getActivity();
        String errorMsg;
        // Each listed id has its own string, and any other id falls to the generic
        // text_to_audio_error. The string suffixes do not follow the ids: 11303 shows
        // text_to_audio_error_3, but 11398 shows _8 and 11399 shows _9. An unlisted id such as
        // 11300 gets the default.
        switch (error.getErrorId()) {
            case 2002:
                errorMsg = context.getResources().getString(R.string.error_2002);
                break;
            case 80005:
                errorMsg = context.getResources().getString(R.string.error_80005);
                break;
            case 11301:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_1);
                break;
            case 11302:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_2);
                break;
            case 11303:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_3);
                break;
            case 11304:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_4);
                break;
            case 11305:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_5);
                break;
            case 11306:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_6);
                break;
            case 11307:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_7);
                break;
            case 11398:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_8);
                break;
            case 11399:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error_9);
                break;
            default:
                errorMsg = context.getResources().getString(R.string.text_to_audio_error);
                break;
        }
        ToastHelper.makeText(fragment.getContext(), errorMsg).show();
        // Restores the audition button to its default label and enabled state, hides the status
        // view, and moves the TTS list selection back to item 0.
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setText(fragment.getResources()
            .getString(R.string.lag_audition));
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setEnabled(true);
        AudioTextToSpeechPanelFragment.getStatusView(fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getTtsAdapter(fragment).selectItem(0, false);
        // The auditioning flag is cleared only when a loading dialog exists, together with hiding
        // that dialog.
        if (AudioTextToSpeechPanelFragment.getLoadingDialog(fragment) != null) {
            AudioTextToSpeechPanelFragment.setAuditioning(fragment, false);
            AudioTextToSpeechPanelFragment.getLoadingDialog(fragment).hide();
        }
        // The isShowing check limits dismiss to a speaker dialog that is actually open.
        if (AudioTextToSpeechPanelFragment.getSpeakerDialog(fragment) != null
                && AudioTextToSpeechPanelFragment.getSpeakerDialog(fragment).isShowing()) {
            AudioTextToSpeechPanelFragment.getSpeakerDialog(fragment).dismiss();
        }
    }

    /**
     * Reverses showLoading. It stops the animation only if it is running, hides the loading and
     * status views, and shows and re-enables the audition button with its default label.
     */
    private void resetAudition() {
        if (AudioTextToSpeechPanelFragment.getLoadingView(fragment).isRunning()) {
            AudioTextToSpeechPanelFragment.getLoadingView(fragment).stop();
        }
        AudioTextToSpeechPanelFragment.getLoadingView(fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getStatusView(fragment).setVisibility(View.GONE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setVisibility(View.VISIBLE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setText(fragment.getResources()
            .getString(R.string.lag_audition));
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setEnabled(true);
    }

    /**
     * When the selected index is -1, item 0 is read, so the speaker list must be non-empty at that
     * point. Afterwards the loading dialog is hidden, the list view is shown, and the adapter is
     * refreshed or created.
     */
    private void applySpeakerSelection() {
        // No speaker chosen yet: select the first one
        if (AudioTextToSpeechPanelFragment.getSelectedIndex(fragment) == -1) {
            AudioTextToSpeechPanelFragment.getSpeakers(fragment).get(0).setSelected(true);
            // The first speaker's name is parsed as an integer, so that name must be numeric or a
            // NumberFormatException is thrown. For example, the name "3" stores selected index 3.
            AudioTextToSpeechPanelFragment.setSelectedIndex(fragment,
                Integer.parseInt(AudioTextToSpeechPanelFragment.getSpeakers(fragment)
                .get(0).getSpeaker().getName()));
        }
        if (AudioTextToSpeechPanelFragment.getLoadingDialog(fragment) != null) {
            AudioTextToSpeechPanelFragment.setAuditioning(fragment, false);
            AudioTextToSpeechPanelFragment.getLoadingDialog(fragment).hide();
        }
        if (AudioTextToSpeechPanelFragment.getSpeakerListView(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerListView(fragment).setVisibility(View.VISIBLE);
        }
        // Only the first update creates the adapter from the speaker list; later updates notify
        // the existing adapter that the data changed.
        if (AudioTextToSpeechPanelFragment.getSpeakerAdapter(fragment) != null) {
            AudioTextToSpeechPanelFragment.getSpeakerAdapter(fragment).notifyDataSetChanged();
        } else {
            AudioTextToSpeechPanelFragment.initSpeakerAdapter(fragment,
                AudioTextToSpeechPanelFragment.getSpeakers(fragment));
        }
    }

    /**
     * Starts the animation only if it is not already running, so a repeated event 1 does not
     * restart it. The audition button stays hidden until resetAudition or showError shows it
     * again.
     */
    private void showLoading() {
        AudioTextToSpeechPanelFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        if (!AudioTextToSpeechPanelFragment.getLoadingView(fragment).isRunning()) {
            AudioTextToSpeechPanelFragment.getLoadingView(fragment).start();
        }
        AudioTextToSpeechPanelFragment.getStatusView(fragment).setVisibility(View.VISIBLE);
        AudioTextToSpeechPanelFragment.getAuditionButton(fragment).setVisibility(View.GONE);
    }

    // Entry points used by the runnables of this panel
    public static void invokeApplySpeakerSelection(AudioDubbingCallback callback) {
        callback.applySpeakerSelection();
    }

    public static void invokeResetAudition(AudioDubbingCallback callback) {
        callback.resetAudition();
    }

    /**
     * Calls showError directly on the caller's thread, unlike onError, which posts it, so callers
     * must already be on the UI thread.
     */
    public static void invokeShowError(AudioDubbingCallback callback, HAEAiDubbingError error) {
        callback.showError(error);
    }
}
