package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityBindingBase extends ViewDataBinding{
    /**
     * The layout's root. Subclasses clear its tag.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView currentDurationText;
    public final AppCompatTextView durationText;
    public final View emptyView;
    public final AppCompatImageView exportClearIv;
    public final AppCompatEditText exportNameEdit;
    public final AppCompatTextView exportNameRepeatTv;
    public final FrameLayout googleAdLayout;
    public final AppCompatImageView menuFormatIcon;
    public final LinearLayoutCompat menuFormatTypeLayout;
    public final AppCompatTextView menuFormatTypeText;
    public final AppCompatTextView nextText;
    public final AppCompatSeekBar seekBar;
    public final AppCompatImageView switchIcon;
    public final MaterialToolbar toolbar;
    public final RecyclerView voiceEffectListView;

    /**
     * Sixteen views in a fixed order. Neighbours such as currentDurationText and durationText
     * share a type, so a swapped argument compiles and binds the wrong view. None is checked for
     * null here.
     */
    public ActivityBindingBase(View view, ConstraintLayout rootLayout, AppCompatTextView currentDurationText, AppCompatTextView durationText, View emptyView, AppCompatImageView exportClearIcon, AppCompatEditText exportNameEdit, AppCompatTextView exportNameRepeatText, FrameLayout googleAdLayout, AppCompatImageView menuFormatIcon, LinearLayoutCompat menuFormatTypeLayout, AppCompatTextView menuFormatTypeText, AppCompatTextView nextText, AppCompatSeekBar seekBar, AppCompatImageView switchIcon, MaterialToolbar toolbar, RecyclerView voiceEffectList) {
        // No binding component is passed, and 0 observable fields are tracked.
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.currentDurationText = currentDurationText;
        this.durationText = durationText;
        this.emptyView = emptyView;
        this.exportClearIv = exportClearIcon;
        this.exportNameEdit = exportNameEdit;
        this.exportNameRepeatTv = exportNameRepeatText;
        this.googleAdLayout = googleAdLayout;
        this.menuFormatIcon = menuFormatIcon;
        this.menuFormatTypeLayout = menuFormatTypeLayout;
        this.menuFormatTypeText = menuFormatTypeText;
        this.nextText = nextText;
        this.seekBar = seekBar;
        this.switchIcon = switchIcon;
        this.toolbar = toolbar;
        this.voiceEffectListView = voiceEffectList;
    }
}
