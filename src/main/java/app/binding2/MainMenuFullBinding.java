/*
 * Builds the main menu binding from an inflated root view and tracks whether bindings are pending.
 * The public constructor passes the Object array from ViewDataBinding.h for VIEW_INDICES to the
 * private one. The private constructor casts each slot to its widget type and hands the slots to
 * MainMenuBinding in that class's parameter order. dirtyFlags is the only mutable state and is
 * read and written under the instance lock. It is 1 after construction and cleared by a(), and
 * hasPendingBindings() reports it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

import com.google.android.material.card.MaterialCardView;

import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

public final class MainMenuFullBinding extends MainMenuBinding {
    public long dirtyFlags;
    /**
     * Maps each layout id to a slot from 1 to 20. Slot 6, the guideline, is cast but not stored.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.top_menu_layout, 1);
        VIEW_INDICES.put(R.id.gift_badge_action_view, 2);
        VIEW_INDICES.put(R.id.main_setting_iv, 3);
        VIEW_INDICES.put(R.id.main_menu_layout, 4);
        VIEW_INDICES.put(R.id.main_menu_top_layout, 5);
        VIEW_INDICES.put(R.id.guideline3, 6);
        VIEW_INDICES.put(R.id.main_audio_edit_layout, 7);
        VIEW_INDICES.put(R.id.audio_edit_iv, 8);
        VIEW_INDICES.put(R.id.audio_edit_tv, 9);
        VIEW_INDICES.put(R.id.main_audio_conversion_layout, 10);
        VIEW_INDICES.put(R.id.audio_converter_iv, 11);
        VIEW_INDICES.put(R.id.audio_converter_tv, 12);
        VIEW_INDICES.put(R.id.main_audio_video_layout, 13);
        VIEW_INDICES.put(R.id.video_to_audio_iv, 14);
        VIEW_INDICES.put(R.id.video_to_audio_tv, 15);
        VIEW_INDICES.put(R.id.main_audio_merger_layout, 16);
        VIEW_INDICES.put(R.id.main_voice_changer_layout, 17);
        VIEW_INDICES.put(R.id.main_portfolio_layout, 18);
        VIEW_INDICES.put(R.id.main_portfolio_num_tv, 19);
        VIEW_INDICES.put(R.id.google_ad_fl, 20);
    }

    public MainMenuFullBinding(View view) {
        // 21 is the highest index, 20, plus one, so slot 0 also fits; the private constructor
        // casts slot 0 to ConstraintLayout.
        this(view, ViewDataBinding.h(null, view, 21, VIEW_INDICES));
    }

    private MainMenuFullBinding(View view, Object[] bindings) {
        // For example, slot 11 (audio_converter_iv) becomes audioConverterIcon and slot 10
        // (main_audio_conversion_layout) becomes mainAudioConversionLayout. A slot holding a
        // different widget type throws ClassCastException here.
        super(view, (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[9], (GiftBadgeActionView) bindings[2], (FrameLayout) bindings[20], (MaterialCardView) bindings[10], (MaterialCardView) bindings[7], (MaterialCardView) bindings[16], (MaterialCardView) bindings[13], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[5], (MaterialCardView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatImageView) bindings[3], (MaterialCardView) bindings[17], (RelativeLayout) bindings[1], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[15]);
        this.dirtyFlags = -1L;
        // The guideline is only type-checked, not kept.
        Guideline guideline = (Guideline) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data-binding library's tag key, so code
        // that holds only the view can get the binding back.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Under the lock, every bit but bit 1 is cleared, so hasPendingBindings() returns true
            // until a() runs.
            this.dirtyFlags = 0x1L;
        }
        i();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id and value without storing either, and returns true each time.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void a() {
        synchronized (this) {
            // Clears every pending bit, so hasPendingBindings() returns false until dirtyFlags is
            // set again.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts, so both -1 during construction and 1 afterwards report
            // pending work.
            return this.dirtyFlags != 0;
        }
    }
}
