package com.huawei.hms.audioeditor.ui.common.nav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavHost;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.ui.R;

/**
 * The editor's navigation host (at audio_menu_item_fragment): a NavHostController over the editor's graph,
 * whose start is the menu fragment; the menu and panels are shown by PanelNavigator in this fragment's
 * view and the current one is the child fragment manager's primary navigation fragment.
 */
public class PanelNavHostFragment extends Fragment implements NavHost {
    private NavHostController navController;

    /** The graph: start audioEditMenuFragment; the panels by their class names. */
    static NavGraph buildGraph(NavHostController controller, PanelNavigator navigator) {
        NavGraph graph = controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class).createDestination();
        graph.setId(R.id.audio_nav_graph);
        String ui = "com.huawei.hms.audioeditor.ui.editor.";
        String panel = ui + "panel.fragments.";
        Object[][] destinations = {
                {R.id.audioEditMenuFragment, ui + "menu.AudioEditMenuFragment"},
                {R.id.audioRecorderPanelFragment, panel + "AudioRecorderPanelFragment"},
                {R.id.soundEffectPanelFragment, panel + "SoundEffectPanelFragment"},
                {R.id.audioTextToSpeechPanelFragment, panel + "AudioTextToSpeechPanelFragment"},
                {R.id.audioMaterialPanelFragment, panel + "AudioMaterialPanelFragment"},
                {R.id.audioMaterialSearchPanelFragment, panel + "AudioMaterialSearchPanelFragment"},
                {R.id.audioVolumePanelFragment, panel + "AudioVolumePanelFragment"},
                {R.id.audioVolumeSpeedPanelFragment, panel + "AudioVolumeSpeedPanelFragment"},
                {R.id.audioBalancePanelFragment, panel + "AudioBalancePanelFragment"},
                {R.id.audioFadeInOutPanelFragment, panel + "AudioFadeInOutPanelFragment"},
                {R.id.audioCopyPanelFragment, panel + "AudioCopyPanelFragment"},
                {R.id.audioVoiceChangeFragment, panel + "AudioVoiceChangeFragment"},
                {R.id.audioSpaceRenderPanelFragment, panel + "AudioSpaceRenderPanelFragment"},
                {R.id.audioSoundSeparationPanelFragment, panel + "AudioSoundSeparationPanelFragment"},
                {R.id.audioAccompanimentSeparation, panel + "AudioAccompanimentSeparationFragment"},
                {R.id.audioEffectFragment, panel + "AudioEffectFragment"},
        };
        for (Object[] d : destinations) {
            PanelNavigator.Destination destination = navigator.createDestination().setClassName((String) d[1]);
            destination.setId((Integer) d[0]);
            graph.addDestination(destination);
        }
        graph.setStartDestination(R.id.audioEditMenuFragment);
        return graph;
    }

    @NonNull
    @Override
    public NavController getNavController() {
        return navController;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setId(R.id.audio_nav_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = new NavHostController(requireContext());
        navController.setLifecycleOwner(getViewLifecycleOwner());
        navController.setViewModelStore(getViewModelStore());
        navController.setOnBackPressedDispatcher(requireActivity().getOnBackPressedDispatcher());
        navController.enableOnBackPressed(false);
        PanelNavigator navigator = new PanelNavigator(requireContext(), getChildFragmentManager(), R.id.audio_nav_container);
        navController.getNavigatorProvider().addNavigator(navigator);
        Navigation.setViewNavController(view, navController);
        navController.setGraph(buildGraph(navController, navigator), null);
    }
}
