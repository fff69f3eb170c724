package com.huawei.hms.audioeditor.ui.common.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical bar for one equaliser band, -10..10 dB (top is +10). setOnProgressListener sets the listener
 * told of each change made by touch; setProgress sets the value without telling it.
 */
public class AudioVerticalSeekBar extends View {
    public interface OnProgressListener {
        void onProgressChanged(int progress);
    }

    public static final int MIN = -10;
    public static final int MAX = 10;
    private int progress;
    private OnProgressListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioVerticalSeekBar(Context context) {
        this(context, null);
    }

    public AudioVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(int value) {
        progress = Math.max(MIN, Math.min(MAX, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Sets the value as a user's drag would (the listener is told). */
    public void setProgressByUser(int value) {
        setProgress(value);
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        float radius = radius();
        float fraction = 1f - Math.max(0f, Math.min(1f, (event.getY() - radius) / (getHeight() - 2 * radius)));
        setProgressByUser(Math.round(MIN + fraction * (MAX - MIN)));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        paint.setColor(0x66FFFFFF);
        paint.setStrokeWidth(4f);
        canvas.drawLine(cx, 0, cx, getHeight(), paint);
        float radius = radius();
        float y = radius + (getHeight() - 2 * radius) * (1f - (progress - MIN) / (float) (MAX - MIN));
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, y, radius, paint);
    }

    /** The knob's radius; the track runs from one radius below the top to one above the bottom, so the knob stays whole. */
    private float radius() {
        return Math.min(getWidth(), 24) / 2f;
    }
}
