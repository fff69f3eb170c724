/*
 * Draws a scrolling time ruler and a mirrored amplitude trace around a fixed center line, both
 * placed from currentPosition in milliseconds at 10 px per 100 ms. onDraw first runs drawRuler,
 * which also records the x of labeled ticks into markers. It then uses their spacing to fill a
 * background band over the tick area, and finally runs drawSpectrum, which reads amplitudes by
 * time key. currentPosition, markPending and amplitudes are public fields set from outside, while
 * markers, markerDistance and drawnFrames persist across frames. All geometry relies on
 * onSizeChanged having set the size and center; until then they are 0.
 */
package com.fenvaro.voicechanger_component.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenvaro.voicechanger_component.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.text.PathJoiner;

public class SoundSpectrumView extends View {
    /**
     * 时长刻度标记
     */
    public boolean markPending = false;
    /**
     * 格式化
     */
    public DecimalFormat timeFormat;
    /**
     * 当前时长
     */
    public long currentPosition;
    /**
     * 刻度画笔
     */
    public Paint linePaint;
    /**
     * 刻度线宽度
     */
    public int lineWidth;
    /**
     * 刻度数字画笔
     */
    public Paint textPaint;
    /**
     * view width
     */
    public int viewWidth;
    /**
     * view height
     */
    public int viewHeight;

    /**
     * Number of frames drawn
     */
    public int drawnFrames;

    /**
     * Scale marker
     */
    public ArrayList<Integer> markers = new ArrayList<>();
    /**
     * Markline distance
     */
    public int markerDistance;
    /**
     * Paint for the amplitude lines, 1.5 dp wide, colored with the common package's main_color
     * resource.
     */
    public Paint spectrumPaint;
    /**
     * amplitude
     */
    public ConcurrentHashMap<Long, Integer> amplitudes;

    /**
     * Baseline y of the time labels, 15 dp from the top.
     */
    public int textY;
    /**
     * Tall labeled ticks run from 22 dp to 35 dp; onDraw also fills this band with its background
     * rectangles.
     */
    public int tickTopY;
    public int tickBottomY;

    public Paint markerPaint;

    /**
     * Fills the tick band in onDraw with the record background color.
     */
    public Paint backgroundPaint;
    /**
     * Short ticks run from 22 dp to 30 dp, so they cover only the upper part of the tall-tick
     * band.
     */
    public int barTopY;
    public int barBottomY;

    /**
     * Half of the view size, set in onSizeChanged; centerX is the x where currentPosition sits on
     * both the ruler and the spectrum.
     */
    public int centerX;
    public int centerY;


    public SoundSpectrumView(Context context) {
        // Chains to the three-argument constructor, which does all setup.
        this(context, null);
    }

