/*
 * Browses the "sound_section" sound effect library through two rows of category tabs over a
 * ViewPager2, with loading and error states. The MaterialsViewModel, scoped to this fragment,
 * loads the menu. Its result fills the primary tabs from the first group's children and, if a
 * second group with children exists, the secondary tabs from that one. Each row is headed by an
 * "All" entry that carries the group's own id. The selected positions are turned into one
 * comma-joined content id by buildSelectedContent and passed to a single SoundEffectItemFragment,
 * which getSoundEffectFragment exposes to package classes. A chosen material leads back to the
 * edit menu, and applyMaterial adds a material's local file through the EditorViewModel shared
 * with the activity.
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

import androidx.core.content.ContextCompat;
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

import java.util.ArrayList;
import java.util.List;

public class AudioMaterialPanelFragment extends BaseFragment {

    private ImageView closeButton;
    private ImageView searchButton;
    private TabTopLayout primaryTabLayout;
    private TabTopLayout secondaryTabLayout;
    private ViewPager2 viewPager;
    private TextView titleText;
    private RelativeLayout errorLayout;
    private TextView errorText;
    private RelativeLayout loadingLayout;
    private LoadingIndicatorView loadingIndicator;

    private EditorViewModel editorViewModel;
    private MaterialsViewModel materialsViewModel;

    // 素材主分类列表
    private List < MaterialsCutContent > primaryContents;
    // 素材二级分类列表
    private List < MaterialsCutContent > secondaryContents;
    // 一级分类列表
    private List < TabItem < ? >> primaryTabItems;
    // 二级分类列表
    private List < TabItem < ? >> secondaryTabItems;

    /**
     * Tab positions of the current selection. They index primaryContents and secondaryContents
     * directly, because each contents list is built in the same order as its tab items, with "All"
     * at 0.
     */
    private int primaryIndex;
    private int secondaryIndex;

    /**
     * Created anew on each successful load and then updated in place by tab changes; null until
     * the first result whose first group has children arrives.
     */
    private SoundEffectItemFragment soundEffectFragment;

    public static SoundEffectItemFragment getSoundEffectFragment(AudioMaterialPanelFragment fragment) {
        return fragment.soundEffectFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_material_main;
    }

    @Override
    public void bindViews(View rootView) {
        closeButton = rootView.findViewById(R.id.iv_close);
        searchButton = rootView.findViewById(R.id.iv_search);
        primaryTabLayout = rootView.findViewById(R.id.tab_top_layout);
        secondaryTabLayout = rootView.findViewById(R.id.tab_second_layout);
        // In right-to-left layouts both tab rows are mirrored horizontally.
        if (AudioFilePaths.isRtl()) {
            primaryTabLayout.setScaleX(-1);
            secondaryTabLayout.setScaleX(-1);
        } else {
            primaryTabLayout.setScaleX(1);
            secondaryTabLayout.setScaleX(1);
        }
        viewPager = rootView.findViewById(R.id.viewpager);
        titleText = rootView.findViewById(R.id.tv_title);
        errorLayout = rootView.findViewById(R.id.error_layout);
        errorText = rootView.findViewById(R.id.error_text);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        loadingIndicator = rootView.findViewById(R.id.indicator);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        // Materials state is scoped to this fragment and cleared with it, while the editor model
        // is shared through the activity, so added audio reaches the editor.
        materialsViewModel = new ViewModelProvider(this, viewModelFactory).get(MaterialsViewModel.class);
        materialsViewModel.attachActivity(requireActivity());

        primaryContents = new ArrayList < > ();
        secondaryContents = new ArrayList < > ();
        primaryTabItems = new ArrayList < > ();
        secondaryTabItems = new ArrayList < > ();
    }

    @Override
    public void initListeners() {
        titleText.setText(R.string.audio_loop);
        titleText.setTextSize(16);
        int normalTabColor = ContextCompat.getColor(requireActivity(), R.color.color_fff_86);
        int textColor = ContextCompat.getColor(requireContext(), R.color.text_color_main);
        int paddingLeft = DensityUtil.dp2Px(requireActivity(), 8f);

        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // The load starts before the observer is attached; LiveData hands its current value to a
        // new observer, so an early result is still delivered. Observing with the view lifecycle
        // stops delivery once the view is destroyed.
        materialsViewModel.loadMaterials("sound_section");
        materialsViewModel.getMaterials().observe(getViewLifecycleOwner(), materialsCutContents -> {
            loadingLayout.setVisibility(View.GONE);
            loadingIndicator.hide();
            // A null or empty result only hides the loading view; the tabs and pager stay as they
            // were.
            if (materialsCutContents != null && materialsCutContents.size() > 0) {
                // The observer can fire again, for example after a retry reload or on a new view.
                // The lists are cleared and the tabs go back to "All" each time, otherwise tabs
                // would be appended twice or the old positions would pick other entries.
                primaryIndex = 0;
                secondaryIndex = 0;
                primaryContents.clear();
                secondaryContents.clear();
                primaryTabItems.clear();
                secondaryTabItems.clear();

                // When the first group has no children the observer returns after the clear,
                // leaving empty tab lists and no new pager adapter.
                if (materialsCutContents.get(0).getChildren() == null) {
                    return;
                }

                List < MaterialsCutContent > tempChildren = new ArrayList < > (materialsCutContents.get(0).getChildren());
                // 加上一个显示所有的选项
                MaterialsCutContent allIndexItem = new MaterialsCutContent();
                allIndexItem.setContentName(getString(R.string.text_all));
                allIndexItem.setContentId(materialsCutContents.get(0).getContentId());
                allIndexItem.setMaterialMenuId(materialsCutContents.get(0).getMaterialMenuId());
                // The "All" entry goes to index 0 and carries the parent group's id, so index 0
                // selects the whole group. It is inserted into a copy, so a delivery of the same
                // list again does not add a second one.
                tempChildren.add(0, allIndexItem);
                for (MaterialsCutContent tab: tempChildren) {
                    SmartLog.i("AudioMaterialPanelFragment", tab.toString());
                    // The copied list holds the same entry objects as the delivered one, so this
                    // also sets the menu id on the view model's children. The All entry's menu id
                    // set above is replaced here too.
                    tab.setMaterialMenuId("sound_section");
                    TabItem < Object > productTab = new TabItem < > (
                        tab.getContentName(), false, normalTabColor, textColor, 14, 14, paddingLeft, paddingLeft);
                    primaryTabItems.add(productTab);
                }
                primaryContents.addAll(tempChildren);

                // A second group with children is optional. Without it, secondaryContents stays empty and the
                // selection uses the primary id alone.
                if (materialsCutContents.size() > 1 && materialsCutContents.get(1).getChildren() != null) {
                    // Built the same way as the primary row. It starts selected at its All entry,
                    // and its tab listener updates secondaryIndex.
                    List < MaterialsCutContent > tempSecondarys = new ArrayList < > (materialsCutContents.get(1).getChildren());
                    // 加上一个显示所有的选项
                    MaterialsCutContent allSecondIndexItem = new MaterialsCutContent();
                    allSecondIndexItem.setContentName(getString(R.string.text_all));
                    allSecondIndexItem.setContentId(materialsCutContents.get(1).getContentId());
                    allSecondIndexItem.setMaterialMenuId(materialsCutContents.get(1).getMaterialMenuId());
                    tempSecondarys.add(0, allSecondIndexItem);
                    for (MaterialsCutContent tab: tempSecondarys) {
                        tab.setMaterialMenuId("sound_section");
                        TabItem < Object > productTab = new TabItem < > (
                            tab.getContentName(), false, normalTabColor, textColor, 14, 14, paddingLeft, paddingLeft);
                        secondaryTabItems.add(productTab);
                    }
                    secondaryContents.addAll(tempSecondarys);
                    secondaryTabLayout.setTabItems(secondaryTabItems);
                    secondaryTabLayout.setVisibility(View.VISIBLE);
                    secondaryTabLayout.selectTab(secondaryTabItems.get(0));
                    secondaryTabLayout.addTabSelectedListener((position, newItem, oldItem) -> onSecondaryTabSelected(position, newItem, oldItem));
                }

                // Both indices are 0 here, so the first content asks for both "All" entries, e.g.
                // group ids 10 and 20 give contentId "10,20".
                soundEffectFragment = SoundEffectItemFragment.newInstance(buildSelectedContent());

                // A new adapter is set each time the observer builds tabs; it uses the child
                // fragment manager and this fragment's lifecycle.
                viewPager.setAdapter(new MaterialPagerAdapter(AudioMaterialPanelFragment.this, getChildFragmentManager(), getLifecycle()));
                primaryTabLayout.setTabItems(primaryTabItems);
                primaryTabLayout.selectTab(primaryTabItems.get(0));

                primaryTabLayout.addTabSelectedListener(new FragmentTabSelectListener(AudioMaterialPanelFragment.this, 0));
            }
        });
    }

    @Override
    public void initData() {
        // Every click goes through a router built with this fragment and a code, wrapped in
        // OnClickRepeatedListener; the error layout itself is the retry target.
        errorLayout.setOnClickListener(new OnClickRepeatedListener(new PanelClickRouter(this, 3)));
        // Close button
        closeButton.setOnClickListener(new OnClickRepeatedListener(new ItemClickRouter(this, 1)));
        searchButton.setOnClickListener(new OnClickRepeatedListener(new EditPanelClickRouter(this, 3)));

        // Selected materials and error messages come back through observer classes given this
        // fragment; both stop with the view lifecycle.
        materialsViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), new PanelFragmentObserver(this, 0));
        materialsViewModel.getErrorMessage().observe(getViewLifecycleOwner(), new MaterialPanelFragmentObserver(this, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getPanelHeight(activity)));
        // The order matters: initListeners uses the views from bindViews and the view models and
        // lists from initViews, and initData attaches to the view model created in initViews.
        bindViews(view);
        initViews();
        initListeners();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Panel visibility is mirrored into the view model's LiveData: showing sets true and
            // hiding sets false.
            materialsViewModel.getPanelVisible().setValue(false);
        } else {
            materialsViewModel.getPanelVisible().setValue(true);
        }
    }

    private void onPrimaryTabSelected(int position, TabItem < ? > newItem, TabItem < ? > oldItem) {
        primaryIndex = position;
        // The existing sound effect fragment is updated, not replaced; secondaryIndex keeps its
        // value, so both rows still combine.
        soundEffectFragment.updateContent(buildSelectedContent());
    }

    private void onSecondaryTabSelected(int position, TabItem < ? > newItem, TabItem < ? > oldItem) {
        secondaryIndex = position;
        soundEffectFragment.updateContent(buildSelectedContent());
    }

    private void onRetryClicked(View view) {
        // Retry swaps the error view for the loading view and reloads; the result arrives through
        // the observer from initListeners, which clears and rebuilds the tabs.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        materialsViewModel.loadMaterials("sound_section");
    }

    private void onCloseClicked(View view) {
        navController.navigate(R.id.audioEditMenuFragment, null);
    }

    private void onSearchClicked(View view) {
        navController.navigate(R.id.audioMaterialSearchPanelFragment, null);

    }

    private MaterialsCutContent buildSelectedContent() {
        MaterialsCutContent content = new MaterialsCutContent();
        String contentId;

        // Requires a successful load, with an entry at primaryIndex. With a second row the ids are
        // joined by a comma, e.g. primary tab 2 with id 31 and secondary All with group id 20 give
        // "31,20"; otherwise the primary id alone is used. Only the id and menu id are set on the
        // result.
        MaterialsCutContent primaryContent = primaryContents.get(primaryIndex);
        if (!secondaryContents.isEmpty()) {
            MaterialsCutContent secondaryContent = secondaryContents.get(secondaryIndex);
            contentId = primaryContent.getContentId() + "," + secondaryContent.getContentId();
        } else {
            contentId = primaryContent.getContentId();
        }

        content.setContentId(contentId);
        content.setMaterialMenuId("sound_section");
        return content;
    }

    private void showError(String errorMsg) {
        // Errors replace the loading view with the error layout showing the message.
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        errorText.setText(errorMsg);
    }

    private void applyMaterial(MaterialsCutContent materialsCutContent) {
        // Adds the material's local file to the editor as new audio under its content name.
        editorViewModel.addAudio(materialsCutContent.getContentName(), materialsCutContent.getLocalPath(), false);
    }

    private void onMaterialChosen(MaterialsCutContent item) {
        // Navigation back to the edit menu is requested first; the item is then handed to a
        // PanelRunnable on the main thread 100 ms later, outside this callback.
        navController.navigate(R.id.audioEditMenuFragment, null);
        new Handler(Looper.getMainLooper()).postDelayed(new PanelRunnable(this, item, 0), 100);
    }

    // Entry points used by the listener classes of this package
    public static void onMaterialContentChanged(AudioMaterialPanelFragment fragment, MaterialsCutContent item) {
        fragment.onMaterialChosen(item);
    }

    public static void onTabSelected(AudioMaterialPanelFragment fragment, int position,
            TabItem < ? > newItem, TabItem < ? > oldItem) {
        fragment.onPrimaryTabSelected(position, newItem, oldItem);
    }

    public static void forwardCloseClick(AudioMaterialPanelFragment fragment, View view) {
        fragment.onCloseClicked(view);
    }

    public static void handleMaterial(AudioMaterialPanelFragment fragment, MaterialsCutContent item) {
        fragment.applyMaterial(item);
    }

    public static void onMessageChanged(AudioMaterialPanelFragment fragment, String errorMsg) {
        fragment.showError(errorMsg);
    }

    public static void forwardSearchClick(AudioMaterialPanelFragment fragment, View view) {
        fragment.onSearchClicked(view);
    }

    public static void forwardRetryClick(AudioMaterialPanelFragment fragment, View view) {
        fragment.onRetryClicked(view);
    }
}
