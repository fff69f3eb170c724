/*
 * Extends the editor's audio clips screen and changes it at run time, mostly by reflection on
 * private fields of the editor's fragments. onCreate colors the system bars and sets up the
 * toolbar's gift and lane-head items and its listeners. Unless ads are removed, it also adds a
 * banner. onResume reaches into the bottom menu fragment, lays its menu out in one row and starts
 * two 5 ms tasks on listWatchTimer: one copies the asset list size into listSize, the other reads
 * that value to drop a menu entry. onBackPressed polls every 50 ms on dialogTimer for the confirm
 * dialog, and onDestroy releases the banner, the ad container and both timers.
 */
package com.fenvaro.hms_audio_edit_ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.UiCallbackAdapter;
import app.dispatch.MultiClickListener;
import app.save.ActionClickListener;
import app.ui.edit.PlayLayoutDelayer;

import com.fenvaro.hms_audio_edit_ui.R;
import com.fenvaro.hms_audio_edit_ui.weight.MyLayoutManager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuAdapter;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.fenvaro.android.xmlparser.ads.AdsHelper;

import promotion.GiftItem;
import promotion.GiftManager;

public class HmsAudioEditActivity extends AudioClipsActivity {
    /** The first open type (read by the ad callback before it shows the save dialog). */
    public static final int ZERO = 0;
    /**
     * Runs the back-press polling. onDestroy cancels and clears it.
     */
    public Timer dialogTimer;
    /**
     * Runs the list-watching and menu-trimming tasks from onResume. onDestroy cancels and clears it.
     */
    public Timer listWatchTimer;
    /**
     * Holds the last size the watching task read from the editor's asset list, and the trimming
     * task compares it with 1. It starts at 0, so nothing is trimmed until a size has been read.
     */
    public volatile int listSize;
    public MaterialToolbar toolbar;
    /**
     * Holds the banner built in onCreate when ads are not removed. It is null otherwise, and again
     * after onDestroy destroys it.
     */
    public AdView adView;
    /**
     * Clicked once in onCreate; its drawable becomes the icon of the lane head menu item.
     */
    public ImageView laneHeadView;
    public ImageView wavePreview;
    /**
     * Host for the banner wrapper. onCreate looks it up only when it is still null, and onDestroy
     * empties it and clears it.
     */
    public FrameLayout adContainer;

