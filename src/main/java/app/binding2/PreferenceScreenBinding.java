/*
 * Builds a settings-screen binding from its inflated root view. The public constructor passes the
 * Object array from ViewDataBinding.h for VIEW_INDICES to the private one. The private constructor
 * hands eleven cast slots to PreferenceBinding and casts twelve more that it does not keep, so a
 * wrong widget type in any slot still throws during construction. dirtyFlags is guarded by the
 * instance lock: it is 1 after construction, a() clears it, and hasPendingBindings() reads it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import audioeditor.videotomp3.videotoaudio.audioconverter.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class PreferenceScreenBinding extends PreferenceBinding {
    public long dirtyFlags;
    /**
     * Slots run from 1 to 23. The check-update, feedback, more-app, privacy, rate, share and theme
     * rows go to the superclass; save_path_layout (slot 6) and every cover icon are only cast.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.toolbar, 1);
        VIEW_INDICES.put(R.id.theme_layout, 2);
        VIEW_INDICES.put(R.id.theme_cover_iv, 3);
        VIEW_INDICES.put(R.id.theme_tip_tv, 4);
        VIEW_INDICES.put(R.id.setting_theme_go_iv, 5);
        VIEW_INDICES.put(R.id.save_path_layout, 6);
        VIEW_INDICES.put(R.id.save_path_cover_iv, 7);
        VIEW_INDICES.put(R.id.save_path_tv, 8);
        VIEW_INDICES.put(R.id.rate_layout, 9);
        VIEW_INDICES.put(R.id.rate_cover_iv, 10);
        VIEW_INDICES.put(R.id.more_app_layout, 11);
        VIEW_INDICES.put(R.id.more_app_cover_iv, 12);
        VIEW_INDICES.put(R.id.share_layout, 13);
        VIEW_INDICES.put(R.id.share_cover_iv, 14);
        VIEW_INDICES.put(R.id.feedback_layout, 15);
        VIEW_INDICES.put(R.id.feedback_cover_iv, 16);
        VIEW_INDICES.put(R.id.check_update_layout, 17);
        VIEW_INDICES.put(R.id.check_update_cover_iv, 18);
        VIEW_INDICES.put(R.id.check_update_tip_tv, 19);
        VIEW_INDICES.put(R.id.check_update_go_iv, 20);
        VIEW_INDICES.put(R.id.privacy_layout, 21);
        VIEW_INDICES.put(R.id.privacy_cover_iv, 22);
        VIEW_INDICES.put(R.id.google_ad_fl, 23);
    }

    public PreferenceScreenBinding(View view) {
        // 24 is the highest index, 23, plus one for slot 0, which is cast to LinearLayoutCompat.
        this(view, ViewDataBinding.h(null, view, 24, VIEW_INDICES));
    }

    private PreferenceScreenBinding(View view, Object[] bindings) {
        // The arguments follow the superclass's order: check-update row and tip text, feedback
        // row, ad container, then the more-app, privacy, rate, share and theme rows, the theme tip
        // text, and last the toolbar from slot 1.
        super(view, (RelativeLayout) bindings[17], (AppCompatTextView) bindings[19], (RelativeLayout) bindings[15], (FrameLayout) bindings[23], (RelativeLayout) bindings[11], (RelativeLayout) bindings[21], (RelativeLayout) bindings[9], (RelativeLayout) bindings[13], (RelativeLayout) bindings[2], (AppCompatTextView) bindings[4], (MaterialToolbar) bindings[1]);
        this.dirtyFlags = -1L;
        // The other bound views are only type-checked, not kept.
        AppCompatImageView checkUpdateCoverIcon = (AppCompatImageView) bindings[18];
        AppCompatImageView checkUpdateGoIcon = (AppCompatImageView) bindings[20];
        AppCompatImageView feedbackCoverIcon = (AppCompatImageView) bindings[16];
        AppCompatImageView moreAppCoverIcon = (AppCompatImageView) bindings[12];
        AppCompatImageView privacyCoverIcon = (AppCompatImageView) bindings[22];
        AppCompatImageView rateCoverIcon = (AppCompatImageView) bindings[10];
        AppCompatImageView savePathCoverIcon = (AppCompatImageView) bindings[7];
        // This save-path row is a RelativeLayout like the rows passed up, but it stays a local, so
        // no field reaches it.
        RelativeLayout savePathLayout = (RelativeLayout) bindings[6];
        AppCompatTextView savePathText = (AppCompatTextView) bindings[8];
        AppCompatImageView themeGoIcon = (AppCompatImageView) bindings[5];
        AppCompatImageView shareCoverIcon = (AppCompatImageView) bindings[14];
        AppCompatImageView themeCoverIcon = (AppCompatImageView) bindings[3];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data-binding library's tag key, so code
        // that holds only the view can get the binding back.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Under the lock, only bit 1 stays set, so hasPendingBindings() returns true until a()
            // clears it.
            this.dirtyFlags = 0x1L;
        }
        i();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id and value without storing them, and returns true each time.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void a() {
        synchronized (this) {
            // Resets to zero, so hasPendingBindings() returns false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Both the -1 set during construction and the 1 set after it count as pending.
            return this.dirtyFlags != 0;
        }
    }
}
