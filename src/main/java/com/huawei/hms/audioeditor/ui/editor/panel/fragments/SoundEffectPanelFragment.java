/*
 * Shows sound-effect materials as tabs over a ViewPager2 and adds a chosen material to the editor.
 * onCreateView sizes the root and then runs bindViews, initViews, initListeners and initData in
 * that order, because each step uses fields set by the earlier ones. initListeners starts loading,
 * and each list the materials LiveData emits becomes one tab per item plus a new pager adapter.
 * Other classes of the package reach the private handlers through the static bridges at the end;
 * for example, an error-layout click goes through EditPanelClickRouter kind 9 to onRetryClicked.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.AudioFilePaths;
import com.huawei.hms.audioeditor.ui.common.utils.DensityUtil;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabItem;
import com.huawei.hms.audioeditor.ui.common.widget.tab.TabTopLayout;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.MaterialsViewModel;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectPanelFragment extends BaseFragment {
    /**
     * Only the static getCurrentPosition and setCurrentPosition touch this field; no method of
     * this class uses it directly.
     */
    private int currentPosition = 0;

    private EditorViewModel activityViewModel;

    private MaterialsViewModel viewModel;

    /**
     * Holds the last non-empty list shown. showMaterials clears and refills it together with
     * tabItems, so both have the same length and order.
     */
    private List<MaterialsCutContent> materials;

    private List<TabItem<?>> tabItems;

    private TabTopLayout tabLayout;

    private ViewPager2 viewPager;

    private ImageView certainIcon;

    private TextView titleView;

    private LoadingIndicatorView loadingIndicator;

    private TextView errorTextView;

    private RelativeLayout errorLayout;

    private RelativeLayout loadingLayout;

    // Accessors used by the listener and callback classes of this package
    public static int getCurrentPosition(SoundEffectPanelFragment fragment) {
        return fragment.currentPosition;
    }

    public static List getTabItems(SoundEffectPanelFragment fragment) {
        return fragment.tabItems;
    }

    public static TabTopLayout getTabLayout(SoundEffectPanelFragment fragment) {
        return fragment.tabLayout;
    }

    public static int setCurrentPosition(SoundEffectPanelFragment fragment, int position) {
        fragment.currentPosition = position;
        return position;
    }

    @Override
    public void bindViews(View view) {
        certainIcon = view.findViewById(R.id.iv_certain);
        tabLayout = view.findViewById(R.id.tab_top_layout);
        // Mirrors the tab strip horizontally with scaleX -1 when AudioFilePaths.isRtl() is true;
        // otherwise the scale is set back to 1 explicitly.
        if (AudioFilePaths.isRtl()) {
            tabLayout.setScaleX(-1);
        } else {
            tabLayout.setScaleX(1);
        }
        viewPager = view.findViewById(R.id.viewpager);
        titleView = view.findViewById(R.id.tv_title);
        errorLayout = view.findViewById(R.id.error_layout);
        errorTextView = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audio_fragment_add_sound_effect;
    }

    @Override
    public void initViews() {
        // Scoped to the activity, so this EditorViewModel is shared by the activity's fragments.
        // The MaterialsViewModel below is scoped to this fragment alone.
        activityViewModel = new ViewModelProvider(requireActivity(),
                viewModelFactory).get(EditorViewModel.class);
        viewModel = new ViewModelProvider(this,
                viewModelFactory).get(MaterialsViewModel.class);
        viewModel.attachActivity(requireActivity());
        materials = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The height is 42.5% of the screen height, truncated to an int; for example, a 2000 px
        // screen gives 850 px. The width matches the parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight(activity) * 0.425f)));
        // initListeners needs titleView from bindViews and viewModel from initViews, and initData
        // needs both, so this order must be kept.
        bindViews(view);
        initViews();
        initListeners();
        initData();
        return view;
    }

    @Override
    public void initListeners() {
        titleView.setText(R.string.add_sound_effects);
        titleView.setTextSize(16);
        int selectColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int unSelectColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        int tabMargin = DensityUtil.dp2Px(requireActivity(), 8.0f);
        // The loader is shown before the request and stays until showMaterials hides it, which
        // happens even for an empty list.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        viewModel.loadMaterials("sound_effect");
        // Each emission goes to showMaterials with the colours and margin computed above. The
        // observer is bound to the view lifecycle and is removed when the view is destroyed.
        viewModel.getMaterials().observe(getViewLifecycleOwner(), materialsCutContents ->
                showMaterials(selectColor, unSelectColor, tabMargin, materialsCutContents));
    }

    @Override
    public void initData() {
        // A click here goes through EditPanelClickRouter kind 9 to onRetryClicked and reloads.
        errorLayout.setOnClickListener(new OnClickRepeatedListener(new EditPanelClickRouter(this, 9)));
        // A click here goes through PanelClickRouter kind 9 to onEditMenuClicked.
        certainIcon.setOnClickListener(new OnClickRepeatedListener(new PanelClickRouter(this, 9)));
        tabLayout.addOnTabSelectedListener(new FragmentTabSelectListener(this, 1));
        viewPager.registerOnPageChangeCallback(new SoundEffectPageChangeCallback(this));
        viewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), new PanelCallbackDispatcher(this, 3));
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new PanelFragmentObserver(this, 3));
    }

    private void showLoading(View v) {
        // Does the reverse of showError. The materials observer from initListeners is still
        // registered, so the new result flows through showMaterials.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        viewModel.loadMaterials("sound_effect");
    }

    private void showError(String errorMessage) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorTextView.setText(errorMessage);
    }

    private void selectMaterial(MaterialsCutContent materialsCutContent) {
        // Navigation is issued first. The material is added 100 ms later on the main thread by
        // ErrorNavigationRunnable kind 1, which calls callApplyMaterial and then applyMaterial.
        navController.navigate(R.id.audioEditMenuFragment, null);
        new Handler(Looper.getMainLooper()).postDelayed(
                new ErrorNavigationRunnable(this, materialsCutContent, 1),
                100L);
    }

    private void selectTab(int index, TabItem currentTab, TabItem oldTab) {
        // Skips the call when the pager already shows this index; the false argument switches
        // pages without smooth scrolling.
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    private void navigateToEditMenu(View v) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void applyMaterial(MaterialsCutContent materialsCutContent) {
        activityViewModel.addAudio(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Publishes the inverse of hidden to panelVisible. setValue is allowed only on the main
        // thread, which is where this callback runs.
        if (hidden) {
            viewModel.getPanelVisible().setValue(false);
        } else {
            viewModel.getPanelVisible().setValue(true);
        }
    }

    private void showMaterials(int selectColor, int unSelectColor, int tabMargin,
                               List<MaterialsCutContent> materialsCutContents) {
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        // A null or empty list leaves the previous materials, tabs and adapter as they were; only
        // the loader has been hidden.
        if (materialsCutContents == null || materialsCutContents.size() <= 0) {
            return;
        }
        // Clearing first makes a repeated emission replace the old entries: a second list of 3
        // items yields 3 tabs, not 3 plus the earlier ones.
        materials.clear();
        tabItems.clear();
        materials.addAll(materialsCutContents);
        for (MaterialsCutContent content : materialsCutContents) {
            SmartLog.i("SoundEffectFragment", content.toString());
            // Creates one unselected tab per material, labelled with its content name and using
            // the two colours, two values of 14 and the margin passed twice.
            TabItem tabItem = new TabItem<>(
                    content.getContentName(),
                    false,
                    selectColor,
                    unSelectColor,
                    14, 14, tabMargin, tabMargin);
            tabItems.add(tabItem);
        }
        // A new adapter with the full list is set on every non-empty emission, replacing the
        // previous pages.
        viewPager.setAdapter(new SoundEffectPagerAdapter(this, getChildFragmentManager(), getLifecycle(), materialsCutContents));
        tabLayout.setTabItems(tabItems);
        // Index 0 exists because the list was checked to be non-empty above.
        tabLayout.setSelectedTab(tabItems.get(0));
    }

    public static void onRetryClicked(SoundEffectPanelFragment fragment, View view) {
        fragment.showLoading(view);
    }

    public static void onMaterialSelected(SoundEffectPanelFragment fragment, MaterialsCutContent content) {
        fragment.selectMaterial(content);
    }

    public static void onEditMenuClicked(SoundEffectPanelFragment fragment, View view) {
        fragment.navigateToEditMenu(view);
    }

    public static void onTabSelected(SoundEffectPanelFragment fragment, int index,
                                     TabItem currentTab, TabItem oldTab) {
        fragment.selectTab(index, currentTab, oldTab);
    }

    /**
     * Entry point for ErrorNavigationRunnable kind 1, which runs after the delay posted in
     * selectMaterial.
     */
    public static void callApplyMaterial(SoundEffectPanelFragment fragment, MaterialsCutContent content) {
        fragment.applyMaterial(content);
    }

    public static void callShowError(SoundEffectPanelFragment fragment, String errorMessage) {
        fragment.showError(errorMessage);
    }
}
