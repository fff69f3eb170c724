/*
 * Handles item actions from the search result list of AudioMaterialSearchPanelFragment: applying a
 * material, toggling its preview and downloading it. Each action receives two indexes. The adapter
 * position drives selection and row redraws, and the data position indexes the fragment's material
 * list. Selection is shared with the adapter's selected position, and preview state with the
 * fragment's media player and preparing flag. A download either asks MaterialsCloudDataManager for
 * a URL first or starts at once through the view model.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.AudioMaterialAdapter;

class MaterialItemListener implements AudioMaterialAdapter.OnItemActionListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public MaterialItemListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMaterialSelected(int position, int dataPosition) {
        MaterialsCutContent materialsCutContent =
                AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(dataPosition);
        AudioMaterialSearchPanelFragment.getEditViewModel(fragment).applyMaterial(materialsCutContent);
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        // One timestamp serves as both event time and start time; end time is read again after the
        // other fields are set, so it differs only by the time of the setter calls.
        long timestamp = System.currentTimeMillis();
        eventMaterialInfo.setTimeStamp(timestamp);
        eventMaterialInfo.setStartTime(timestamp);
        eventMaterialInfo.setColumnId(AudioMaterialSearchPanelFragment.getColumn(fragment).getContentId());
        // Action type 2 and result detail "0" are the same for every apply made from this list.
        eventMaterialInfo.setActionType(2);
        eventMaterialInfo.setMaterialId(materialsCutContent.getContentId());
        eventMaterialInfo.setMaterialDuration(materialsCutContent.getMaterialDuration());
        eventMaterialInfo.setResultDetail("0");
        eventMaterialInfo.setEndTime(System.currentTimeMillis());
        eventMaterialInfo.setMaterialType("sound_section");
        eventMaterialInfo.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(eventMaterialInfo, true);
    }

    @Override
    public void onMaterialPlayToggle(int position, int dataPosition) {
        int currPosition = AudioMaterialSearchPanelFragment.getAdapter(fragment).getSelectedPosition();

        if (currPosition != position) {
            AudioMaterialSearchPanelFragment.getAdapter(fragment).setSelectedPosition(position);
            // When the previous selection is -1 there is no old row to redraw.
            if (currPosition != -1) {
                AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(currPosition);
            }
            AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(position);
            AudioMaterialSearchPanelFragment.playMaterial(fragment, dataPosition,
                    AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(dataPosition));
        } else {
            // With no player yet, a tap on the selected row does nothing.
            if (AudioMaterialSearchPanelFragment.getMediaPlayer(fragment) != null) {
                if (AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).isPlaying()) {
                    AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).pause();
                    AudioMaterialSearchPanelFragment.updatePlayState(fragment, position, false);
                } else {
                    // While the player is still preparing, the resume tap is ignored and the play
                    // state is left unchanged.
                    if (!AudioMaterialSearchPanelFragment.isPreparing(fragment)) {
                        AudioMaterialSearchPanelFragment.getMediaPlayer(fragment).start();
                        AudioMaterialSearchPanelFragment.updatePlayState(fragment, position, true);
                    }
                }
            }
        }
    }

    @Override
    public void onMaterialDownload(int position, int dataPosition) {
        int currPosition = AudioMaterialSearchPanelFragment.getAdapter(fragment).getSelectedPosition();
        AudioMaterialSearchPanelFragment.getAdapter(fragment).setSelectedPosition(position);
        MaterialsCutContent mateContent =
                AudioMaterialSearchPanelFragment.getMaterialList(fragment).get(dataPosition);
        // With no download URL yet, a URL request for the material ID is sent first, and
        // PlayerBindingBase receives the result along with both positions. Otherwise the row is
        // marked as downloading and the view model downloads straight away.
        if (TextUtils.isEmpty(mateContent.getDownloadUrl())) {
            MaterialsDownLoadEvent event = new MaterialsDownLoadEvent();
            event.setMaterialsId(mateContent.getContentId());
            event.setMaterialType("sound_section");
            MaterialsCloudDataManager.setUI(true);
            MaterialsCloudDataManager.getDownLoadUrlById(event,
                    new PlayerBindingBase(this, mateContent, currPosition, position));
        } else {
            AudioMaterialSearchPanelFragment.getAdapter(fragment).markDownloading(mateContent);
            AudioMaterialSearchPanelFragment.getViewModel(fragment)
                    .downloadMaterial(currPosition, position, mateContent);
        }
    }
}
