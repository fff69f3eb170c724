/*
 * The screen shown after export. It presents a horizontal list of four share entries and a home
 * button that closes the host activity. All view setup happens in bindViews, and the other setup
 * hooks are empty. The exported file's path is read from the fragment arguments under "musicPath"
 * when arguments are present. The home click goes through OnClickRepeatedListener wrapping
 * ActionClickListener with id 6; dispatchBackClick is the static route to the private handler.
 */
package com.huawei.hms.audioeditor.ui.editor.export.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.save.ActionClickListener;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.editor.export.adapter.AudioExportRecyclerViewAdapter;

@SuppressLint("LongLogTag")
public class AudioExportShareFragment extends BaseFragment {
    private TextView homeButton;
    private RecyclerView recyclerView;
    private AudioExportRecyclerViewAdapter adapter;
    private String[] shareTexts;
    private int[] shareIcons;

    private String musicPath;

    @Override
    public void bindViews(View view) {
        homeButton = view.findViewById(R.id.to_home_audio_export_share);

        recyclerView = view.findViewById(R.id.recycler_view_audio_export_share);

        // Create a LinearLayoutManager object and set the scroll direction to the horizontal direction.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        /**
         * Set the icons and texts of the share items.
         */
        shareTexts = new String[]{context.getResources().getString(R.string.audio_export_share_text1),
                context.getResources().getString(R.string.audio_export_share_text2),
                context.getResources().getString(R.string.audio_export_share_text3),
                context.getResources().getString(R.string.audio_export_share_text4)};
        shareIcons = new int[]{R.drawable.ic_portfolio_share, R.drawable.ic_audio_play, R.drawable.icon_copy,
                R.drawable.ic_audio_more};
        // The adapter's row count comes from shareIcons' length, and shareTexts must be at least
        // that long: one icon per text.
        adapter = new AudioExportRecyclerViewAdapter(context, shareTexts, shareIcons);
        recyclerView.setAdapter(adapter);
        // Wraps this fragment with id 6, and the wrapper filters repeated taps before the action
        // runs.
        homeButton.setOnClickListener(new OnClickRepeatedListener(new ActionClickListener(this, 6)));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_export_share;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // musicPath stays null when there are no arguments, and getString returns null when
            // the key is absent.
            musicPath = getArguments().getString("musicPath");
        }
    }

    /**
     * Ends the whole host activity rather than popping this fragment.
     */
    private void onBackClick(View view) {
        activity.finish();
    }

    /**
     * Static entry point that takes the fragment explicitly, so an outside listener class can
     * reach the private handler.
     */
    public static void dispatchBackClick(AudioExportShareFragment fragment, View view) {
        fragment.onBackClick(view);
    }

}
