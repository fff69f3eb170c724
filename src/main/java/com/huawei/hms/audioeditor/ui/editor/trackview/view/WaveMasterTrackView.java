/*
 * Draws one asset as a translucent rounded block, sized and placed from the asset's timing and
 * lane by refresh. setAsset starts a background thread that loads waveform peaks for a new path,
 * and posts the result back to the UI thread. onDraw maps each pixel column to a source time and
 * then to a peak bucket. A tap selects the asset in the shared model, and the selected block gets
 * a white frame.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.WaveformManager;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.TrackItemListener;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

/**
 * One asset on the timeline: a rounded block at the asset's start and length on its lane, with the waveform
 * of the played part of the source (peaks from WaveformManager, decoded off the UI thread). A tap selects it.
 */
public class WaveMasterTrackView extends BaseTrackView {
    public static final int TRACK_HEIGHT_DP = 56;
    private final EditorViewModel viewModel;
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private HAEAudioAsset asset;
    private TrackItemListener listener;
    private float[] peaks;
    private boolean waveVisible = true;

    public WaveMasterTrackView(Activity activity, EditorViewModel viewModel, int waveColor, int blockColor) {
        super(activity);
        this.viewModel = viewModel;
        wavePaint.setColor(waveColor);
        blockPaint.setColor(blockColor);
        // setAlpha must come after setColor, because setColor replaces the alpha as well.
        blockPaint.setAlpha(80);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xffffffff);
        // The model is updated before the listener is told, so the listener already sees the new
        // selection.
        setOnClickListener(v -> {
            if (asset != null && viewModel != null) {
                viewModel.selectAsset(asset.getUuid());
            }
            if (listener != null) {
                listener.onTrackSelected(this);
            }
        });
    }

    public HAEAudioAsset getAsset() {
        return asset;
    }

    public void setAsset(HAEAudioAsset asset) {
        // The waveform is reloaded only when the file path changes; trimming or moving the same
        // file keeps its peaks.
        boolean newPath = this.asset == null || !this.asset.getPath().equals(asset.getPath());
        this.asset = asset;
        if (newPath) {
            // The old peaks are cleared so the previous file's waveform is not drawn while the new
            // one loads.
            peaks = null;
            final String path = asset.getPath();
            Thread t = new Thread(() -> {
                float[] p = WaveformManager.getInstance().getWaveThumbnail(path);
                post(() -> {
                    // A result is used only if the view still shows the same path, so a late
                    // result for an earlier asset is dropped.
                    if (this.asset != null && path.equals(this.asset.getPath())) {
                        peaks = p;
                        invalidate();
                    }
                });
            }, "wave-thumbnail");
            // As a daemon, the loader thread does not keep the process alive.
            t.setDaemon(true);
            t.start();
        }
    }

    public void setListener(TrackItemListener listener) {
        this.listener = listener;
    }

    public void setWaveVisible(boolean visible) {
        waveVisible = visible;
        invalidate();
    }

    /** Places the view by the asset's start, length and lane, and redraws. */
    public void refresh() {
        if (asset == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                Math.max(1, (int) msToPx(getContext(), asset.getDuration())), (int) (TRACK_HEIGHT_DP * density));
        lp.leftMargin = (int) msToPx(getContext(), asset.getStartTime());
        // Lanes are stacked 60 dp apart: a 56 dp track plus a 4 dp gap. For example, lane 2 at
        // density 3 gets a top margin of 360 px.
        lp.topMargin = (int) (asset.getLaneIndex() * (TRACK_HEIGHT_DP + 4) * density);
        setLayoutParams(lp);
        invalidate();
    }

    public boolean isSelectedTrack() {
        // Selection is compared by uuid against the model's current value, so an empty selection
        // matches no track.
        return asset != null && viewModel != null && asset.getUuid().equals(viewModel.getSelectedUuid().getValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, blockPaint);
        if (waveVisible && asset != null && peaks != null && peaks.length > 0) {
            float mid = h / 2;
            float sourceFrom = asset.getTrimIn();
            // This is the part of the source that plays: the original length minus both trims.
            float sourceLen = asset.getOriginLength() - asset.getTrimIn() - asset.getTrimOut();
            for (int x = 0; x < (int) w; x += 2) {
                // Column x maps linearly into the played part. With trimIn 1000, a played length
                // of 10000 and a width of 200, column 100 maps to 6000, which falls in bucket 6000
                // / MS_PER_BUCKET. Only every second column is drawn.
                float sourceMs = sourceFrom + sourceLen * x / w;
                int bucket = (int) (sourceMs / WaveformManager.MS_PER_BUCKET);
                if (bucket < 0 || bucket >= peaks.length) {
                    continue;
                }
                // The amplitude is scaled by the asset's volume and half the height less 2 px, and
                // drawn symmetrically about the middle.
                float amp = peaks[bucket] * asset.getVolume() * (h / 2 - 2);
                canvas.drawLine(x, mid - amp, x, mid + amp, wavePaint);
            }
        }
        // The frame is drawn last so it sits on top of the waveform.
        if (isSelectedTrack()) {
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, framePaint);
        }
    }
}
