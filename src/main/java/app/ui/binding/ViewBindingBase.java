package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.voicechanger_component.weight.SoundSpectrumView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of layout activity_record (the recorder screen), in the order RecordBinding passes them.
 * The screen reads the views under the names below: the record button is record_star_layout
 * (recordStopLayout), the pause/resume icon record_switch_iv (recordPlayIv); the block above the
 * buttons is the spectrum's frame (mTopLayout), the block below them the ad frame (mBottomLayout),
 * and the spacers beside the record button go with the buttons that appear after a take
 * (recordSaveLayout is the first spacer).
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final ConstraintLayout mRootLayout;
    public final View emptyView2;
    public final AppCompatTextView recordPauseTv;
    public final MaterialCardView recordResetLayout;
    public final SoundSpectrumView mSpectrumView;
    public final MaterialCardView recordStopLayout;
    public final AppCompatImageView recordPlayIv;
    public final MaterialCardView recordSwitchLayout;
    public final AppCompatTextView mRecordTimeView;
    public final MaterialToolbar mToolbar;
    public final FrameLayout mTopLayout;
    public final FrameLayout mBottomLayout;
    public final View recordSaveLayout;

    public ViewBindingBase(View view, ConstraintLayout rootLayout, View emptyView1, View emptyView2,
            FrameLayout frameLayout, FrameLayout googleAdLayout, AppCompatTextView recordPauseTv,
            MaterialCardView recordResetLayout, SoundSpectrumView spectrumView,
            MaterialCardView recordStarLayout, AppCompatImageView recordSwitchIv,
            MaterialCardView recordSwitchLayout, AppCompatTextView recordTimeTv, MaterialToolbar toolbar) {
        super(null, view, 0);
        this.mRootLayout = rootLayout;
        this.emptyView2 = emptyView2;
        this.recordPauseTv = recordPauseTv;
        this.recordResetLayout = recordResetLayout;
        this.mSpectrumView = spectrumView;
        this.recordStopLayout = recordStarLayout;
        this.recordPlayIv = recordSwitchIv;
        this.recordSwitchLayout = recordSwitchLayout;
        this.mRecordTimeView = recordTimeTv;
        this.mToolbar = toolbar;
        this.mTopLayout = frameLayout;
        this.mBottomLayout = googleAdLayout;
        this.recordSaveLayout = emptyView1;
    }
}
