package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.engine.separation.HAESoundSeparationEngine;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.SeparationPrefs;
import com.huawei.hms.audioeditor.ui.common.utils.ToastHelper;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The separation panels (sound separation: instruments; accompaniment separation: accompaniment or vocals).
 * The parts come from the cloud service (SeparationTypeCallback); the chosen parts of the selected audio
 * are separated by the service and the results added to the timeline. When the service can't be reached the
 * panel says so and returns to the menu.
 */
public abstract class BaseSeparationPanelFragment extends BaseFragment {
    private static final String TAG = "BaseSeparationPanelFrag";

    public HAESoundSeparationEngine separator;
    /** The confirm button: enabled while a part is chosen. */
    public View panelView;
    public final List<SeparationBean> typeList = new ArrayList<>();
    /** 0: accompaniment separation (accompaniment, vocals); other: sound separation (instruments). */
    public int separationType;
    public LoadingIndicatorView loadingView;

    private ImageView cancelButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private InstrumentAdapter adapter;
    private final List<String> instruments = new ArrayList<>();
    private EditorViewModel editorViewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SoundSeparationTipsDialog tipsDialog;
    private boolean failed;

    /** 0 for accompaniment separation, 1 for sound separation. */
    protected abstract int getSeparationType();

    /** The panel's title. */
    protected abstract int getTitleId();

