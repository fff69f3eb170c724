/*
 * Builds a one-row screen in code with a play button, a time label and a seek bar, and plays the
 * shared HuaweiAudioEditor timeline through it. The play button toggles between pauseTimeLine and
 * playTimeLine, and the started flag decides whether playback begins at 0 or at the timeline's
 * current time. startExport registers a progress callback and runs exportAudio on a worker thread.
 * Each callback stores a percentage and hands the label update to the UI thread.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

/**
 * The kit's export screen: plays the timeline (or the exported file) with a play button, time and seek bar,
 * and exports the timeline with the given property to the path of extra "exportPath".
 */
public class AudioExportActivity extends AppCompatActivity {
    private MediaPlayer mediaPlayer;
    private ImageView playButton;
    private TextView playTimeView;
    private SeekBar seekBar;
    private boolean playing;
    private boolean started;
    private int exportProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.HORIZONTAL);
        playButton = new ImageView(this);
        playButton.setImageResource(R.drawable.icon_play);
        playTimeView = new TextView(this);
        seekBar = new SeekBar(this);
        root.addView(playButton);
        root.addView(playTimeView);
        // With zero width and weight 1, the seek bar takes all the space left after the button and
        // the label.
        root.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setContentView(root);
        HuaweiAudioEditor editor = HuaweiAudioEditor.getInstance();
        // The seek bar's range is the timeline end time cast to int, read once here, so later
        // timeline edits don't change it.
        seekBar.setMax((int) editor.getTimeLine().getEndTime());
        playTimeView.setText(DateTimeUtil.formatLocalTimeShort(0));
        editor.setPlayCallback(new AudioExportPlayCallback(this));
        playButton.setOnClickListener(v -> {
            if (playing) {
                editor.pauseTimeLine();
                setPlaying(this, false);
            } else {
                // The first play starts at 0. After that, started stays true, so each later play
                // resumes from the timeline's current time, always running up to its end time.
                editor.playTimeLine(started ? editor.getTimeLine().getCurrentTime() : 0, editor.getTimeLine().getEndTime());
                setPlaying(this, true);
                setStarted(this, true);
            }
            // The button's selected state mirrors playing after the toggle, so it is selected
            // while the timeline plays.
            playButton.setSelected(playing);
        });
    }

    public static MediaPlayer getMediaPlayer(AudioExportActivity a) {
        return a.mediaPlayer;
    }

    public static ImageView getPlayButton(AudioExportActivity a) {
        return a.playButton;
    }

    public static TextView getPlayTimeView(AudioExportActivity a) {
        return a.playTimeView;
    }

    public static SeekBar getSeekBar(AudioExportActivity a) {
        return a.seekBar;
    }

    public static void setPlaying(AudioExportActivity a, boolean playing) {
        a.playing = playing;
    }

    public static void setStarted(AudioExportActivity a, boolean started) {
        a.started = started;
    }

    /** Shows the export progress (posted by the export thread). */
    public static void handleUiTask(AudioExportActivity a) {
        // The time label is shared with playback, so an export update replaces the time text with
        // a percentage such as "25%".
        a.playTimeView.setText(a.exportProgress + "%");
    }

    /** Exports the timeline with the property to the path of extra "exportPath" on a worker thread. */
    public static void startExport(AudioExportActivity a, HAEAudioProperty property) {
        String path = a.getIntent().getStringExtra("exportPath");
        // Without an exportPath extra, no callback is registered and no export starts.
        if (path == null) {
            return;
        }
        HuaweiAudioEditor editor = HuaweiAudioEditor.getInstance();
        editor.setExportAudioCallback(new HuaweiAudioEditor.ExportAudioCallback() {
            @Override
            public void onCompileProgress(long currentTime, long duration) {
                // The percentage uses integer division, so 1500 of 6000 gives 25; a zero duration
                // reports 0 instead of dividing by zero.
                updateItem(a, duration == 0 ? 0 : (int) (currentTime * 100 / duration));
            }

            @Override
            public void onCompileFailed(int errorCode, String errorMsg) {
                // A failure resets the shown progress to 0; the error code and message are not
                // displayed.
                updateItem(a, 0);
            }

            @Override
            public void onCompileFinished() {
                updateItem(a, 100);
            }
        });
        // The export runs on its own named thread instead of the UI thread, which is why
        // updateItem routes label updates through runOnUiThread.
        new Thread(() -> editor.exportAudio(property, path), "audio-export").start();
    }

    public static void updateItem(AudioExportActivity a, int progress) {
        a.exportProgress = progress;
        // Views may only be touched on the UI thread, so the stored value is shown by a runnable
        // posted there rather than directly.
        a.runOnUiThread(new DispatchRunnable(a, 1));
    }
}
