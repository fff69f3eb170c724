/*
 * Data binding for a video player screen that collects the layout's views into an array and passes
 * them to the superclass. It tags the root with itself, uses its dirty flags only to report
 * pending work, and accepts any variable id without storing it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.hms_component.R;

public final class VideoPlayerBinding extends ActivityVideoPlayBinding {

    /**
     * Slot numbers for each view id. With the root in slot 0, eleven slots cover all ten views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.video_container_layout, 1);
        sViewsWithIds.put(R.id.surface_view, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.switch_iv, 6);
        sViewsWithIds.put(R.id.time_line_layout, 7);
        sViewsWithIds.put(R.id.tv_start, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
        sViewsWithIds.put(R.id.tv_end, 10);
    }

    public VideoPlayerBinding(@NonNull View root) {
        this(root, ViewDataBinding.h(null, root, 11, sViewsWithIds));
    }
    private VideoPlayerBinding(@NonNull View root, @NonNull Object[] bindings) {
        // The arguments are not in slot order, and each index must stay equal to that view's slot
        // in sViewsWithIds, or the cast fails or binds the wrong view.
        super(root, (AppCompatImageView) bindings[4]
            , (SeekBar) bindings[9]
            , (SurfaceView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (LinearLayoutCompat) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (LinearLayoutCompat) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing itself under the dataBinding tag is how the library maps the root view back to
        // this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // The constructor marks one flag dirty, so the binding stays pending after
                // requestRebind until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, including ids this layout has no variable for.
        boolean variableSet = true;
            return variableSet;
    }

}
