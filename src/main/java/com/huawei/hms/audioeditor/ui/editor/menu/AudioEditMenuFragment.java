/*
 * Drives the clip editor's bottom menu. It shows the items published by StepViewModel, maps each
 * item's code to an action or to navigation into a panel fragment, and tracks the menu level
 * through a back button. Setup runs in order: bindViews finds the views, then initViews creates
 * the activity-scoped view models and the adapter. initViews also links four of those models to
 * the shared EditorViewModel. Next, initListeners observes step, menu and text changes, and
 * initData attaches the back click. Most actions are refused while the shared model is busy, and
 * network-dependent panels check connectivity first. Recording asks for microphone permission with
 * request code 100.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.save.ActionClickListener;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.SeparationPrefs;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.viewmodel.BalanceViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.SoundFieldViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EnvironmentViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.StyleViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.Permissions;
import com.huawei.hms.audioeditor.ui.viewmodel.PreviewStateViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioEditMenuFragment extends BaseFragment implements AudioEditMenuAdapter.MenuItemClickListener {
    private EditorViewModel sharedViewModel;
    /**
     * Set in onAttach by casting the host; onMenuItemClick calls it on every click.
     */
    public AudioClipsActivity clipsActivity;
    private StyleViewModel styleViewModel;

    private SoundFieldViewModel soundFieldViewModel;

    private PreviewStateViewModel previewStateViewModel;

    private EnvironmentViewModel environmentViewModel;

    /**
     * Source of the current step and the menu list that this fragment observes and displays.
     */
    private StepViewModel stepViewModel;

    private ImageView backImage;

    private RecyclerView menuRecyclerView;

    private AudioEditMenuAdapter adapter;

    /**
     * Null until the first menu update; afterwards the same list object is refilled and shared
     * with the adapter.
     */
    private List<MenuItemBean> menuItems;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_edit_menu;
    }

    @Override
    public void onViewModelsCreated() {

    }

    @Override
    public void bindViews(View view) {
        backImage = view.findViewById(R.id.iv_menu_back);

        menuRecyclerView = view.findViewById(R.id.rv_menu_edit);

        RelativeLayout fatherLayout = view.findViewById(R.id.rl_father);
    }

    @Override
    public void initViews() {
        // Scoping to requireActivity gives the same instances to every fragment in this activity.
        styleViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(StyleViewModel.class);
        soundFieldViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SoundFieldViewModel.class);
        BalanceViewModel balanceViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(BalanceViewModel.class);
        // menuItems may still be null here; the adapter then reports zero rows until
        // updateMenuData supplies a list.
        adapter = new AudioEditMenuAdapter(getContext(), menuItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuRecyclerView.setLayoutManager(layoutManager);
        menuRecyclerView.setAdapter(adapter);
        stepViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(StepViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        previewStateViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(PreviewStateViewModel.class);
        environmentViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EnvironmentViewModel.class);
        // Points these models at the shared EditorViewModel so they work on the same editor state
        // as this menu.
        styleViewModel.setEditorViewModel(sharedViewModel);
        soundFieldViewModel.setEditorViewModel(sharedViewModel);
        previewStateViewModel.setEditorViewModel(sharedViewModel);
        environmentViewModel.setEditorViewModel(sharedViewModel);
    }

    @Override
    public void initListeners() {
        // Observers use this fragment as lifecycle owner, so they stop delivering once it is
        // destroyed.
        stepViewModel.stepData.observe(this, step -> setMenuState(step));
        stepViewModel.menuData.observe(this, items -> updateMenuData(items));
        sharedViewModel.getTextData().observe(this, text -> onInputTextChanged(text));
    }

    @Override
    public void initData() {
        // Wraps this fragment with id 7 as the back button's click handler.
        backImage.setOnClickListener(new ActionClickListener(this, 7));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AudioClipsActivity.
        clipsActivity = (AudioClipsActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops these references at destroy; the observers were already tied to this lifecycle.
        stepViewModel = null;
        sharedViewModel = null;
        menuItems = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code used for the microphone permission in case 101.
        if (requestCode == 100) {
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    navController.navigate(R.id.audioRecorderPanelFragment, null);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[index])) {
                    ToastHelper.makeText(getContext(), R.string.no_recorder_permission, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //Configure menu item.
    @Override
    public void onMenuItemClick(MenuItemBean menu, int position) {
        // Runs for every click, including codes later refused as busy or left unmatched.
        clipsActivity.onMenuItemSelected();
        switch (menu.getMenuCode()) {
            case 100:
                // Most codes return early while the editor is busy. Codes 201 to 205, 207, 208 and
                // 211 skip this check.
                if (sharedViewModel.isBusy()) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if(activity instanceof AudioClipsActivity){
                    AudioClipsActivity audioClipsActivity = (AudioClipsActivity)activity;
                    audioClipsActivity.startClip();
                }
                break;
            case 101:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                int permission = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.RECORD_AUDIO);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(Permissions.forGroup("MICROPHONE"), 100);
                } else {
                    navController.navigate(R.id.audioRecorderPanelFragment, null);
                }
                break;
            case 102:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                navController.navigate(R.id.soundEffectPanelFragment, null);
                break;
            case 103:
                // Connectivity is checked before the busy check, and openPanelWithCheck checks it
                // again.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastHelper.makeText(getContext(),
                            getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
                    return;
                }
                if (sharedViewModel.isBusy()) {
                    return;
                }
                openPanelWithCheck(R.id.audioTextToSpeechPanelFragment, "text_to_audio");
                break;
            case 104:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                navController.navigate(R.id.audioMaterialPanelFragment, null);
                break;
            case 200:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                HAEAsset asset = sharedViewModel.getSelectedAsset();
                long playTime = sharedViewModel.getPlayTime();
                if (asset == null) {
                    return;
                }
                // The play head must be at least 100 time units inside both ends of the selected
                // asset. For example, with an asset from 0 to 1000, a play time of 50 gives 50 - 0
                // < 100 and shows a toast, while 500 passes both checks and splits.
                if (playTime - asset.getStartTime() < 100 || asset.getEndTime() - playTime < 100) {
                    ToastHelper.makeText(clipsActivity, clipsActivity.getString(R.string.no_split), Toast.LENGTH_SHORT)
                        .show();
                } else {
                    stepViewModel.splitAsset();
                }
                break;
            case 201:
                sharedViewModel.deleteSelectedAsset();
                break;
            case 202:
                Bundle bundle = new Bundle();
                // Tells the volume panel to act on the selection, not globally.
                bundle.putBoolean("isGlobal", false);
                navController.navigate(R.id.audioVolumePanelFragment, bundle);
                break;
            case 203:
                navController.navigate(R.id.audioVolumeSpeedPanelFragment, null);
                break;
            case 204:
                navController.navigate(R.id.audioBalancePanelFragment, null);
                break;
            case 205:
                navController.navigate(R.id.audioFadeInOutPanelFragment, null);
                break;
            case 206:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                navController.navigate(R.id.audioCopyPanelFragment, null);
                break;
            case 207:
                navController.navigate(R.id.audioVoiceChangeFragment, null);
                break;
            case 208:
                navController.navigate(R.id.audioSpaceRenderPanelFragment, null);
                break;
            case 209:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                openPanelWithCheck(R.id.audioSoundSeparationPanelFragment,
                        "SEPARATION_REMINDER");
                break;
            case 210:
                if (sharedViewModel.isBusy()) {
                    return;
                }
                openPanelWithCheck(R.id.audioAccompanimentSeparation,
                        "SEPARATION_ACCOMPANIMENT_REMINDER");
                break;
            case 211:
                navController.navigate(R.id.audioEffectFragment, null);
                break;
            default:
                break;
        }
    }

    /**
     * setValue on stepData triggers setMenuState through the observer, so clearing the text
     * returns the menu to the main level.
     */
    private void onInputTextChanged(String input) {
        if (TextUtils.isEmpty(input)) {
            stepViewModel.stepData.setValue(AudioEditState.Step.FIRST_MAIN);
        }
    }

    private void onBackClick(View view) {
        // Clearing the text also fires the text observer, which sets FIRST_MAIN through
        // onInputTextChanged.
        sharedViewModel.setText("");
        stepViewModel.selectStep(AudioEditState.Step.FIRST_MAIN);
        backImage.setVisibility(View.GONE);
    }

    private void setMenuState(AudioEditState.Step step) {
        if (step == AudioEditState.Step.FIRST_MAIN) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
            // For any other step, navigateUp() is called when the current destination is non-null
            // and its id differs from the menu fragment id.
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != R.id.audioEditMenuFragment) {
                navController.navigateUp();
            }
        }
        // Runs for every step, including FIRST_MAIN, after the back button and back stack are
        // adjusted.
        stepViewModel.selectStep(step);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the step model keep its state along with the fragment's saved state.
        stepViewModel.saveState();
    }

    /**
     * Open audio separation related panel interface.
     *
     * @param panelStepType navigation destination id of the panel.
     * @param prefsTag prefs tag.
     */
    private void openPanelWithCheck(int panelStepType, String prefsTag) {
        // Navigates straight to the panel unless the prefs ask for a reminder and Wi-Fi is not
        // connected. In that case it first shows the tips dialog.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastHelper.makeText(getContext(),
                    getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
            return;
        }
        SeparationPrefs prefs = SeparationPrefs.getInstance();
        if (prefs.needsReminder(getContext(), prefsTag)) {
            if (!NetworkUtil.isWIFIConnected()) {
                // Navigates only when ok is true; the reminder flag saved for this tag is the
                // negation of cancel. With ok false, neither prefs nor navigation change.
                new SoundSeparationTipsDialog((ok, cancel) -> {
                    if (ok) {
                        prefs.setReminder(getContext(), !cancel, prefsTag);
                        navController.navigate(panelStepType, null);
                    }

                }).show(getChildFragmentManager(), "SoundSeparationTipsDialog");
            } else {
                navController.navigate(panelStepType, null);
            }
        } else {
            navController.navigate(panelStepType, null);
        }
    }

    /**
     * menuData must not be null, because addAll would throw.
     */
    private void updateMenuData(List<MenuItemBean> menuData) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        // Refilling the same list keeps the adapter's reference valid, and notifyDataSetChanged is
        // needed because setMenuItems does not notify.
        menuItems.clear();
        menuItems.addAll(menuData);
        adapter.setMenuItems(menuItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static entry points take the fragment explicitly, so outside listener classes can call the
     * private handlers.
     */
    public static void dispatchInputText(AudioEditMenuFragment fragment, String input) {
        fragment.onInputTextChanged(input);
    }

    public static void dispatchMenuData(AudioEditMenuFragment fragment, List menuData) {
        fragment.updateMenuData(menuData);
    }

    public static void dispatchBackClick(AudioEditMenuFragment fragment, View view) {
        fragment.onBackClick(view);
    }

    public static void dispatchStep(AudioEditMenuFragment fragment, AudioEditState.Step step) {
        fragment.setMenuState(step);
    }
}