    /** The reminder tag (mobile data) of this panel. */
    protected abstract String getReminderTag();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_separation_panel;
    }

    @Override
    public void bindViews(View view) {
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        panelView = view.findViewById(R.id.iv_panel_sure);
        titleView = view.findViewById(R.id.tv_panel_nav_title);
        recyclerView = view.findViewById(R.id.rv_instrument);
        loadingView = view.findViewById(R.id.indicator);
    }

    @Override
    public void initViews() {
        separationType = getSeparationType();
        separator = new HAESoundSeparationEngine();
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        titleView.setText(getTitleId());
        adapter = new InstrumentAdapter(requireContext(), typeList, separationType == 0, new SeparationPanelListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        panelView.setEnabled(false);
    }

    @Override
    public void initListeners() {
        registerBackPress();
        panelView.setOnClickListener(new ItemClickRouter(this, 9));
        cancelButton.setOnClickListener(new EditPanelClickRouter(this, 8));
    }

    @Override
    public void initData() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        typeList.clear();
        separator.getInstruments(new SeparationTypeCallback(this));
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the part list has been asked for: with none (no service) the user is told and the menu comes back
        handler.postDelayed(new DelayedTaskRunnable(this, 2), 300);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (separator != null && separator.isSeparating()) {
            separator.cancel();
        }
        super.onDestroyView();
    }

    /** Makes instrument the only chosen part (single choice). */
    public void selectInstrument(String instrument) {
        instruments.clear();
        if (!TextUtils.isEmpty(instrument)) {
            instruments.add(instrument);
        }
        adapter.setSelected(instrument);
    }

    private void backToMenu() {
        if (navController != null) {
            navController.navigate(R.id.audioEditMenuFragment, null);
        }
    }

    private void showNoNetwork() {
        if (getContext() != null) {
            ToastHelper.makeText(getContext(), getString(R.string.text_to_audio_error_2)).show();
        }
    }

    private void startSeparation() {
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (asset == null || TextUtils.isEmpty(asset.getPath())) {
            ToastHelper.makeText(requireContext(), getString(R.string.audio_separation_no_asset)).show();
            return;
        }
        if (!NetworkUtil.isNetworkConnected()) {
            showNoNetwork();
            backToMenu();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
        panelView.setEnabled(false);
        File outDir = new File(requireContext().getExternalFilesDir(null) == null ? requireContext().getFilesDir()
                : requireContext().getExternalFilesDir(null), "separation");
        outDir.mkdirs();
        separator.startSeparationTasks(asset.getPath(), outDir.getPath(), new ArrayList<>(instruments),
                new CloudCallBackListener() {
                    @Override
                    public void onUpdate(Object object) {
                    }

                    @Override
                    public void onFinish(Object object) {
                        handler.post(() -> onSeparated(object));
                    }

                    @Override
                    public void onError(Exception exception) {
                        SmartLog.e(TAG, "separation: " + exception.getMessage());
                        failed = true;
                        handler.post(new DelayedActionRunnable(BaseSeparationPanelFragment.this, 2));
                    }
                });
    }

    /** The separated parts (a list of file paths) go to the timeline. */
    private void onSeparated(Object result) {
        loadingView.hide();
        if (result instanceof List) {
            for (Object path : (List<?>) result) {
                if (path instanceof String) {
                    editorViewModel.addAudio(new File((String) path).getName(), (String) path, false);
                }
            }
        }
        backToMenu();
    }

    // Entry points used by the listener and runnable classes of this package

    public static void addInstrument(BaseSeparationPanelFragment f, String instrument) {
        if (!f.instruments.contains(instrument)) {
            f.instruments.add(instrument);
        }
    }

    public static void removeInstrument(BaseSeparationPanelFragment f, String instrument) {
        f.instruments.remove(instrument);
    }

    /** The part list changed: shown again; accompaniment separation starts with the first part chosen. */
    public static void refreshTypes(BaseSeparationPanelFragment f) {
        f.adapter.notifyDataSetChanged();
        if (f.separationType == 0 && f.instruments.isEmpty() && !f.typeList.isEmpty()) {
            f.selectInstrument(f.typeList.get(0).getInstrument());
        }
    }

    /** The mobile-data tips dialog answered: remember "don't remind", and go on when confirmed. */
    public static void updateSeparationPrefs(BaseSeparationPanelFragment f, SeparationPrefs prefs, boolean confirmed,
                                             boolean checked) {
        if (f.getContext() == null) {
            return;
        }
        if (checked) {
            prefs.setReminder(f.getContext(), false, f.getReminderTag());
        }
        if (f.tipsDialog != null) {
            f.handler.post(new SeparationTipsRunnable(f.tipsDialog, 1));
        }
        if (confirmed) {
            f.startSeparation();
        }
    }

    /** Closes the tips dialog if it is still shown. */
    public static void handleTipsDialog(SoundSeparationTipsDialog dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** A separation failed (no service): the user is told and the menu comes back. */
    public static void callDelayedAction(BaseSeparationPanelFragment f) {
        if (f.loadingView != null) {
            f.loadingView.hide();
        }
        if (f.failed && f.isAdded()) {
            f.showNoNetwork();
            f.backToMenu();
        }
    }

    /** After the part list was asked for: with none, the service could not be reached. */
    public static void callDelayedTask(BaseSeparationPanelFragment f) {
        if (!f.isAdded()) {
            return;
        }
        if (f.typeList.isEmpty()) {
            f.loadingView.hide();
            f.showNoNetwork();
            f.backToMenu();
        }
    }

    /** Cancel: stop a running separation and go back to the menu. */
    public static void callOnEditPanelClicked(BaseSeparationPanelFragment f, View view) {
        if (f.separator.isSeparating()) {
            f.separator.cancel();
        }
        f.backToMenu();
    }

    /** Confirm: separate the chosen parts (after the mobile-data reminder when it applies). */
    public static void callOnItemClicked(BaseSeparationPanelFragment f, View view) {
        if (f.separator.isSeparating()) {
            return;
        }
        if (f.instruments.isEmpty()) {
            ToastHelper.makeText(f.requireContext(), f.getString(R.string.audio_separation_none)).show();
            return;
        }
        SeparationPrefs prefs = SeparationPrefs.getInstance();
        if (NetworkUtil.isNetworkConnected() && !NetworkUtil.isWIFIConnected()
                && prefs.needsReminder(f.requireContext(), f.getReminderTag())) {
            f.tipsDialog = new SoundSeparationTipsDialog(new DialogCallbackAdapter(f, prefs));
            f.tipsDialog.show(f.getChildFragmentManager(), "separationTips");
            return;
        }
        f.startSeparation();
    }
}
