/*
 * Serves as the base for fragments hosted in AudioClipsActivity that share its activity-scoped
 * EditorViewModel. onAttach builds the factory, and onCreate then fetches the view model and runs
 * the subclass's initData. After that, currentTime is kept updated from the view model's
 * current-time LiveData.
 */
package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public abstract class BaseEditFragment extends Fragment {
    public AudioClipsActivity activity;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;
    public EditorViewModel viewModel;
    public long currentTime;

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast directly, so the fragment must be attached to an AudioClipsActivity or
        // this throws ClassCastException.
        activity = (AudioClipsActivity) getActivity();
        viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(activity.getApplication());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so every fragment of that activity gets the
        // same EditorViewModel instance; this relies on activity and the factory being set in
        // onAttach, which runs first.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
        // initData runs before the observer is added, so currentTime is still 0 while it executes.
        initData();
        // The observation is tied to the activity's lifecycle rather than to this fragment's.
        viewModel.getCurrentTime().observe(activity, this::updateTime);

    }

    private void updateTime(Long time) {
        currentTime = time;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
