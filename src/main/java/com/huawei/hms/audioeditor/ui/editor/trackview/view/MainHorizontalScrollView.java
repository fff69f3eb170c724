/*
 * Extends HorizontalScrollView with an enabled flag that refuses touch input when false, and a
 * userScrolling flag that is set on touch down. Every scroll change goes to the change callback.
 * When the scroll is user-made and enabled and a scroll callback is set, the new scroll x is also
 * reported in ms. Lifting or cancelling a touch schedules the idle callback for 200 ms later.
 * setScrollProgress moves the view to a play time without that move being reported as progress.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

/**
 * The horizontal scroll of the timeline. While scrolling is enabled (not playing) a user scroll moves the play
 * time (onScrollProgressChanged, in ms); it reports the end of a scroll and every scroll change.
 */
public class MainHorizontalScrollView extends HorizontalScrollView {
    public interface ScrollIdleCallback {
        void onScrollIdle();
    }

    public interface ScrollChangeCallback {
        void onScrollRangeChanged(int left, int top, int oldLeft, int oldTop);
    }

    public interface HorizontalScrollCallback {
        void onScrollEnabledChanged(boolean enabled);

        void onScrollProgressChanged(double progress);
    }

    private ScrollIdleCallback idleCallback;
    private ScrollChangeCallback changeCallback;
    private HorizontalScrollCallback scrollCallback;
    private boolean scrollEnabled = true;
    /**
     * Set on touch down; only setScrollProgress lowers it, and only for the length of its own
     * scrollTo.
     */
    private boolean userScrolling;
    /**
     * Kept in a single field so that removeCallbacks can cancel a pending idle report.
     */
    private final Runnable idleCheck = () -> {
        if (idleCallback != null) {
            idleCallback.onScrollIdle();
        }
    };

    public MainHorizontalScrollView(Context context) {
        super(context);
    }

    public MainHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollIdleCallback(ScrollIdleCallback callback) {
        idleCallback = callback;
    }

    public void setScrollChangeCallback(ScrollChangeCallback callback) {
        changeCallback = callback;
    }

    public void setHorizontalScrollCallback(HorizontalScrollCallback callback) {
        scrollCallback = callback;
    }

    public boolean isUserScrolling() {
        return userScrolling;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /** Scrolls to a play time (ms) without reporting it back as a user scroll. */
    public void setScrollProgress(double progressMs) {
        // ms to px at the timeline scale, with fractions of a ms dropped; e.g. 2500 ms at density
        // 3.0 is 600 px.
        int x = (int) BaseTrackView.msToPx(getContext(), (long) progressMs);
        if (x != getScrollX()) {
            boolean was = userScrolling;
            // onScrollChanged runs inside scrollTo, so lowering the flag here keeps the move from
            // being reported as progress; the old value is restored afterwards.
            userScrolling = false;
            scrollTo(x, 0);
            userScrolling = was;
        }
    }

    /** Tells the listener that playing starts (false) or stops (true). */
    public void notifyScrollEnabled(boolean enabled) {
        // With a listener, the listener decides what happens; without one, the flag is set
        // directly.
        if (scrollCallback != null) {
            scrollCallback.onScrollEnabledChanged(enabled);
        } else {
            setScrollEnabled(enabled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled view hands none of the gesture to the base class here.
        if (!scrollEnabled) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            userScrolling = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(idleCheck);
            // Each release restarts the 200 ms wait, so a quick second release replaces the report
            // that is still pending.
            postDelayed(idleCheck, 200);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeCallback != null) {
            changeCallback.onScrollRangeChanged(l, t, oldl, oldt);
        }
        if (userScrolling && scrollEnabled && scrollCallback != null) {
            // Scroll x in px turned into ms; e.g. 1600 px at density 2.0 reports 10 000 ms.
            scrollCallback.onScrollProgressChanged(BaseTrackView.pxToMs(getContext(), l));
        }
    }
}
