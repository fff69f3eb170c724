/*
 * Keeps the most recent 120 clamped levels in a ring buffer. next is the slot the next level goes
 * into, and count is how many slots hold data, so once the buffer is full each new level
 * overwrites the oldest. onDraw walks backwards from the newest level and lays one bar per slot
 * leftwards from the right edge.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The record panel's level view: the last levels (dB, 0..90) reported while recording, drawn as bars from the
 * right edge leftwards.
 */
public class RecorderWaveView extends View {
    private static final int MAX_BARS = 120;
    private final int[] levels = new int[MAX_BARS];
    private int count;
    private int next;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecorderWaveView(Context context) {
        this(context, null);
    }

    public RecorderWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF2FC5A6"));
    }

    /** Adds one level (dB) and redraws. */
    public void updateVolume(int volumeDb) {
        // Out-of-range values are clamped, so a level of 120 is stored as 90 and -5 as 0.
        levels[next] = Math.max(0, Math.min(90, volumeDb));
        next = (next + 1) % MAX_BARS;
        count = Math.min(MAX_BARS, count + 1);
        invalidate();
    }

    /** The last level added (0 when none). */
    public int getLastVolume() {
        return count == 0 ? 0 : levels[(next - 1 + MAX_BARS) % MAX_BARS];
    }

    public void clear() {
        count = 0;
        next = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float step = w / MAX_BARS;
        float mid = h / 2f;
        for (int i = 0; i < count; i++) {
            // Adding 2*MAX_BARS keeps the index non-negative: with next = 0 and i = 119,
            // (0-1-119+240) % 120 = 0.
            int level = levels[(next - 1 - i + 2 * MAX_BARS) % MAX_BARS];
            // A level of 0 still draws a 1-pixel half-height, so silence shows as a thin line.
            float half = Math.max(1f, level / 90f * mid);
            float x = w - (i + 1) * step;
            canvas.drawRect(x, mid - half, x + step * 0.6f, mid + half, paint);
        }
    }
}
