/*
 * Draws the play head as a vertical line down the middle of the view with the play time as text
 * above it. onPlayTimeChanged and setProgress store the time, update the accessibility text and
 * request a redraw, and onDraw paints from the stored value.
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
 * The play head: a vertical line in the middle of the timeline with the play time above it.
 */
public class NormalLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progressMs;

    public NormalLineView(Context context) {
        this(context, null);
    }

    public NormalLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        // Sizes are in dp and sp scaled by the display, so a density of 3 gives a 6 px line.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(double ms) {
        progressMs = ms;
        // Screen readers get the same text that is drawn; the cast to long drops fractions of a
        // millisecond.
        setContentDescription(DateTimeUtil.formatWithTenths((long) ms));
        invalidate();
    }

    public double getProgress() {
        return progressMs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float textSize = paint.getTextSize();
        // The text baseline sits one text size below the top so the label fits above the line.
        canvas.drawText(DateTimeUtil.formatWithTenths((long) progressMs), x, textSize, paint);
        // The line starts 4 px below the text baseline and runs to the bottom edge.
        canvas.drawLine(x, textSize + 4, x, getHeight(), paint);
    }

    /** Observer of the play time in ms. */
    public static void onPlayTimeChanged(NormalLineView view, Double ms) {
        // A null time shows as 0.
        view.setProgress(ms == null ? 0 : ms);
    }
}
