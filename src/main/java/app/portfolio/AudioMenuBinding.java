/*
 * Binds the audio menu card layout. The constructor looks up the title text and six
 * LinearLayoutCompat rows through viewsWithIds, hands them to the base class, tags the root view
 * with this binding, sets the dirty flag to 1 and calls i(). The flag is then read by e() and
 * cleared by a(), both under the object's lock.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvaro.portfolio_component.R;
import com.google.android.material.card.MaterialCardView;

public final class AudioMenuBinding  extends AudioMenuBaseBinding  {

    /**
     * Each layout id maps to the bindings slot the constructor reads, and slot 0 holds the root
     * card. For example, audio_title_tv maps to 1, so bindings[1] is passed as the
     * AppCompatTextView.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.audio_title_tv, 1);
        viewsWithIds.put(R.id.music_play_layout, 2);
        viewsWithIds.put(R.id.audio_clip_layout, 3);
        viewsWithIds.put(R.id.share_layout, 4);
        viewsWithIds.put(R.id.file_rename_layout, 5);
        viewsWithIds.put(R.id.audio_info_layout, 6);
        viewsWithIds.put(R.id.file_delete_layout, 7);
    }
    public long dirtyFlags = -1L;

    public AudioMenuBinding(View view) {
        this(view, ViewDataBinding.h(null, view, 8, viewsWithIds));
    }

    private AudioMenuBinding(View view, Object[] bindings) {
        super(view, (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[6],
                (AppCompatTextView) bindings[1], (LinearLayoutCompat) bindings[7],
                (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[4]);

        ((MaterialCardView) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

            synchronized (this) {
                dirtyFlags = 0x1L;
            }
        i();
    }



    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
                if (dirtyFlags != 0L)
                    return true;
        }
        return false;
    }


    /**
     * Accepts any variable id and value, returning true without storing or checking anything.
     */
    @Override
    public final boolean l(int
                                          variableId
                                          , Object variable
    ) {
        boolean variableSet = true;
        return variableSet;
    }
}
