/*
 * Handles the cloud answer for one material's download address and then the download start on the
 * search fragment. onFinish stores the address on the content, then on the UI thread marks the row
 * as downloading and asks the view model to download it with the saved positions; a result that is
 * not a String goes to onError instead. All UI work goes through onUi, so nothing runs once the
 * fragment has no activity.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Activity;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;

/**
 * The answer to a search row's download address request (MaterialItemListener.onMaterialDownload): with the
 * address, the row is marked as downloading and the search panel's view model downloads it; on an error the
 * user is told (no network).
 */
class PlayerBindingBase implements CloudCallBackListener {
    private final MaterialItemListener listener;
    private final MaterialsCutContent content;
    /**
     * Both positions are kept from the tap and passed unchanged to downloadMaterial.
     */
    private final int previousPosition;
    private final int position;

    PlayerBindingBase(MaterialItemListener listener, MaterialsCutContent content, int previousPosition,
                      int position) {
        this.listener = listener;
        this.content = content;
        this.previousPosition = previousPosition;
        this.position = position;
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise;
     * with no activity the task is dropped.
     */
    private void onUi(Runnable runnable) {
        Activity activity = listener.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onUpdate(Object object) {
    }

    @Override
    public void onFinish(Object object) {
        // A null result also lands here, so the user gets the no-network toast.
        if (!(object instanceof String)) {
            onError(new Exception("no download address"));
            return;
        }
        // Set before the hop to the UI thread, so the content keeps the address even if the
        // fragment is gone when the task runs.
        content.setDownloadUrl((String) object);
        onUi(() -> {
            AudioMaterialSearchPanelFragment fragment = listener.fragment;
            // The fragment may have been removed between the request and this task.
            if (!fragment.isAdded()) {
                return;
            }
            AudioMaterialSearchPanelFragment.getAdapter(fragment).markDownloading(content);
            AudioMaterialSearchPanelFragment.getViewModel(fragment).downloadMaterial(previousPosition, position, content);
        });
    }

    @Override
    public void onError(Exception exception) {
        SmartLog.e("PlayerBindingBase", "download address: " + exception.getMessage());
        onUi(() -> {
            AudioMaterialSearchPanelFragment fragment = listener.fragment;
            if (fragment.getContext() != null) {
                ToastHelper.makeText(fragment.getContext(), fragment.getString(R.string.text_to_audio_error_2)).show();
            }
        });
    }
}
