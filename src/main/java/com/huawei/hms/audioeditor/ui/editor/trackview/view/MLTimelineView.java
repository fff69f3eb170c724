/*
 * Draws a time ruler whose width is the duration at the BaseTrackView scale plus startPadding on
 * each side. For each whole second up to the duration it draws a tick up from the bottom edge.
 * Ordinary seconds get a quarter-height tick. Every 5 s the tick is half height and carries a
 * formatted time label.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

/**
 * The time ruler above the tracks: a tick per second and a label every 5 s, as long as the timeline.
 */
public class MLTimelineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long durationMs;
    private int startPadding;

    public MLTimelineView(Context context) {
        this(context, null);
    }

    public MLTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff999999);
        // 10 sp in px, so the labels follow the user's font scale.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
        // The width depends on the duration, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public long getDuration() {
        return durationMs;
    }

    /** Left (and right) room so that time 0 and the end can reach the play head. */
    public void setStartPadding(int px) {
        startPadding = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 60 000 ms at density 2.0 with no padding gives 9600 px; the width spec passed in is
        // not consulted.
        int width = 2 * startPadding + (int) BaseTrackView.msToPx(getContext(), durationMs);
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // t steps through whole seconds and stops at the last one not past durationMs; e.g. a 12
        // 500 ms duration draws ticks at 0 to 12 s and labels at 0, 5 and 10 s.
        for (long t = 0; t <= durationMs; t += 1000) {
            float x = startPadding + BaseTrackView.msToPx(getContext(), t);
            boolean major = t % 5000 == 0;
            canvas.drawLine(x, h, x, major ? h / 2 : h * 3 / 4, paint);
            if (major) {
                canvas.drawText(DateTimeUtil.formatLocalTimeShort(t), x + 4, h / 2, paint);
            }
        }
    }

    /** Observer of the duration in ms. */
    public static void onDurationChanged(MLTimelineView view, Integer durationMs) {
        // Null counts as 0.
        view.setDuration(durationMs == null ? 0 : durationMs);
    }
}
