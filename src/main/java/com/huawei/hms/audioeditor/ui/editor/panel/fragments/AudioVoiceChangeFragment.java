/*
 * Lists the voice types that EffectCatalog builds from the selected asset's pitch and applies the
 * chosen type on confirm. Two LiveData carry the data. voiceTypes receives the catalogue list in
 * initData, and selectedType receives the bean behind a tapped row. Each is observed through a
 * class of this package, while onVoiceTypesChanged and onVoiceTypeChanged hand the values to
 * showTypes and choose. Both buttons finally navigate back to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EffectCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice-change panel: the voice types (pitch factors); confirm applies the chosen one to the selected asset.
 */
public class AudioVoiceChangeFragment extends BaseFragment {
    private ImageView sureButton, cancelButton;
    private TextView navTitle;
    private RecyclerView typeList;
    private EditorViewModel editorViewModel;
    private EffectTypeAdapter adapter;
    /**
     * Set once in initData; a new value rebuilds the rows through showTypes.
     */
    private final MutableLiveData<List<VoiceTypeBean>> voiceTypes = new MutableLiveData<>();
    private final MutableLiveData<VoiceTypeBean> selectedType = new MutableLiveData<>();
    /**
     * Maps adapter positions back to beans; it is replaced whole by each list shown.
     */
    private List<VoiceTypeBean> types = new ArrayList<>();
    /**
     * The type that confirm applies: it starts as the bean flagged selected and changes with each
     * tap.
     */
    private VoiceTypeBean chosen;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_voice_change;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        typeList = view.findViewById(R.id.rv_voice_type);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        adapter = new EffectTypeAdapter(getContext(), new ArrayList<>(), (pos, item) -> {
            // The position indexes types, which is valid because showTypes builds the rows in the
            // same order with index i.
            selectedType.setValue(types.get(pos));
        });
        typeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        // The back callback is bound to this fragment's lifecycle and is created enabled.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new VoiceChangeBackCallback(this, true));
        sureButton.setOnClickListener(new ItemClickRouter(this, 6));
        cancelButton.setOnClickListener(new PanelClickRouter(this, 7));
        voiceTypes.observe(this, new PanelCallbackDispatcher(this, 2));
        selectedType.observe(this, new PanelFragmentObserver(this, 2));
    }

    @Override
    public void initData() {
        navTitle.setText(R.string.menu_change_voice);
        HAEAsset asset = editorViewModel.getSelectedAsset();
        // With no asset, or with an asset that is not audio, the catalogue is built for pitch 1.
        float pitch = asset instanceof HAEAudioAsset ? ((HAEAudioAsset) asset).getPitch() : 1f;
        voiceTypes.setValue(EffectCatalog.voices(pitch));
    }

    private void showTypes(List<VoiceTypeBean> list) {
        // types is replaced before the rows are built, so later click positions refer to this
        // list.
        types = list;
        List<SoundFieldCommonStyleBean> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VoiceTypeBean bean = list.get(i);
            rows.add(new SoundFieldCommonStyleBean(bean.getVoiceName(), bean.getStyleIcon(), i, bean.isSelected()));
            if (bean.isSelected()) {
                // If several beans are flagged, the last one wins; if none is flagged, chosen
                // keeps its earlier value.
                chosen = bean;
            }
        }
        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
    }

    private void choose(VoiceTypeBean bean) {
        chosen = bean;
        // indexOf searches types, so a bean that is not in the current list gives -1.
        adapter.selectOrder(types.indexOf(bean));
    }

    private void onSure(View v) {
        // With nothing chosen, or when setVoiceType returns false, there is no refresh or
        // playback, but the panel is still left.
        if (chosen != null && editorViewModel.setVoiceType(chosen.getType())) {
            editorViewModel.refreshAsset();
            playFromAsset(editorViewModel);
        }
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onCancel(View v) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    public static NavController getNavController(AudioVoiceChangeFragment fragment) {
        return fragment.navController;
    }

    public static void onVoiceTypesChanged(AudioVoiceChangeFragment fragment, List list) {
        fragment.showTypes(list);
    }

    public static void onVoiceTypeChanged(AudioVoiceChangeFragment fragment, VoiceTypeBean bean) {
        fragment.choose(bean);
    }

    public static void callOnItemClicked(AudioVoiceChangeFragment fragment, View view) {
        fragment.onSure(view);
    }

    public static void callOnPanelClicked(AudioVoiceChangeFragment fragment, View view) {
        fragment.onCancel(view);
    }
}
