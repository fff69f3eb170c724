package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;

import java.util.List;

/**
 * Receives the cloud reply that lists the supported separation types and fills the fragment's
 * typeList with entries filtered by fragment.separationType, then refreshes the list and hides the
 * loading view. Type 0 keeps the entries whose instrument is "accomp" or "vocals"; any other type
 * keeps every entry except those two.
 */
class SeparationTypeCallback implements CloudCallBackListener {
    public final BaseSeparationPanelFragment fragment;

    @Override
    public void onUpdate(Object object) {
        SeparationTypeResp separationTypeResp = (SeparationTypeResp) object;
    }

    @Override
    public void onFinish(Object object) {
        SeparationTypeResp separationTypeResp = (SeparationTypeResp) object;
        // A null reply or a null list ends here, without refreshing or hiding the loading view.
        if (separationTypeResp != null) {
            List<SeparationBean> beans = separationTypeResp.getSupportType();
            if (beans != null) {
                for (SeparationBean item : beans) {
                    // Example: given accomp, vocals and piano, separationType 0 adds accomp and
                    // vocals, while separationType 1 adds only piano.
                    if (fragment.separationType == 0) {
                        // Type 0 keeps only the accompaniment and vocals entries, other types keep the rest
                        if ("accomp".equals(item.getInstrument())
                                || "vocals".equals(item.getInstrument())) {
                            // Entries are appended without clearing typeList first, so a second
                            // reply adds its matches after the earlier ones.
                            fragment.typeList.add(item);
                        }
                    } else if (!"accomp".equals(item.getInstrument())
                            && !"vocals".equals(item.getInstrument())) {
                        fragment.typeList.add(item);
                    }
                }
                // refreshTypes runs only after the whole list has been filtered; the loading view
                // is then hidden if it exists.
                BaseSeparationPanelFragment.refreshTypes(fragment);
                LoadingIndicatorView loadingView = fragment.loadingView;
                if (loadingView != null) {
                    loadingView.hide();
                }
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        // A failure logs the exception message and hides the loading view, leaving typeList
        // unchanged.
        SmartLog.e("BaseSeparationPanelFrag", "queryTypeInfo : " + exception.getMessage());
        LoadingIndicatorView loadingView = fragment.loadingView;
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public SeparationTypeCallback(BaseSeparationPanelFragment fragment) {
        this.fragment = fragment;
    }
}
