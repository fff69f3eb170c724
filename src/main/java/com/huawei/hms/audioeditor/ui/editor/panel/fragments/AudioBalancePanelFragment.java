/*
 * Shows a ten-band equaliser panel whose bars and preset buttons edit gains held in a
 * BalanceViewModel shared at activity level and linked to the EditorViewModel. When the panel is
 * shown, initData loads the gains and copies them into the bars. Tapping a preset calls selectType
 * and rereads every bar, while dragging a bar sends one band value and moves the highlight to the
 * custom preset. The fragment's own currentType mirrors the highlighted preset, so the switch to
 * custom happens only once per run of drags. Confirming applies the gains, refreshes the asset,
 * returns to the edit menu and starts playback; cancelling only returns. The listener classes
 * reach the private handlers through the static call methods at the end.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.viewmodel.BalanceViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.Locale;

public class AudioBalancePanelFragment extends BaseFragment {

    /**
     * Tag passed to SmartLog when the observed preset type changes.
     */
    private static final String logTag = "AudioBalancePanelFragment";

    private TextView navTitle, gainMaxLabel, gainMinLabel, freqLabel31, freqLabel62, freqLabel125, freqLabel250;

    private TextView freqLabel500, freqLabel1k, freqLabel2k, freqLabel4k, freqLabel8k, freqLabel16k;

    private BalanceViewModel balanceViewModel;

    private EditorViewModel editorViewModel;

    private ImageView cancelButton, sureButton;

    private TextView popsButton, classicalButton, jazzButton, rockButton, noneButton;

    private TextView rbButton, balladsButton, danceMusicButton, chineseStyleButton, customButton;

    private HorizontalScrollView typeScrollView;

    private AudioVerticalSeekBar seekBar31, seekBar62, seekBar125, seekBar250, seekBar500;

    private AudioVerticalSeekBar seekBar1k, seekBar2k, seekBar4k, seekBar8k, seekBar16k;

    private OnClickRepeatedListener repeatedClickListener;

    /**
     * Preset code currently highlighted, using the same codes as onTypeClicked: -1 for none, 0 to
     * 7 for the named presets and 8 for custom. It starts at -1 and is updated by onTypeChanged
     * and selectCustomType.
     */
    private int currentType = -1;

    public AudioBalancePanelFragment() {
        // Built once here and set on all ten preset buttons in initListeners, so every preset tap
        // passes through this single OnClickRepeatedListener with its 500L argument.
        repeatedClickListener = new OnClickRepeatedListener(new BalanceClickRouter(this, 0), 500L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_balance_panel;
    }

    @Override
    public void initViews() {
        // Both view models come from the activity's ViewModelProvider, so this panel shares their
        // state with other fragments of the same activity that use the same factory; the balance
        // model is then linked to the editor model.
        balanceViewModel =
            new ViewModelProvider(activity, viewModelFactory).get(BalanceViewModel.class);
        editorViewModel =
            new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
        balanceViewModel.setEditorViewModel(editorViewModel);
    }

    @Override
    public void initData() {
        navTitle.setText(getString(R.string.equilibrium));
        balanceViewModel.loadGains();
        // The bars are reread after loadGains() so they show the view model's current values.
        // onHiddenChanged reruns this method each time the panel is shown again.
        updateSeekBars();
    }

    @Override
    public void initListeners() {
        registerBackPress();
        // The type LiveData is observed with this fragment as lifecycle owner, so updates arrive
        // only while the fragment is at least started, and the observer is removed when it is
        // destroyed.
        balanceViewModel.getTypeData().observe(this, new BalanceSeekObserver(this, 3));
        sureButton.setOnClickListener(new BalanceClickRouter(this, 1));
        cancelButton.setOnClickListener(new PanelClickRouter(this, 0));
        popsButton.setOnClickListener(repeatedClickListener);
        classicalButton.setOnClickListener(repeatedClickListener);
        jazzButton.setOnClickListener(repeatedClickListener);
        rockButton.setOnClickListener(repeatedClickListener);
        rbButton.setOnClickListener(repeatedClickListener);
        balladsButton.setOnClickListener(repeatedClickListener);
        danceMusicButton.setOnClickListener(repeatedClickListener);
        chineseStyleButton.setOnClickListener(repeatedClickListener);
        noneButton.setOnClickListener(repeatedClickListener);
        customButton.setOnClickListener(repeatedClickListener);
        bindSeekBars();
    }

    @Override
    public void onViewModelsCreated() {
    }

    @Override
    public void bindViews(View view) {
        navTitle = view.findViewById(R.id.tv_panel_nav_title);
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        popsButton = view.findViewById(R.id.tv_balance_pops);
        classicalButton = view.findViewById(R.id.tv_balance_classical);
        jazzButton = view.findViewById(R.id.tv_balance_jazz);
        rockButton = view.findViewById(R.id.tv_balance_rock);
        rbButton = view.findViewById(R.id.tv_balance_rb);
        balladsButton = view.findViewById(R.id.tv_balance_ballads);
        danceMusicButton = view.findViewById(R.id.tv_balance_dance_music);
        chineseStyleButton = view.findViewById(R.id.tv_balance_chinese_style);
        noneButton = view.findViewById(R.id.tv_balance_none);
        customButton = view.findViewById(R.id.tv_balance_custom);
        typeScrollView = view.findViewById(R.id.sc_type_btn);
        seekBar31 = view.findViewById(R.id.seek_bar_31);
        seekBar62 = view.findViewById(R.id.seek_bar_62);
        seekBar125 = view.findViewById(R.id.seek_bar_125);
        seekBar250 = view.findViewById(R.id.seek_bar_250);
        seekBar500 = view.findViewById(R.id.seek_bar_500);
        seekBar1k = view.findViewById(R.id.seek_bar_1k);
        seekBar2k = view.findViewById(R.id.seek_bar_2k);
        seekBar4k = view.findViewById(R.id.seek_bar_4k);
        seekBar8k = view.findViewById(R.id.seek_bar_8k);
        seekBar16k = view.findViewById(R.id.seek_bar_16k);
        gainMaxLabel = view.findViewById(R.id.textView3);
        gainMinLabel = view.findViewById(R.id.textView5);
        // The two scale labels are filled with 10 and -10 through the text_db_10 and text_db_9
        // format strings, using the device's default locale so the digits follow it.
        String db10String = String.format(Locale.getDefault(), getResources().getString(R.string.text_db_10), 10);
        String db9String = String.format(Locale.getDefault(), getResources().getString(R.string.text_db_9), -10);
        gainMaxLabel.setText(db10String);
        gainMinLabel.setText(db9String);
        freqLabel31 = view.findViewById(R.id.tv1);
        freqLabel62 = view.findViewById(R.id.tv2);
        freqLabel125 = view.findViewById(R.id.tv3);
        freqLabel250 = view.findViewById(R.id.tv4);
        freqLabel500 = view.findViewById(R.id.tv5);
        freqLabel1k = view.findViewById(R.id.tv6);
        freqLabel2k = view.findViewById(R.id.tv7);
        freqLabel4k = view.findViewById(R.id.tv8);
        freqLabel8k = view.findViewById(R.id.tv9);
        freqLabel16k = view.findViewById(R.id.tv10);

        // Frequencies up to 500 are written as plain numbers through DigitalLocal.format, while
        // the 1k to 16k labels pass only the thousands count (1, 2, 4, 8 or 16) into their own
        // format strings.
        freqLabel31.setText(DigitalLocal.format(31));
        freqLabel62.setText(DigitalLocal.format(62));
        freqLabel125.setText(DigitalLocal.format(125));
        freqLabel250.setText(DigitalLocal.format(250));
        freqLabel500.setText(DigitalLocal.format(500));
        freqLabel1k.setText(
            String.format(Locale.getDefault(), getResources().getString(R.string.text_k_1), 1));
        freqLabel2k.setText(
            String.format(Locale.getDefault(), getResources().getString(R.string.text_k_2), 2));
        freqLabel4k.setText(
            String.format(Locale.getDefault(), getResources().getString(R.string.text_k_4), 4));
        freqLabel8k.setText(
            String.format(Locale.getDefault(), getResources().getString(R.string.text_k_8), 8));
        freqLabel16k.setText(
            String.format(Locale.getDefault(), getResources().getString(R.string.text_k_16), 16));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible (hidden false) reruns initData, which resets the title, reloads
        // the gains and rereads the bars; hiding does nothing extra.
        if (!hidden) {
            initData();
        }
    }

    private void onSureClicked(View v) {
        // Gains are applied first, then the text is cleared when the editor reports a stale
        // selection, the asset is refreshed and the menu is opened; playback from the editor view
        // model is the last step.
        balanceViewModel.applyGains();
        if(editorViewModel.isSelectionStale()){
            editorViewModel.setText("");
        }
        editorViewModel.refreshAsset();
        navController.navigate(R.id.audioEditMenuFragment, null);
        playFromAsset(editorViewModel);
    }

    private void onCancelClicked(View v) {
        // Returns without calling applyGains, unlike onSureClicked.
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onTypeClicked(View type) {
        // Maps the tapped button's id to a preset code: for example, the jazz button gives 2, the
        // none button gives -1, and an id not listed gives 8. The highlight is not set here;
        // updateSelectedStates runs only from onTypeChanged or selectCustomType.
        int typeValue;
        if (type.getId() == R.id.tv_balance_pops) {
            typeValue = 0;
        } else if (type.getId() == R.id.tv_balance_classical) {
            typeValue = 1;
        } else if (type.getId() == R.id.tv_balance_jazz) {
            typeValue = 2;
        } else if (type.getId() == R.id.tv_balance_rock) {
            typeValue = 3;
        } else if (type.getId() == R.id.tv_balance_rb) {
            typeValue = 4;
        } else if (type.getId() == R.id.tv_balance_ballads) {
            typeValue = 5;
        } else if (type.getId() == R.id.tv_balance_dance_music) {
            typeValue = 6;
        } else if (type.getId() == R.id.tv_balance_chinese_style) {
            typeValue = 7;
        } else if (type.getId() == R.id.tv_balance_none) {
            typeValue = -1;
        } else {
            // Any other button selects the custom type
            typeValue = 8;
        }
        balanceViewModel.selectType(typeValue);
        // All ten bars are reread so they show whatever values the view model holds after
        // selectType.
        updateSeekBars();
    }

    private void updateSelectedStates(int type) {
        // Exactly one button ends up selected for a code from -1 to 8; any other code leaves all
        // ten unselected.
        popsButton.setSelected(type == 0);
        classicalButton.setSelected(1 == type);
        jazzButton.setSelected(2 == type);
        rockButton.setSelected(3 == type);
        rbButton.setSelected(4 == type);
        balladsButton.setSelected(5 == type);
        danceMusicButton.setSelected(6 == type);
        chineseStyleButton.setSelected(7 == type);
        noneButton.setSelected(-1 == type);
        customButton.setSelected(8 == type);
    }

    private void onTypeChanged(Integer integer) {
        // The Integer is unboxed when passed to updateSelectedStates, so it must not be null;
        // currentType is stored so that later drags compare against this value.
        updateSelectedStates(integer);
        SmartLog.d(logTag, "current type : " + integer);
        currentType = integer;
    }

    private void bindSeekBars() {
        // Each bar gets its own listener instance, built from one of three listener classes in
        // rotation with an index from 0 to 3, so every class-and-index pair here is distinct.
        // BalanceSeekObserver with index 3 is used separately as the type observer in
        // initListeners.
        seekBar31.setOnProgressListener(new BalanceVolumeSeekListener(this, 0));
        seekBar62.setOnProgressListener(new BalanceSeekObserver(this, 0));
        seekBar125.setOnProgressListener(new BalanceSeekListener(this, 0));
        seekBar250.setOnProgressListener(new BalanceVolumeSeekListener(this, 1));
        seekBar500.setOnProgressListener(new BalanceSeekObserver(this, 1));
        seekBar1k.setOnProgressListener(new BalanceSeekListener(this, 1));
        seekBar2k.setOnProgressListener(new BalanceVolumeSeekListener(this, 2));
        seekBar4k.setOnProgressListener(new BalanceSeekObserver(this, 2));
        seekBar8k.setOnProgressListener(new BalanceSeekListener(this, 2));
        seekBar16k.setOnProgressListener(new BalanceVolumeSeekListener(this, 3));
    }

    private void updateSeekBars() {
        // Each bar's progress is set from the view model's current band value; nothing here is
        // written back to the view model.
        seekBar31.setProgress(balanceViewModel.getBand31());
        seekBar62.setProgress(balanceViewModel.getBand62());
        seekBar125.setProgress(balanceViewModel.getBand125());
        seekBar250.setProgress(balanceViewModel.getBand250());
        seekBar500.setProgress(balanceViewModel.getBand500());
        seekBar1k.setProgress(balanceViewModel.getBand1k());
        seekBar2k.setProgress(balanceViewModel.getBand2k());
        seekBar4k.setProgress(balanceViewModel.getBand4k());
        seekBar8k.setProgress(balanceViewModel.getBand8k());
        seekBar16k.setProgress(balanceViewModel.getBand16k());
    }

    private void applyBand8k(int value) {
        // Every applyBand method calls selectCustomType before passing its value on, so any manual
        // change to a bar moves the highlight to custom. That step changes only currentType, the
        // buttons and the scroll position, not the view model's selected type.
        selectCustomType();
        balanceViewModel.setBand8k(value);
    }

    private void applyBand500(int value) {
        selectCustomType();
        balanceViewModel.setBand500(value);
    }

    private void applyBand250(int value) {
        selectCustomType();
        balanceViewModel.setBand250(value);
    }

    private void applyBand16k(int value) {
        selectCustomType();
        balanceViewModel.setBand16k(value);
    }

    private void applyBand4k(int value) {
        selectCustomType();
        balanceViewModel.setBand4k(value);
    }

    private void applyBand2k(int value) {
        selectCustomType();
        balanceViewModel.setBand2k(value);
    }

    private void applyBand125(int value) {
        selectCustomType();
        balanceViewModel.setBand125(value);
    }

    private void applyBand62(int value) {
        selectCustomType();
        balanceViewModel.setBand62(value);
    }

    private void applyBand31(int value) {
        selectCustomType();
        balanceViewModel.setBand31(value);
    }

    private void applyBand1k(int value) {
        selectCustomType();
        balanceViewModel.setBand1k(value);
    }

    private void selectCustomType() {
        // The guard makes the switch happen once. With currentType at 3 (rock), the first drag
        // sets 8, highlights custom and scrolls; later drags see 8 and skip all of it.
        if (currentType != 8) {
            currentType = 8;
            updateSelectedStates(8);
            // getX gives the button's left edge relative to its parent, truncated to an int, and
            // smoothScrollTo moves the scroll view horizontally to that offset so the custom
            // button comes into view.
            final int locationX = (int) customButton.getX();
            typeScrollView.smoothScrollTo(locationX, 0);
        }
    }

    // Entry points used by the listener classes of this panel
    public static void callSetCurrentType(AudioBalancePanelFragment fragment, Integer integer) {
        fragment.onTypeChanged(integer);
    }

    public static void callApplyBand31(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand31(value);
    }

    public static void callApplyBand1k(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand1k(value);
    }

    public static void callApplyBand250(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand250(value);
    }

    public static void callApplyBand8k(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand8k(value);
    }

    public static void callApplyBand2k(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand2k(value);
    }

    public static void callApplyBand500(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand500(value);
    }

    public static void callOnCancelClicked(AudioBalancePanelFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void callApplyBand62(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand62(value);
    }

    public static void callApplyBand125(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand125(value);
    }

    public static void callApplyBand4k(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand4k(value);
    }

    public static void callApplyBand16k(AudioBalancePanelFragment fragment, int value) {
        fragment.applyBand16k(value);
    }

    public static void callOnTypeClicked(AudioBalancePanelFragment fragment, View view) {
        fragment.onTypeClicked(view);
    }

    public static void callOnSureClicked(AudioBalancePanelFragment fragment, View view) {
        fragment.onSureClicked(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