    /** Adds the paths of the timeline's media; UiCallbackAdapter (kind 3) calls it by reflection after a save. */
    private static void a(ArrayList<String> paths) {
        // Appends one path per asset, in the order getAllAssets returns them, without clearing the
        // list first, so entries already in the caller's list stay ahead of them.
        for (HAEAudioAsset asset : HuaweiAudioEditor.getInstance().getTimeLine().getAllAssets()) {
            paths.add(asset.getPath());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Poll for the confirm dialog to replace its button's click listener;
        // once the dialog is gone, stop polling after 5 seconds. dialogTimer is created, used and
        // cleared under the activity's lock, as the timer thread and onDestroy clear it too.
        synchronized (this) {
            // A non-null dialogTimer is always a live timer: it is only cancelled inside a locked
            // block that also sets it to null, so schedule here never meets a cancelled timer.
            if (dialogTimer == null) {
                dialogTimer = new Timer();
            }
            // The first run is immediate and the period is 50 ms; each further back press adds
            // another polling task to the same timer.
            dialogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The dialog is looked up by tag on every tick, so it is found whenever it
                    // appears during the polling window.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("confirmDialog");
                    if (null != fragment) {
                        Class<? extends Fragment> fragmentClass = fragment.getClass();
                        try {
                            // The dialog's declared field named d is read as a TextView; a missing
                            // field or a wrong type is caught and printed, and polling continues.
                            Field field = fragmentClass.getDeclaredField("d");
                            field.setAccessible(true);
                            TextView textView = (TextView) field.get(fragment);
                            if (textView != null) {
                                // While the dialog is present, every tick sets a new
                                // MultiClickListener of kind 3, and each one replaces the one
                                // before.
                                textView.setOnClickListener(new MultiClickListener(fragment, 3));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Each tick without the dialog schedules another stop task 5 seconds out.
                        // For example, with the dialog absent from 0 ms, stop tasks are due at
                        // 5000, 5050 ms and so on; the first cancels the timer, which discards the
                        // rest, even if the dialog has shown again in the meantime.
                        synchronized (HmsAudioEditActivity.this) {
                            if (dialogTimer != null) {
                                dialogTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The lock keeps this stop task from interleaving with
                                        // onDestroy, or with a new back press that creates the
                                        // timer or schedules on it.
                                        synchronized (HmsAudioEditActivity.this) {
                                            if (dialogTimer != null) {
                                                dialogTimer.cancel();
                                                dialogTimer.purge();
                                                dialogTimer = null;
                                            }
                                        }
                                    }
                                }, 5000);
                            }
                        }
                    }
                }
            }, 0, 50);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.hms_main_bg)
                .navigationBarColor(R.color.hms_main_bg)
                .init();
        // Both toolbar and laneHeadView must be found here, because the steps that follow call
        // them without null checks.
        toolbar = findViewById(R.id.toolbar);
        laneHeadView = findViewById(R.id.lane_head);
        wavePreview = findViewById(R.id.wave_preview);

        // The lane head view's click handling runs once, before its drawable is read for the lane
        // head menu icon further down.
        laneHeadView.performClick();

        MenuItem menuItem = toolbar.getMenu().findItem(R.id.ml_menu_gift);
        ArrayList<GiftItem> giftItems = GiftManager.giftItems;
        // A null or empty GiftManager.giftItems hides the gift item; with at least one entry, the
        // item is shown and bound.
        if (giftItems == null || giftItems.isEmpty()) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
            // For example, index 7 picks giftIcons[7] and index 25 picks giftIcons[20].
            int iconIndex = GiftManager.getIconIndex();
            // Indexes past 20 reuse the last icon
            menuItem.setIcon(iconIndex > 20 ? GiftManager.giftIcons[20] : GiftManager.giftIcons[iconIndex]);
            // Binds the gift item to the cover image view of a freshly inflated toolbar gift
            // layout.
            GiftManager.bindGiftItem(this, menuItem,
                    LayoutInflater.from(this).inflate(net.fenvaro.promotionsdk.R.layout.layout_toolbar_gift_item, null)
                            .findViewById(net.fenvaro.promotionsdk.R.id.iv_gift_cover));
        }

        toolbar.setTitle(getIntent().getStringExtra("toolbar_title"));
        menuItem = toolbar.getMenu().findItem(R.id.menu_lane_head);
        // The icon is the Drawable object the view holds after the click above.
        menuItem.setIcon(laneHeadView.getDrawable());

        // Navigation clicks go to ActionClickListener kind 1 and menu item clicks to
        // UiCallbackAdapter kind 2; both are given this activity.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 1));
        toolbar.setOnMenuItemClickListener(new UiCallbackAdapter(this, 2));

        // When ads are removed, adView stays null and onDestroy skips destroying it.
        if (!GiftManager.isAdRemoved(this)) {
            LinearLayout adsContainer = new LinearLayout(this);
            adsContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (adContainer == null)
                adContainer = findViewById(R.id.fl_google_ad);
            adContainer.addView(adsContainer);
            // The banner goes into a full-width, wrap-height LinearLayout inside the ad container,
            // and the returned AdView is kept for onDestroy.
            adView = AdsHelper.getInstance().createBanner(this, adsContainer, new PlayLayoutDelayer(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        // dialogTimer is cleared under the same lock the back-press polling uses, since that
        // polling's stop task may be clearing it at the same moment.
        synchronized (this) {
            if (null != dialogTimer) {
                dialogTimer.cancel();
                dialogTimer.purge();
                dialogTimer = null;
            }
        }
        // listWatchTimer is cleared without a lock; only onResume creates it and only this method
        // clears it.
        if (null != listWatchTimer) {
            listWatchTimer.cancel();
            listWatchTimer.purge();
            listWatchTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reach into the menu fragment by reflection: track the editor list size,
        // lay the menu out horizontally and drop the second entry while only one item is loaded.
        FragmentManager manager = getSupportFragmentManager();
        // Nothing is changed unless the menu fragment exists and its primary navigation fragment
        // is an AudioEditMenuFragment.
        Fragment menuFragment = manager.findFragmentById(R.id.audio_menu_item_fragment);
        if (menuFragment != null) {
            FragmentManager fragmentManager = menuFragment.getChildFragmentManager();
            Fragment createClipFragment = fragmentManager.getPrimaryNavigationFragment();
            if (createClipFragment instanceof AudioEditMenuFragment) {
                Class<? extends Fragment> createClipFragmentClass = createClipFragment.getClass();
                EditorViewModel viewModel = null;
                List editorItems = null;
                try {
                    // Fields "sharedViewModel" and "assetList" are looked up by name. A lookup failure skips list
                    // tracking but still lets the layout and menu steps run.
                    Field field = createClipFragmentClass.getDeclaredField("sharedViewModel");
                    field.setAccessible(true);
                    viewModel = (EditorViewModel) field.get(createClipFragment);
                    // A null view model, unlike a lookup failure, returns from onResume and so
                    // skips the layout and menu steps as well.
                    if (null == viewModel) return;
                    Field field1 = viewModel.getClass().getDeclaredField("assetList");
                    field1.setAccessible(true);
                    editorItems = (List) field1.get(viewModel);
                    if (null == listWatchTimer) {
                        listWatchTimer = new Timer();
                    }
                    // The watching task keeps this list reference, so it follows the list read
                    // during this resume; if the field is later replaced, the task does not see
                    // the new list.
                    List finalEditorItems = editorItems;
                    listWatchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                if (null != finalEditorItems) {
                                    // This runs every 5 ms on the timer thread, and listSize is
                                    // volatile so other threads see the latest value.
                                    listSize = finalEditorItems.size();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AudioEditMenuAdapter audioMenuAdapter = null;
                final RecyclerView rvBottomMenu;
                try {
                    // Fields "menuRecyclerView" and "adapter" are looked up by name. A failure leaves the adapter null,
                    // so no trimming task is scheduled.
                    Field rvField = createClipFragmentClass.getDeclaredField("menuRecyclerView");
                    rvField.setAccessible(true);
                    rvBottomMenu = (RecyclerView) rvField.get(createClipFragment);
                    // MyLayoutManager swallows IndexOutOfBoundsException during layout, and
                    // horizontal orientation puts the menu entries in one row.
                    MyLayoutManager linearLayoutManager = new MyLayoutManager(this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    // A null recycler gets no layout manager, but the adapter is still read
                    // afterwards.
                    if (rvBottomMenu != null) {
                        rvBottomMenu.setLayoutManager(linearLayoutManager);
                    }
                    Field menuAdapterField = createClipFragmentClass.getDeclaredField("adapter");
                    menuAdapterField.setAccessible(true);
                    audioMenuAdapter = (AudioEditMenuAdapter) menuAdapterField.get(createClipFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != audioMenuAdapter) {
                    // On listWatchTimer, not on dialogTimer, whose stop task after a back press
                    // cancels that whole timer.
                    if (null == listWatchTimer) {
                        listWatchTimer = new Timer();
                    }
                    AudioEditMenuAdapter finalAudioMenuAdapter = audioMenuAdapter;
                    listWatchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // menuItems is looked up again on every tick; any failure is
                                // printed and the task keeps running.
                                Field menuItemField = finalAudioMenuAdapter.getClass().getDeclaredField("menuItems");
                                menuItemField.setAccessible(true);
                                List menuList = (List) menuItemField.get(finalAudioMenuAdapter);
                                if (null != menuList) {
                                    // For example, with 12 entries and listSize 1, the entry at
                                    // index 1 is removed, leaving 11. Later ticks see 11 and do
                                    // nothing unless the list grows back to 12, and while listSize
                                    // is still 0 nothing is removed.
                                    if (menuList.size() == 12 && listSize == 1) {
                                        // The removal and the notify are posted to the UI thread,
                                        // where the menu reads the list; the size is checked again
                                        // there, as several ticks may post before it runs.
                                        runOnUiThread(() -> {
                                            if (menuList.size() == 12) {
                                                menuList.remove(1);
                                                finalAudioMenuAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0, 5);
                }
            }
        }
    }
}
