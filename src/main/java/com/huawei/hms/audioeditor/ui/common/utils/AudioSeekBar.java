/*
 * Forwards progress changes to a single listener: the constructor installs its own change
 * listener, which passes each new value to the registered ProgressChangeListener.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that reports each change of its progress to one ProgressChangeListener.
 */
public class AudioSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public interface ProgressChangeListener {
        void onProgressChanged(int progress);
    }

    private ProgressChangeListener listener;

    public AudioSeekBar(Context context) {
        this(context, null);
    }

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnSeekBarChangeListener call on this view replaces this inner listener, and
        // forwarding then stops.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by the user and changes made in code are both forwarded, because
                // fromUser is ignored; with no listener set, the change is dropped.
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setProgressChangeListener(ProgressChangeListener listener) {
        this.listener = listener;
    }
}
