/*
 * Builds a binding over the top menu layout that keeps only the ad container. The private
 * constructor casts every slot of the Object array from ViewDataBinding.h for VIEW_INDICES, and
 * passes slot 13, google_ad_fl, to RootFrameBinding as frameLayout. The other twelve cast slots
 * are locals, so a wrong widget type still throws during construction even though those views are
 * not kept. dirtyFlags is guarded by the instance lock: it is 1 after construction, a() clears it,
 * and hasPendingBindings() reads it.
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

public final class TopMenuBinding extends RootFrameBinding {
    public long dirtyFlags;
    /**
     * Indices run from 1 to 13. Unlike MainMenuFullBinding's table, this one lists top_menu and
     * main_sample_reels_num_tv and has no gift badge, icon or text ids.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.top_menu, 1);
        VIEW_INDICES.put(R.id.main_setting_iv, 2);
        VIEW_INDICES.put(R.id.main_menu_layout, 3);
        VIEW_INDICES.put(R.id.main_menu_top_layout, 4);
        VIEW_INDICES.put(R.id.guideline3, 5);
        VIEW_INDICES.put(R.id.main_audio_edit_layout, 6);
        VIEW_INDICES.put(R.id.main_audio_conversion_layout, 7);
        VIEW_INDICES.put(R.id.main_audio_video_layout, 8);
        VIEW_INDICES.put(R.id.main_audio_merger_layout, 9);
        VIEW_INDICES.put(R.id.main_voice_changer_layout, 10);
        VIEW_INDICES.put(R.id.main_portfolio_layout, 11);
        VIEW_INDICES.put(R.id.main_sample_reels_num_tv, 12);
        VIEW_INDICES.put(R.id.google_ad_fl, 13);
    }

    public TopMenuBinding(View view) {
        // 14 is the highest index, 13, plus slot 0, which is cast to ConstraintLayout.
        this(view, ViewDataBinding.h(null, view, 14, VIEW_INDICES));
    }

    private TopMenuBinding(View view, Object[] bindings) {
        // Slot 13 holds the google_ad_fl FrameLayout, and it becomes the only stored field.
        super(view, (FrameLayout) bindings[13]);
        this.dirtyFlags = -1L;
        // The other bound views are only type-checked, not kept.
        Guideline guideline = (Guideline) bindings[5];
        MaterialCardView audioConversionCard = (MaterialCardView) bindings[7];
        MaterialCardView audioEditCard = (MaterialCardView) bindings[6];
        MaterialCardView audioMergerCard = (MaterialCardView) bindings[9];
        MaterialCardView audioVideoCard = (MaterialCardView) bindings[8];
        ConstraintLayout mainMenuLayout = (ConstraintLayout) bindings[3];
        ConstraintLayout mainMenuTopLayout = (ConstraintLayout) bindings[4];
        MaterialCardView portfolioCard = (MaterialCardView) bindings[11];
        AppCompatTextView sampleReelsNumText = (AppCompatTextView) bindings[12];
        AppCompatImageView settingIcon = (AppCompatImageView) bindings[2];
        MaterialCardView voiceChangerCard = (MaterialCardView) bindings[10];
        RelativeLayout topMenu = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data-binding library's tag key, so code
        // that holds only the view can get the binding back.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Narrows the all-bits -1 down to bit 1, which stays set until a() runs.
            this.dirtyFlags = 0x1L;
        }
        i();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id and value without storing them.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void a() {
        synchronized (this) {
            // Zero means no pending work for hasPendingBindings().
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether -1 or 1, reports pending work.
            return this.dirtyFlags != 0;
        }
    }
}
