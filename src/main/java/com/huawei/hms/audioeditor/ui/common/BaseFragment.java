/*
 * Serves as the template base for fragments that share the activity-scoped AudioClipViewModel.
 * onCreate obtains it and subscribes observers that copy the current editor and playback position
 * into the editor and startTime fields. onCreateView inflates getLayoutId and calls the subclass
 * hooks in a fixed order, and onViewCreated optionally resolves a NavController. playFromAsset
 * uses editor and startTime to play either the selected asset's span or the whole timeline.
 * activity and context are valid only between onAttach and onDetach.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public abstract class BaseFragment extends Fragment {
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public AudioClipViewModel clipViewModel;
    public Context context;
    public NavController navController;
    public HuaweiAudioEditor editor;
    public FragmentActivity activity;

    /**
     * Whether the NavController is looked up in onViewCreated
     */
    public boolean navEnabled = true;

    /**
     * The playback start position is written by PlayTimeObserver on every playback-position
     * change, with -1 becoming 0, and is adjusted by playFromAsset and updateStartTime.
     */
    public long startTime;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void bindViews(View view);

    /**
     * This hook is called at the end of onCreate, after clipViewModel and its observers exist; it
     * does nothing by default.
     */
    public void onViewModelsCreated() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        this.context = getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses the activity stored in onAttach, which always runs before onCreate.
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
        clipViewModel = new ViewModelProvider(activity, viewModelFactory).get(AudioClipViewModel.class);
        // Both observers follow this fragment's lifecycle; playFromAsset needs editor, so it must
        // only be called after the editor LiveData has emitted.
        clipViewModel.getAudioEditor().observe(this, new EditorChangeObserver(this));
        clipViewModel.getPlaybackPosition().observe(this, new PlayTimeObserver(this));
        onViewModelsCreated();
    }

    /**
     * Registers a back-press callback, initially disabled, that navigates back through the NavController.
     * It is removed when this fragment is destroyed.
     */
    public void registerBackPress() {
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, false));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation uses the context stored in onAttach, with attachToRoot false so the fragment
        // manager attaches the view.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        // The order matters: views are bound first so that initViews, initListeners and initData
        // can use them.
        bindViews(root);
        initViews();
        initListeners();
        initData();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (navEnabled) {
            try {
                // This throws when the view is not inside a navigation host; the exception is
                // logged and navController is left unassigned.
                navController = Navigation.findNavController(requireView());
            } catch (Exception ignored) {
                SmartLog.e("BaseFragment", "onViewCreated error ");
            }
        }
    }

    /**
     * Resets the start time to the selected asset's start, or 0 when nothing is selected.
     */
    private void updateStartTime(EditorViewModel viewModel) {
        // An empty or null selection id means no asset is selected, so playback starts at 0.
        if (TextUtils.isEmpty(viewModel.getSelectedUuid().getValue())) {
            startTime = 0;
        } else {
            // A selection id that matches no asset also falls back to 0.
            if (viewModel.getAudioAsset(viewModel.getSelectedUuid().getValue()) != null) {
                startTime = viewModel.getAudioAsset(viewModel.getSelectedUuid().getValue()).getStartTime();
            } else {
                startTime = 0;
            }
        }
    }

    /**
     * Plays the selected asset from the start time, or the whole timeline when no asset matches.
     */
    public void playFromAsset(EditorViewModel viewModel) {
        // endTime stays 0 when no asset's uuid equals the selected id, which sends playback to the
        // whole-timeline branch below.
        long endTime = 0;
        for (int i = 0; i < viewModel.getAudioAssets().size(); i++) {
            if (viewModel.getAudioAssets().get(i).getUuid().equals(viewModel.getSelectedUuid().getValue())) {
                endTime = viewModel.getAudioAssets().get(i).getEndTime();
                // startTime is clamped into the asset: a value before its start moves to the
                // start, and a value past its end jumps back to the start. For example, an asset
                // spanning 1000–5000 with startTime 6000 gives 1000.
                if (startTime < viewModel.getAudioAssets().get(i).getStartTime()) {
                    startTime = viewModel.getAudioAssets().get(i).getStartTime();
                }
                if (startTime > endTime) {
                    startTime = viewModel.getAudioAssets().get(i).getStartTime();
                }
                // Only the first matching asset is used.
                break;
            }
        }

        if (endTime == 0) {
            HAETimeLine timeLine = editor.getTimeLine();
            // When fewer than 120 time units remain before the timeline end, startTime is reset to
            // the selection's start, or to 0, instead of playing the short tail.
            if (timeLine.getEndTime() - startTime < 120) {
                updateStartTime(viewModel);
            }
            editor.playTimeLine(startTime, timeLine.getEndTime());
        } else {
            // The same rule applies within the asset: for 1000–5000 with startTime 4950, 50 is
            // less than 120, so startTime resets to 1000 and the span 1000–5000 plays.
            if (endTime - startTime < 120) {
                updateStartTime(viewModel);
            }
            editor.playTimeLine(startTime, endTime);
        }
        // Playback is marked as running in the shared view model after the editor has been asked
        // to play.
        clipViewModel.setPlaying(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // These clear the references taken in onAttach, so any code that runs after detach sees
        // null here.
        activity = null;
        context = null;
    }
}