    public SoundSpectrumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundSpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        amplitudes = new ConcurrentHashMap<>();
        // Two-digit pattern used by formatTime, so 5 prints as 05.
        timeFormat = new DecimalFormat("00");
        // Lengths are set in dp and converted once; for example, at 3 px per dp tickTopY is 66 px
        // and tickBottomY is 105 px.
        lineWidth = dpToPx(1);
        textY = dpToPx(15f);
        tickTopY = dpToPx(22f);
        tickBottomY = dpToPx(35f);
        barBottomY = dpToPx(30);
        barTopY = dpToPx(22);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.sound_transformer_record_line));
        linePaint.setStrokeWidth(dpToPx(1.5f));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.sound_transformer_record_text));
        // Text size is 10 sp from system metrics; centered alignment makes the drawText x the
        // middle of each label.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, Resources.getSystem().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(Color.YELLOW);
        markerPaint.setStrokeWidth(lineWidth);
        spectrumPaint = new Paint();
        spectrumPaint.setAntiAlias(true);
        spectrumPaint.setColor(getResources().getColor(com.fenvaro.common.R.color.main_color));
        spectrumPaint.setStrokeWidth(dpToPx(1.5f));
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.sound_transformer_record_bg));
    }

    /**
     * 时间轴
     */
    public final void drawRuler(Canvas canvas) {
        // The first loop draws ticks from the center rightwards, 50 px apart, each step standing
        // for 500 ms.
        int index = 0;
        while (true) {
            long currentPoint = currentPosition;
            // Share of a tick interval left until the next 500 ms mark. At 1200 ms, 1200 % 500 =
            // 200 and (500 - 200) / 500 = 0.6, so the first right tick sits 30 px right of center
            // at the 1500 ms mark. On an exact mark the value is 1, and the center tick itself
            // comes from the second loop.
            float midFrameOffset = (float) (500 - currentPoint % 500) / (float) 500;
            float currentStartAt = midFrameOffset * 50 + centerX + index * 50;
            // Counts the 500 ms marks passed, plus one; modulo 4 this gives the phase inside a
            // 2000 ms label group. At 1200 ms: 1200 / 500 + 1 = 3, so the phase is 3.
            int globalScaleIndex = (int) (currentPoint / 500 + 1);
            int localScaleIndex = globalScaleIndex % 4;
            // Ticks whose offsetMs is a multiple of 4 get a label. Java's % keeps the sign, so -4
            // counts but -1 does not. At 1200 ms offsetMs = index - 1, so indexes 1, 5 and 9 are
            // labeled.
            int offsetMs = index - (4 - localScaleIndex);
            // Start of the current label group; at 1200 ms this is 1200 - 1500 - 200 = -500.
            long startScaleMs = currentPoint - localScaleIndex * 500 - currentPoint % 500;
            // 绘制刻度线
            if (offsetMs % 4 == 0) {
                // Label time: at 1200 ms and index 1 it is 0 + 0 + 2000 = 2000 ms, drawn at
                // centerX + 80, which is 800 ms ahead at 10 px per 100 ms.
                long scaleMs = (startScaleMs + 500) + offsetMs * 500 + 2000;
                canvas.drawText(formatTime(scaleMs), currentStartAt, textY, textPaint);
                // The first labeled tick ever drawn fixes markers[0]; later frames never change
                // it.
                if (markers.size() == 0) {
                    markers.add((int) currentStartAt);
                }
                // A second position is captured only while markPending is true, giving the spacing
                // onDraw needs; if both land in the same pass they are four ticks, 200 px, apart.
                if (markPending && markers.size() == 1) {
                    markers.add((int) currentStartAt);
                }
                canvas.drawLine(currentStartAt, tickBottomY, currentStartAt, tickTopY, linePaint);
            } else {
                canvas.drawLine(currentStartAt, barTopY, currentStartAt, barBottomY, linePaint);
            }
            index++;
            // The test runs after drawing, so one tick beyond the right edge is still drawn before
            // the loop stops.
            if (currentStartAt > viewWidth) break;
        }


        // The second part draws ticks leftwards from the center; fraction is how far the position
        // has passed the last 500 ms mark, so at 1200 ms the nearest left tick, 1000 ms, is 20 px
        // left of center.
        float fraction = (currentPosition % 500) * 1f / (float) 500;
        long globalScaleIndex = currentPosition / 500 + 1;
        int localScaleIndex = (int) (globalScaleIndex % 4);
        long startScaleMs = currentPosition - localScaleIndex * 500 - currentPosition % 500;
        // Runs centerX + 1 times, each tick 50 px further left, so later ticks fall at negative x.
        for (int i = 0; i < centerX + 1; i++) {
            int currentX = (int) (centerX - (50 * fraction) - i * 50);
            // 绘制刻度线
            if (i == localScaleIndex - 1 || (i > localScaleIndex - 1 && (i - (localScaleIndex - 1)) % 4 == 0)) {
                // Labeled ticks are i = localScaleIndex - 1 and every fourth one after it, so at
                // 1200 ms they are i = 2, 6 and 10. Each group steps back 2000 ms: i = 2 gives 500
                // - 500 - 0 = 0 ms, drawn at centerX - 120.
                long scaleMs = 500 + startScaleMs - (((i - (localScaleIndex - 1)) / 4) * 2000);
                // Times before zero keep their tall tick but get no text; at 1200 ms, i = 6 gives
                // -2000 and stays unlabeled.
                if (scaleMs >= 0) {
                    canvas.drawText(formatTime(scaleMs), currentX, textY, textPaint);
                }
                canvas.drawLine(currentX, tickTopY, currentX, tickBottomY, linePaint);
            } else {
                canvas.drawLine(currentX, barBottomY, currentX, barTopY, linePaint);
            }
        }
    }

    /**
     * 声谱
     */
    public final void drawSpectrum(Canvas canvas) {
        // Kept across columns: a column without a stored amplitude reuses the previous one
        int amplitude = 0;
        // Each column covers 100 ms: i steps by 2, currentX = 50 * i moves the time key back by
        // 100, and startX moves left by 10 px, matching the ruler's scale.
        for (int i = 0; i < centerX; i += 2) {
            int currentX = 50 * i;
            long amplitudeIndex = 0;
            double offset = 0;
            // When currentPosition % 100 is a nonzero multiple of 5, offset is that remainder / 10
            // px and the key is the position rounded down to the hundred. At 1230 ms the offset is
            // 3, and columns read 1200, 1100 and so on, drawn at centerX - 3, centerX - 13 and so
            // on.
            if (currentPosition % 100 == 2.5) {
                offset = 0.25;
                amplitudeIndex = (long) (currentPosition - 2.5 - currentX);
            } else if (currentPosition % 100 == 5) {
                offset = 0.5;
                amplitudeIndex = (currentPosition - 5 - currentX);
            } else if (currentPosition % 100 == 7.5) {
                offset = 0.75;
                amplitudeIndex = (long) (currentPosition - 7.5 - currentX);
            } else if (currentPosition % 100 == 10) {
                offset = 1;
                amplitudeIndex = (currentPosition - 10 - currentX);
            } else if (currentPosition % 100 == 12.5) {
                offset = 1.25;
                amplitudeIndex = (long) (currentPosition - 12.5 - currentX);
            } else if (currentPosition % 100 == 15) {
                offset = 1.5;
                amplitudeIndex = (currentPosition - 15 - currentX);
            } else if (currentPosition % 100 == 17.5) {
                offset = 1.75;
                amplitudeIndex = (long) (currentPosition - 17.5 - currentX);
            } else if (currentPosition % 100 == 20) {
                offset = 2;
                amplitudeIndex = (currentPosition - 20 - currentX);
            } else if (currentPosition % 100 == 22.5) {
                offset = 2.25;
                amplitudeIndex = (long) (currentPosition - 22.5 - currentX);
            } else if (currentPosition % 100 == 25) {
                offset = 2.5;
                amplitudeIndex = (currentPosition - 25 - currentX);
            } else if (currentPosition % 100 == 27.5) {
                offset = 2.75;
                amplitudeIndex = (long) (currentPosition - 27.5 - currentX);
            } else if (currentPosition % 100 == 30) {
                offset = 3;
                amplitudeIndex = (currentPosition - 30 - currentX);
            } else if (currentPosition % 100 == 32.5) {
                offset = 3.25;
                amplitudeIndex = (long) (currentPosition - 32.5 - currentX);
            } else if (currentPosition % 100 == 35) {
                offset = 3.5;
                amplitudeIndex = (currentPosition - 35 - currentX);
            } else if (currentPosition % 100 == 37.5) {
                offset = 3.75;
                amplitudeIndex = (long) (currentPosition - 37.5 - currentX);
            } else if (currentPosition % 100 == 40) {
                offset = 4;
                amplitudeIndex = (currentPosition - 40 - currentX);
            } else if (currentPosition % 100 == 42.5) {
                offset = 4.25;
                amplitudeIndex = (long) (currentPosition - 42.5 - currentX);
            } else if (currentPosition % 100 == 45) {
                offset = 4.5;
                amplitudeIndex = (currentPosition - 45 - currentX);
            } else if (currentPosition % 100 == 47.5) {
                offset = 4.75;
                amplitudeIndex = (long) (currentPosition - 47.5 - currentX);
            } else if (currentPosition % 100 == 50) {
                offset = 5;
                amplitudeIndex = (currentPosition - 50 - currentX);
            } else if (currentPosition % 100 == 52.5) {
                offset = 5.25;
                amplitudeIndex = (long) (currentPosition - 52.5 - currentX);
            } else if (currentPosition % 100 == 55) {
                offset = 5.5;
                amplitudeIndex = (currentPosition - 55 - currentX);
            } else if (currentPosition % 100 == 57.5) {
                offset = 5.75;
                amplitudeIndex = (long) (currentPosition - 57.5 - currentX);
            } else if (currentPosition % 100 == 60) {
                offset = 6;
                amplitudeIndex = (currentPosition - 60 - currentX);
            } else if (currentPosition % 100 == 62.5) {
                offset = 6.25;
                amplitudeIndex = (long) (currentPosition - 62.5 - currentX);
            } else if (currentPosition % 100 == 65) {
                offset = 6.5;
                amplitudeIndex = (currentPosition - 65 - currentX);
            } else if (currentPosition % 100 == 67.5) {
                offset = 6.75;
                amplitudeIndex = (long) (currentPosition - 67.5 - currentX);
            } else if (currentPosition % 100 == 70) {
                offset = 7;
                amplitudeIndex = (currentPosition - 70 - currentX);
            } else if (currentPosition % 100 == 72.5) {
                offset = 7.25;
                amplitudeIndex = (long) (currentPosition - 72.5 - currentX);
            } else if (currentPosition % 100 == 75) {
                offset = 7.5;
                amplitudeIndex = (currentPosition - 75 - currentX);
            } else if (currentPosition % 100 == 77.5) {
                offset = 7.75;
                amplitudeIndex = (long) (currentPosition - 77.5 - currentX);
            } else if (currentPosition % 100 == 80) {
                offset = 8;
                amplitudeIndex = (currentPosition - 80 - currentX);
            } else if (currentPosition % 100 == 82.5) {
                offset = 8.25;
                amplitudeIndex = (long) (currentPosition - 82.5 - currentX);
            } else if (currentPosition % 100 == 85) {
                offset = 8.5;
                amplitudeIndex = (currentPosition - 85 - currentX);
            } else if (currentPosition % 100 == 87.5) {
                offset = 8.75;
                amplitudeIndex = (long) (currentPosition - 87.5 - currentX);
            } else if (currentPosition % 100 == 90) {
                offset = 9;
                amplitudeIndex = (currentPosition - 90 - currentX);
            } else if (currentPosition % 100 == 92.5) {
                offset = 9.25;
                amplitudeIndex = (long) (currentPosition - 92.5 - currentX);
            } else if (currentPosition % 100 == 95) {
                offset = 9.5;
                amplitudeIndex = (currentPosition - 95 - currentX);
            } else if (currentPosition % 100 == 97.5) {
                offset = 9.75;
                amplitudeIndex = (long) (currentPosition - 97.5 - currentX);
            } else {
                // Any other remainder, including 0, reads the exact position minus currentX with
                // no sub-column shift; at 1200 ms, column i = 2 reads key 1100 at centerX - 10.
                offset = 0;
                amplitudeIndex = (currentPosition - currentX);
            }
            // Columns before time zero are not drawn and leave amplitude unchanged.
            if (amplitudeIndex >= 0) {
                if (amplitudes.get(amplitudeIndex) != null) {
                    amplitude = amplitudes.get(amplitudeIndex);
                }
                // A value equal to viewHeight is not drawn; any other value draws a vertical line
                // reaching amplitude px above and below a point 25 dp under centerY.
                if (amplitude != viewHeight) {
                    float startX = (float) (centerX - i * 5 - offset);
                    canvas.drawLine(startX, centerY - amplitude + dpToPx(25), startX, centerY + amplitude + dpToPx(25), spectrumPaint);
                }
            }
        }
    }

    public final String formatTime(long ms) {
        // Minutes are truncated and seconds rounded to the nearest whole second. For example,
        // 125400 ms gives 2 and round(5.4) = 5, formatted as 02 and 05 and passed with ':' to
        // PathJoiner.join.
        long min = ms / (60 * 1000);
        long sec = Math.round((float) (ms % (60 * 1000)) / (float) 1000);
        return PathJoiner.join(timeFormat.format(min), ":", timeFormat.format(sec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception from drawing is printed and swallowed, so the rest of that frame is
        // skipped but onDraw itself does not throw.
        try {
            // Runs first because it fills markers, which the following lines read.
            drawRuler(canvas);
            if (markers.size() == 2) {
                // markerDistance stays 0 until two markers exist; after that it is their gap, for
                // example 200 px when both come from one ruler pass.
                markerDistance = Math.abs(markers.get(1) - markers.get(0));
            }
            // Background fill over the tick band whose right edge moves left by markerDistance for
            // each counted frame. With centerX 540, markerDistance 200 and lineWidth 3, it ends at
            // 537, then 337, then 137.
            canvas.drawRect(0, tickTopY, centerX - drawnFrames * markerDistance - lineWidth, tickBottomY, backgroundPaint);
            // Counting and the extra fill happen only while centerX exceeds markerDistance plus
            // lineWidth.
            if ((centerX - markerDistance - lineWidth) > 0) {
                // With no markers yet, or on the first counted frame, the band is also filled up
                // to centerX - lineWidth * markerDistance.
                if (markers.size() <= 0 || drawnFrames == 0) {
                    canvas.drawRect(0, tickTopY, centerX - lineWidth * markerDistance, tickBottomY, backgroundPaint);
                }
                drawnFrames++;
            }
            // Drawn last so the spectrum lines lie over the ruler and the background band.
            drawSpectrum(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = widthMeasureSpec;
        // Height comes from 200 dp and heightMeasureSpec is not consulted; the width is the
        // incoming spec value unchanged.
        int measureHeight = dpToPx(200);
        setMeasuredDimension(measureWidth, View.MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.AT_MOST));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stores the size and center for drawing; for example, 1080 x 600 gives a center of 540,
        // 300.
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    public static int dpToPx(float dp) {
        // Uses the system display metrics rather than this view's resources, and the cast
        // truncates: at 2.75 px per dp, 1.5 dp gives 4.125, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

}
