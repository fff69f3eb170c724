package ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.hms_component.R;

/**
 * Views of the video player (layout activity_video_play), under the names VideoPlayActivity uses:
 * the top bar (back, file name, rotate), the surface in its container, the play button, and the
 * bottom bar (current time, seek bar, total time). VideoPlayerBinding builds it.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    /** The back button of the top bar. */
    public final AppCompatImageView more;
    public final SeekBar recordVideoDjSb;
    public final SurfaceView surfaceView;
    /** Turns the screen between portrait and landscape. */
    public final AppCompatImageView imgToggle;
    public final LinearLayoutCompat llControllerBottom;
    public final AppCompatTextView fileName;
    public final LinearLayoutCompat topToolbar;
    public final TextView recordVideoDjTotalTime;
    public final TextView tvDjCurrentTime;
    public final RelativeLayout videoContainerLayout;
    /** Play / pause, over the video. */
    public final AppCompatImageView imgPlay;

    protected ActivityVideoPlayBinding(View root, AppCompatImageView backIv, SeekBar seekbar, SurfaceView surfaceView,
            AppCompatImageView switchIv, LinearLayoutCompat timeLineLayout, AppCompatTextView titleTv,
            LinearLayoutCompat topLayout, TextView tvEnd, TextView tvStart, RelativeLayout videoContainerLayout) {
        super(null, root, 0);
        this.more = backIv;
        this.recordVideoDjSb = seekbar;
        this.surfaceView = surfaceView;
        this.imgToggle = switchIv;
        this.llControllerBottom = timeLineLayout;
        this.fileName = titleTv;
        this.topToolbar = topLayout;
        this.recordVideoDjTotalTime = tvEnd;
        this.tvDjCurrentTime = tvStart;
        this.videoContainerLayout = videoContainerLayout;
        this.imgPlay = root.findViewById(R.id.play_iv);
    }
}
