/*
 * Shows the effect panel, where three tabs (style, environment and sound field) fill one
 * horizontal list from the matching view model; all three models are linked to the activity's
 * EditorViewModel. On opening, the panel reads the asset's current tab and effect from the editor.
 * Picking a list entry records its style order together with the tab it was picked on. Confirming
 * passes that tab and order to applyEffect, refreshes the asset only if that call succeeds, then
 * plays and returns to the edit menu. The tab listener and back-press handler classes reach
 * private state through the static methods.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemSelectListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.SoundFieldViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EnvironmentViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.StyleViewModel;

public class AudioEffectFragment extends BaseFragment
    implements ItemSelectListener<SoundFieldCommonStyleBean> {

    /**
     * The tv nav title.
     */
    private TextView navTitle;

    /**
     * The sure button.
     */
    private ImageView sureButton, cancelButton;

    /**
     * The effect type list.
     */
    private RecyclerView voiceTypeList;

    /**
     * Style order of the chosen effect, not its adapter position; it is paired with
     * selectedEffectTab when confirming.
     */
    private int selectedEffect = 0;

    /**
     * The tab that selectedEffect was chosen on.
     */
    private int selectedEffectTab = 0;

    private StyleViewModel styleViewModel;

    /**
     * Tab currently shown, written through setSelectedTab; onEffectSelected copies it into
     * selectedEffectTab.
     */
    private int selectedTab = 0;

    private EnvironmentViewModel environmentViewModel;

    private SoundFieldViewModel soundFieldViewModel;

    private TabLayout typeTabs;

    private EditorViewModel editorViewModel;

    private final int[] tabTitles = {R.string._style, R.string.menu_environment, R.string.sound_field};

    private EffectTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_effect;
    }

    /**
     * Init view model.
     */
    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
            .get(EditorViewModel.class);

        styleViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(StyleViewModel.class);
        styleViewModel.setEditorViewModel(editorViewModel);
        styleViewModel.loadEffects();

        environmentViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(EnvironmentViewModel.class);
        environmentViewModel.setEditorViewModel(editorViewModel);

        soundFieldViewModel =
            new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundFieldViewModel.class);
        soundFieldViewModel.setEditorViewModel(editorViewModel);

        // The adapter starts with the style list because loadEffects was called on the style model
        // above, and tab 0 is the tab first selected in bindViews.
        adapter = new EffectTypeAdapter(getContext(), styleViewModel.effectList.getValue(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        voiceTypeList.setLayoutManager(linearLayoutManager);
        voiceTypeList.setAdapter(adapter);
    }

    /**
     * Init data.
     */
    @Override
    public void initData() {
        navTitle.setText(getString(R.string.menu_name_effect));

        // The listener is added before the tab is selected, so moving to the asset's tab here
        // reaches it. If that tab is 0, which bindViews already selected, TabLayout reports a
        // reselect rather than a select.
        typeTabs.addOnTabSelectedListener(new EffectTabSelectListener(this));
        // the panel opens on the asset's effect: its tab shown, its entry chosen (a plain confirm keeps it)
        int[] current = editorViewModel.getSelectedEffect();
        typeTabs.selectTab(typeTabs.getTabAt(current[0]));
        selectedEffectTab = current[0];
        selectedEffect = current[1];
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // typeTabs is null until bindViews has run, so a change in visibility before that is
        // ignored.
        if (typeTabs == null) {
            return;
        }
        if (!hidden) {
            // When shown, the list is reloaded for whichever tab is selected, without changing
            // selectedTab or the chosen effect.
            selectTab(typeTabs.getSelectedTabPosition());
        }
    }

    /**
     * Init listener.
     */
    @Override
    public void initListeners() {
        // addCallback with this fragment as owner ties the back handler to the fragment's
        // lifecycle, so it is active only while the fragment is started and is removed on destroy.
        activity.getOnBackPressedDispatcher().addCallback(this, new EffectBackPressHandler(this, false));
        sureButton.setOnClickListener(new EditPanelClickRouter(this, 1));
        cancelButton.setOnClickListener(new PanelClickRouter(this, 2));
    }

    private void onSureClicked(View v) {
        // refreshAsset runs only when applyEffect returns true; playback and navigation happen in either case.
        if(editorViewModel.applyEffect(selectedEffectTab, selectedEffect)){
            editorViewModel.refreshAsset();
        }
        playFromAsset(editorViewModel);
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        voiceTypeList = view.findViewById(R.id.rv_voice_type);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);

        typeTabs = view.findViewById(R.id.tl_type);
        // Each tab's tag is its index into tabTitles. The second addTab argument is true only for
        // the first tab, so tab 0 starts selected.
        for (int i = 0; i < tabTitles.length; i++) {
            final TabLayout.Tab tab = typeTabs.newTab();
            tab.setTag(i);
            tab.setText(getString(tabTitles[i]));
            typeTabs.addTab(tab, typeTabs.getTabCount() == 0);
        }
    }

    private void onCancelClicked(View v) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    // Entry points used by the listener classes of this panel
    public static int getSelectedTab(AudioEffectFragment fragment) {
        return fragment.selectedTab;
    }

    public static void callSelectTab(AudioEffectFragment fragment, int position) {
        fragment.selectTab(position);
    }

    public static int setSelectedTab(AudioEffectFragment fragment, int selectedTab) {
        fragment.selectedTab = selectedTab;
        return selectedTab;
    }

    public static NavController getNavController(AudioEffectFragment fragment) {
        return fragment.navController;
    }

    public static void callOnCancelClicked(AudioEffectFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void callOnSureClicked(AudioEffectFragment fragment, View view) {
        fragment.onSureClicked(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void selectTab(int i) {
        // Positions 0, 1 and 2 load and show the style, environment and sound-field lists; any
        // other position leaves the items as they are, but the adapter is still notified.
        switch (i) {
            case 0: {
                styleViewModel.loadEffects();
                adapter.setItems(styleViewModel.effectList.getValue());
                break;
            }
            case 1: {
                environmentViewModel.loadEffects();
                adapter.setItems(environmentViewModel.effectList.getValue());
                break;
            }
            case 2: {
                soundFieldViewModel.loadEffects();
                adapter.setItems(soundFieldViewModel.effectList.getValue());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 选中当前的某个音效时
    @Override
    public void onEffectSelected(int pos, SoundFieldCommonStyleBean key) {
        // selectedEffect is kept when the tab changes; onSureClicked pairs it with the tab it was
        // chosen on.
        selectedEffectTab = selectedTab;
        // The adapter highlight also uses the style order rather than pos, so the list and
        // selectedEffect refer to an entry in the same way.
        selectedEffect = key.getStyleOrder();
        adapter.selectOrder(key.getStyleOrder());
    }
}
