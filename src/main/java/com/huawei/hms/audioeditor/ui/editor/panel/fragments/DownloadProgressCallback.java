/*
 * Bridges SDK download events for AudioSpaceRenderPanelFragment to its host activity's loading
 * overlay and to the fragment's downloaded flag. A start shows the overlay. A success hides it and
 * marks the fragment as downloaded. An error hides it, returns to the edit menu and shows a toast
 * chosen by network state. Every method reaches the host through
 * AudioSpaceRenderPanelFragment.getHostActivity and casts it to AudioClipsActivity, so the host
 * must be that activity or the cast throws.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

class DownloadProgressCallback implements DownloadCallback {
    /**
     * The fragment whose host activity, downloaded flag and navigation these callbacks act on.
     */
    public final AudioSpaceRenderPanelFragment fragment;

    public DownloadProgressCallback(AudioSpaceRenderPanelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The SDK calls back on its own thread, so start, success and error are posted to the UI
     * thread.
     */
    @Override
    public void onDownloadStart() {
        AudioSpaceRenderPanelFragment.getHostActivity(fragment).runOnUiThread(() -> showLoading());
    }

    /**
     * Progress values are not shown; the overlay from onDownloadStart stays up until success or
     * error arrives.
     */
    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        AudioSpaceRenderPanelFragment.getHostActivity(fragment).runOnUiThread(() -> {
            ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getHostActivity(fragment)).hideLoading();
            // The flag is set after the overlay is hidden and inside the same UI-thread task, so
            // both change in one step.
            AudioSpaceRenderPanelFragment.setDownloaded(fragment, true);
        });
    }

    private void showLoading() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getHostActivity(fragment)).showLoading();
    }

    @Override
    public void onError(String code, String msg) {
        AudioSpaceRenderPanelFragment.getHostActivity(fragment).runOnUiThread(() -> {
            ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getHostActivity(fragment)).hideLoading();
            // Navigation back to the edit menu happens before the toast, so a failed download
            // always leaves this panel.
            AudioSpaceRenderPanelFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment, null);
            // Without a connection the user sees text_to_audio_error_2; with a connection but a
            // failed download, text_to_audio_error_8.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastHelper.makeText(fragment.getContext(), fragment.getContext().getResources()
                        .getString(R.string.text_to_audio_error_2)).show();
            } else {
                ToastHelper.makeText(fragment.getContext(), fragment.getContext().getResources()
                        .getString(R.string.text_to_audio_error_8)).show();
            }
        });
    }

    // Entry point used by DelayedTaskRunnable: hides the host's loading overlay
    public static void hideLoadingFor(DownloadProgressCallback callback) {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getHostActivity(callback.fragment)).hideLoading();
    }
}
