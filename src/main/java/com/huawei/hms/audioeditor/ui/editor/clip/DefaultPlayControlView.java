/*
 * Presents a time label and play buttons, and turns button clicks into calls on a
 * PlayControlListener, while the host pushes position, duration and playing state back in through
 * the setters. Setting a playing flag to true starts the matching timer, which posts to one of the
 * two main-looper handlers. Setting it false, hiding the secondary button or detaching the view
 * removes those posts. Both timers start only when the listener is a ClipPlayControlListener, so
 * setPlayControlListener must run before playback is reported.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.SimpleClickListener;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

/**
 * The editor's play control (layout audio_default_play_control_view_layout): play/pause of the timeline with
 * the time label, a back-to-start button, and a secondary play/stop for the clip preview. While playing, a
 * 100 ms loop (PlaybackTimer / SecondaryPlaybackTimer) reports the position to the listener.
 */
public class DefaultPlayControlView extends FrameLayout {
    /** What the host does on the control's buttons. */
    public interface PlayControlListener {
        void onPlay();

        void onPause();

        void onSecondaryPlay();

        void onSecondaryPause();

        void onSeekToStart();
    }

    /**
     * Both handlers run on the main looper, so anything the timers post here runs on the UI
     * thread; they are public because PlaybackTimer and SecondaryPlaybackTimer post through them.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final Handler secondaryHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so both timers exist before
     * showSecondary(false) stops the secondary one.
     */
    private final PlaybackTimer playbackTimer = new PlaybackTimer(this);
    private final SecondaryPlaybackTimer secondaryTimer = new SecondaryPlaybackTimer(this);
    private PlayControlListener listener;
    private ImageView playButton;
    private ImageView secondaryButton;
    private TextView timeView;
    private long position;
    private long duration;
    private boolean playing;
    private boolean secondaryPlaying;

    public DefaultPlayControlView(Context context) {
        this(context, null);
    }

    public DefaultPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.audio_default_play_control_view_layout, this, true);
        playButton = findViewById(R.id.iv_play);
        secondaryButton = findViewById(R.id.iv_voice_play);
        timeView = findViewById(R.id.tv_show_time);
        // The lambda reads playing at click time, so the click object is built with 1 while
        // playing and 0 while paused, matching the icon set by setPlaying.
        playButton.setOnClickListener(v -> new PlayControlClickListener(this, playing ? 1 : 0).onClick(v));
        secondaryButton.setOnClickListener(v -> new PlayControlSecondaryClickListener(this, secondaryPlaying ? 1 : 0).onClick(v));
        findViewById(R.id.iv_replay).setOnClickListener(new SimpleClickListener(this, 3));
        // Starts in timeline mode with the primary button visible, the secondary one hidden and
        // its loop cleared; updateTime then shows both values as 0, their defaults.
        showSecondary(false);
        updateTime();
    }

    public void setPlayControlListener(PlayControlListener listener) {
        this.listener = listener;
    }

    public void setPosition(long position) {
        this.position = position;
        updateTime();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        updateTime();
    }

    /** Shows the playing state (the player reports it) and runs or stops the progress loop. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setImageResource(playing ? R.drawable.icon_stop : R.drawable.icon_play);
        // start does nothing without a ClipPlayControlListener or while already running, so a
        // repeated setPlaying(true) posts no second loop, while stop is applied every time.
        if (playing) {
            playbackTimer.start();
        } else {
            playbackTimer.stop();
        }
    }

    /**
     * Works like setPlaying for the clip preview: it swaps the recorder icons and starts or stops
     * the secondary loop under the same listener condition.
     */
    public void setSecondaryPlaying(boolean playing) {
        this.secondaryPlaying = playing;
        secondaryButton.setImageResource(playing ? R.drawable.icon_recorder_stop : R.drawable.icon_recorder_play);
        if (playing) {
            secondaryTimer.start();
        } else {
            secondaryTimer.stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The secondary (clip preview) button is shown in clip mode only. */
    public void showSecondary(boolean show) {
        // The two buttons always get opposite visibilities, so the control offers either timeline
        // play or clip preview play, never both.
        secondaryButton.setVisibility(show ? VISIBLE : GONE);
        playButton.setVisibility(show ? GONE : VISIBLE);
        // Leaving clip mode also stops the preview loop and resets its icon; entering clip mode
        // leaves the primary loop as it was.
        if (!show) {
            setSecondaryPlaying(false);
        }
    }

    /**
     * The label is rebuilt in full from position and duration each time either setter runs.
     */
    private void updateTime() {
        timeView.setText(DateTimeUtil.formatLocalTimeShort(position) + " / " + DateTimeUtil.formatLocalTimeShort(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes both loops' pending posts, so the main-looper handlers no longer run them for a
        // view that has left the window.
        playbackTimer.stop();
        secondaryTimer.stop();
    }

    /**
     * These static accessors let the timers read the listener while the field stays private; a
     * null listener also keeps the timers from starting.
     */
    public static PlayControlListener getPlayControlListener(DefaultPlayControlView view) {
        return view.listener;
    }

    public static long getPlaybackPosition(DefaultPlayControlView view) {
        return view.position;
    }

    /**
     * Each click handler ignores the click while no listener is set, and none of them uses the
     * clicked view argument.
     */
    public static void onPlayClick(DefaultPlayControlView view, View clicked) {
        if (view.listener != null) {
            view.listener.onPlay();
        }
    }

    public static void onStopClick(DefaultPlayControlView view, View clicked) {
        if (view.listener != null) {
            view.listener.onPause();
        }
    }

    public static void onSecondaryPlayClick(DefaultPlayControlView view, View clicked) {
        if (view.listener != null) {
            view.listener.onSecondaryPlay();
        }
    }

    public static void onSecondaryStopClick(DefaultPlayControlView view, View clicked) {
        if (view.listener != null) {
            view.listener.onSecondaryPause();
        }
    }

    /** The back-to-start button. */
    public static void onSeekToStartClick(DefaultPlayControlView view, View clicked) {
        if (view.listener != null) {
            view.listener.onSeekToStart();
        }
    }
}
